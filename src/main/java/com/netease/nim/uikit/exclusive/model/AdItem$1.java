/*
 * Parcelable creator that rebuilds AdItem objects from a Parcel and allocates AdItem arrays of a
 * given size.
 */
package com.netease.nim.uikit.exclusive.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdItem$1 implements Parcelable.Creator<AdItem> {
    @Override
    public final AdItem createFromParcel(Parcel parcel) {
        return new AdItem(parcel);
    }

    @Override
    public final AdItem[] newArray(int i) {
        return new AdItem[i];
    }
}
