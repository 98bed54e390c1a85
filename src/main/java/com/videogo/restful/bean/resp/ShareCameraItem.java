/*
 * Holds one shared camera link: its device serial and channel, a begin and end time as strings, a
 * password, a URL and a uuid, each settable through accessors. The object crosses between Android
 * components as a Parcel: the protected Parcel constructor reads the seven fields in exactly the
 * order writeToParcel writes them, and CREATOR sends every unparcel through that constructor.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/** A camera's live view shared as a link; handed between screens as a Parcelable. */
public class ShareCameraItem implements Parcelable {
    public String beginTime;
    public int channelNo;
    public String deviceSN;
    public String endTime;
    public String password;
    public String url;
    public String uuid;

    public String getBeginTime() {
        return beginTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * Empty constructor for code that fills the item through its setters.
     */
    public ShareCameraItem() {
    }

    /**
     * Reads the strings and the int channel in writeToParcel's order; a field added here must go
     * at the same position there, or every later field is read from the wrong slot.
     */
    protected ShareCameraItem(Parcel in) {
        beginTime = in.readString();
        channelNo = in.readInt();
        deviceSN = in.readString();
        endTime = in.readString();
        password = in.readString();
        url = in.readString();
        uuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginTime);
        dest.writeInt(channelNo);
        dest.writeString(deviceSN);
        dest.writeString(endTime);
        dest.writeString(password);
        dest.writeString(url);
        dest.writeString(uuid);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareCameraItem> CREATOR = new Creator<ShareCameraItem>() {
        @Override
        public ShareCameraItem createFromParcel(Parcel in) {
            return new ShareCameraItem(in);
        }

        @Override
        public ShareCameraItem[] newArray(int size) {
            return new ShareCameraItem[size];
        }
    };
}
