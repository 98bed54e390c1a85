/*
 * Holds one square camera's details: place and coordinates as strings, name, description, counts
 * of likes, remarks and views, stream details, the owner's id and an optional Favorites entry. It
 * crosses between Android components as a Parcel: writeToParcel writes the fields in declaration
 * order, and the protected Parcel constructor reads them back in the same order, with CREATOR
 * sending unparceling through that constructor. Only the favourite's id travels, written last as a
 * string that may be null.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/** A camera the user shares on the video square; handed between screens as a Parcelable. */
public class SquareCameraInfo implements Parcelable {
    public String address;
    public String avatarPath;
    public String cameraName;
    public int channelNo;
    public String description;
    /**
     * May be null; when set, only its favoritesId survives parcelling.
     */
    public Favorites favorites;
    public int id;
    public String indexCode;
    public int isOpenSound;
    public String latitude;
    public int likeCount;
    public String longitude;
    public String md5Serial;
    public int picCommentEnable;
    public int remarkCount;
    public String squareRtspUrl;
    public int status;
    public String streamType;
    public String subSerail;
    public String userId;
    public int viewedCount;
    public String vodCoverUrl;
    public String deleteTime;

    /**
     * Empty constructor for code that fills the public fields directly.
     */
    public SquareCameraInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; a field added to one method
     * must go at the same position in the other, or every later value is read from the wrong slot.
     */
    protected SquareCameraInfo(Parcel in) {
        address = in.readString();
        avatarPath = in.readString();
        cameraName = in.readString();
        channelNo = in.readInt();
        description = in.readString();
        id = in.readInt();
        indexCode = in.readString();
        isOpenSound = in.readInt();
        latitude = in.readString();
        likeCount = in.readInt();
        longitude = in.readString();
        md5Serial = in.readString();
        picCommentEnable = in.readInt();
        remarkCount = in.readInt();
        squareRtspUrl = in.readString();
        status = in.readInt();
        streamType = in.readString();
        subSerail = in.readString();
        userId = in.readString();
        viewedCount = in.readInt();
        vodCoverUrl = in.readString();
        deleteTime = in.readString();
        // The favourite is written last, so it is read last. A null string leaves favorites null,
        // while any other string rebuilds a Favorites that holds only that id.
        String favoritesId = in.readString();
        if (favoritesId != null) {
            favorites = new Favorites();
            favorites.favoritesId = favoritesId;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(avatarPath);
        dest.writeString(cameraName);
        dest.writeInt(channelNo);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(indexCode);
        dest.writeInt(isOpenSound);
        dest.writeString(latitude);
        dest.writeInt(likeCount);
        dest.writeString(longitude);
        dest.writeString(md5Serial);
        dest.writeInt(picCommentEnable);
        dest.writeInt(remarkCount);
        dest.writeString(squareRtspUrl);
        dest.writeInt(status);
        dest.writeString(streamType);
        dest.writeString(subSerail);
        dest.writeString(userId);
        dest.writeInt(viewedCount);
        dest.writeString(vodCoverUrl);
        dest.writeString(deleteTime);
        // Flattens Favorites to its id, with null standing for no favourite. A Favorites whose
        // favoritesId is null also writes null, so it comes back as no Favorites at all.
        dest.writeString(favorites == null ? null : favorites.favoritesId);
    }

    /**
     * Nothing here is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareCameraInfo> CREATOR = new Creator<SquareCameraInfo>() {
        @Override
        public SquareCameraInfo createFromParcel(Parcel in) {
            return new SquareCameraInfo(in);
        }

        @Override
        public SquareCameraInfo[] newArray(int size) {
            return new SquareCameraInfo[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDescription() {
        return description;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public int getId() {
        return id;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public int getIsOpenSound() {
        return isOpenSound;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMd5Serial() {
        return md5Serial;
    }

    public int getPicCommentEnable() {
        return picCommentEnable;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getSubSerail() {
        return subSerail;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewedCount() {
        return viewedCount;
    }

    public String getVodCoverUrl() {
        return vodCoverUrl;
    }

    /**
     * deleteTime and status are the only fields with setters; the others are set through direct
     * field access.
     */
    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The user's favourite of this square camera, when the user keeps it. */
    public static class Favorites {
        /**
         * The only part of a favourite that parcelling keeps.
         */
        public String favoritesId;

        public String getFavoritesId() {
            return favoritesId;
        }
    }
}
