/*
 * Holds one square channel: its code and name, three image strings and a video count. The
 * protected Parcel constructor reads the five strings and the int in the order writeToParcel
 * writes them, and CREATOR sends unparceling through it. Each realmGet$ method returns its
 * matching field unchanged, so realmGet$channelCode and getChannelCode give the same value.
 */
package com.videogo.restful.bean.resp.square;

import android.os.Parcel;
import android.os.Parcelable;

/** A channel of the video square (a theme its videos are filed under); handed to its pages as a Parcelable. */
public class SquareChannel implements Parcelable {
    public String channelCode;
    public String channelName;
    public String flowImage;
    public String nativeBimg;
    public String nativeSimg;
    public int videoCount;

    public SquareChannel() {
    }

    /**
     * The read order mirrors writeToParcel; a field added to one method must go at the same place
     * in the other, or later values land in the wrong fields.
     */
    protected SquareChannel(Parcel in) {
        channelCode = in.readString();
        channelName = in.readString();
        flowImage = in.readString();
        nativeBimg = in.readString();
        nativeSimg = in.readString();
        videoCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelCode);
        dest.writeString(channelName);
        dest.writeString(flowImage);
        dest.writeString(nativeBimg);
        dest.writeString(nativeSimg);
        dest.writeInt(videoCount);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SquareChannel> CREATOR = new Creator<SquareChannel>() {
        @Override
        public SquareChannel createFromParcel(Parcel in) {
            return new SquareChannel(in);
        }

        @Override
        public SquareChannel[] newArray(int size) {
            return new SquareChannel[size];
        }
    };

    public String getChannelCode() {
        return channelCode;
    }

    public String realmGet$channelCode() {
        return channelCode;
    }

    public String realmGet$channelName() {
        return channelName;
    }

    public String realmGet$flowImage() {
        return flowImage;
    }

    public String realmGet$nativeBimg() {
        return nativeBimg;
    }

    public String realmGet$nativeSimg() {
        return nativeSimg;
    }

    public int realmGet$videoCount() {
        return videoCount;
    }

}
