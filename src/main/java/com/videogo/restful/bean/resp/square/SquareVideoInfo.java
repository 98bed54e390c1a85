/*
 * Holds one square video's details: owner and display names, cover, avatar and play addresses,
 * counts such as plays, favours and comments, device serial, channel, stream and sound settings,
 * location, times and an int type. It crosses between Android components as a Parcel:
 * writeToParcel writes every field in declaration order, and the protected Parcel constructor
 * reads them back in the same order, with CREATOR sending unparceling through it.
 */
package com.videogo.restful.bean.resp.square;

import android.os.Parcel;
import android.os.Parcelable;

/** A video of the video square (a shared live camera or an uploaded video); passed between screens as a Parcelable. */
public class SquareVideoInfo implements Parcelable {
    public String coverFullUrl;
    public String displayUserName;
    public String ownerAvatarFullUrl;
    public String videoId;
    public int videoType;
    public String title;
    public int statPlay;
    public String videoCoverUrl;
    public String ysProtoUrl;
    public String videoStatus;
    public int deviceIsOpenSound;
    public boolean prevue;
    /**
     * A long, while endDate is a String; each is parcelled with its own type.
     */
    public long startDate;
    public String endDate;
    public String videoFileUrl;
    public String md5Serial;
    public String meno;
    public String address;
    public String longitude;
    public String latitude;
    public String deviceSubSerail;
    public int deviceChannelNo;
    public String favoritesId;
    /**
     * statFavour is an int and statfavour below is a String. They are separate fields, and each is
     * parcelled in its own slot.
     */
    public int statFavour;
    public int statComment;
    public String ownerName;
    public int category;
    public int picCommentEnable;
    public String playUrl;
    public String ownerId;
    public String ownerAvatar;
    public String deviceStreamType;
    public boolean hasAvatar;
    public int account;
    public int deviceStatus;
    public double focusHot;
    public String nickname;
    public String addTime;
    public String updateTime;
    public String shareUrl;
    public String statfavour;
    public String videoLength;
    public String transcodeType;
    public String uploadTime;
    public String userId;

    /**
     * Empty constructor for code that sets the public fields directly.
     */
    public SquareVideoInfo() {
    }

    /**
     * Reads 45 values in exactly writeToParcel's order and with the same types, mixing strings,
     * ints, bytes, a long and a double. One missing or misplaced read shifts every later field
     * onto the wrong value.
     */
    protected SquareVideoInfo(Parcel in) {
        coverFullUrl = in.readString();
        displayUserName = in.readString();
        ownerAvatarFullUrl = in.readString();
        videoId = in.readString();
        videoType = in.readInt();
        title = in.readString();
        statPlay = in.readInt();
        videoCoverUrl = in.readString();
        ysProtoUrl = in.readString();
        videoStatus = in.readString();
        deviceIsOpenSound = in.readInt();
        // Booleans travel as one byte: 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        prevue = in.readByte() != 0;
        // The only long in the parcel, paired with writeLong below.
        startDate = in.readLong();
        endDate = in.readString();
        videoFileUrl = in.readString();
        md5Serial = in.readString();
        meno = in.readString();
        address = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        deviceSubSerail = in.readString();
        deviceChannelNo = in.readInt();
        favoritesId = in.readString();
        statFavour = in.readInt();
        statComment = in.readInt();
        ownerName = in.readString();
        category = in.readInt();
        picCommentEnable = in.readInt();
        playUrl = in.readString();
        ownerId = in.readString();
        ownerAvatar = in.readString();
        deviceStreamType = in.readString();
        hasAvatar = in.readByte() != 0;
        account = in.readInt();
        deviceStatus = in.readInt();
        // The only double in the parcel, paired with writeDouble below.
        focusHot = in.readDouble();
        nickname = in.readString();
        addTime = in.readString();
        updateTime = in.readString();
        shareUrl = in.readString();
        statfavour = in.readString();
        videoLength = in.readString();
        transcodeType = in.readString();
        uploadTime = in.readString();
        userId = in.readString();
    }

    /**
     * Writes the 45 values in declaration order. The Parcel constructor above reads them back by
     * position, so both lists must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverFullUrl);
        dest.writeString(displayUserName);
        dest.writeString(ownerAvatarFullUrl);
        dest.writeString(videoId);
        dest.writeInt(videoType);
        dest.writeString(title);
        dest.writeInt(statPlay);
        dest.writeString(videoCoverUrl);
        dest.writeString(ysProtoUrl);
        dest.writeString(videoStatus);
        dest.writeInt(deviceIsOpenSound);
        // Booleans go out as byte 1 or 0, matching readByte() != 0 above.
        dest.writeByte((byte) (prevue ? 1 : 0));
        dest.writeLong(startDate);
        dest.writeString(endDate);
        dest.writeString(videoFileUrl);
        dest.writeString(md5Serial);
        dest.writeString(meno);
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(deviceSubSerail);
        dest.writeInt(deviceChannelNo);
        dest.writeString(favoritesId);
        dest.writeInt(statFavour);
        dest.writeInt(statComment);
        dest.writeString(ownerName);
        dest.writeInt(category);
        dest.writeInt(picCommentEnable);
        dest.writeString(playUrl);
        dest.writeString(ownerId);
        dest.writeString(ownerAvatar);
        dest.writeString(deviceStreamType);
        dest.writeByte((byte) (hasAvatar ? 1 : 0));
        dest.writeInt(account);
        dest.writeInt(deviceStatus);
        dest.writeDouble(focusHot);
        dest.writeString(nickname);
        dest.writeString(addTime);
        dest.writeString(updateTime);
        dest.writeString(shareUrl);
        dest.writeString(statfavour);
        dest.writeString(videoLength);
        dest.writeString(transcodeType);
        dest.writeString(uploadTime);
        dest.writeString(userId);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareVideoInfo> CREATOR = new Creator<SquareVideoInfo>() {
        @Override
        public SquareVideoInfo createFromParcel(Parcel in) {
            return new SquareVideoInfo(in);
        }

        @Override
        public SquareVideoInfo[] newArray(int size) {
            return new SquareVideoInfo[size];
        }
    };

    public String getCoverFullUrl() {
        return coverFullUrl;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public String getOwnerAvatarFullUrl() {
        return ownerAvatarFullUrl;
    }

    /** The square stream's address: the video's ysProtoUrl, which its callers fill. */
    public String getSquareRtspUrl() {
        return ysProtoUrl;
    }

}
