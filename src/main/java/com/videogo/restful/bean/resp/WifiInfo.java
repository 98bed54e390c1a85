/*
 * Holds one Wi-Fi network's int encryption type and public flag, plus its index and SSID strings,
 * and travels between Android components as a Parcel. writeToParcel writes the two ints and then
 * the two strings, and CREATOR builds an empty WifiInfo and reads the values back in that same
 * order.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo implements Parcelable {
    public int encryptType;
    public int isPublic;
    public String ssidIndex;
    public String ssid;

    public int getEncryptType() {
        return encryptType;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getSsidIndex() {
        return ssidIndex;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public String getSsid() {
        return ssid;
    }


    /**
     * Needed by CREATOR, which fills the fields one by one after construction.
     */
    public WifiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(encryptType);
        dest.writeInt(isPublic);
        dest.writeString(ssidIndex);
        dest.writeString(ssid);
    }

    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            // The read order must match writeToParcel, two ints and then two strings; swapping
            // either pair would put encryptType into isPublic or ssidIndex into ssid.
            WifiInfo info = new WifiInfo();
            info.encryptType = in.readInt();
            info.isPublic = in.readInt();
            info.ssidIndex = in.readString();
            info.ssid = in.readString();
            return info;
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };
}
