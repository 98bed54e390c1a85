/*
 * Parcelable advertisement record. Its four public strings travel through a Parcel in one fixed
 * order, and the parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.netease.nim.uikit.exclusive.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An advertisement in the customer service chat: its id, title, picture and the page it opens. */
public class AdItem implements Parcelable {
    public static final Parcelable.Creator<AdItem> CREATOR = new AdItem$1();

    public String id;
    public String title;
    public String picUrl;
    public String linkUrl;

    public AdItem() {
    }

    AdItem(Parcel parcel) {
        // Reads must follow the write order exactly: id, title, picUrl, linkUrl. Swapping any two
        // would put the values into the wrong fields.
        id = parcel.readString();
        title = parcel.readString();
        picUrl = parcel.readString();
        linkUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
