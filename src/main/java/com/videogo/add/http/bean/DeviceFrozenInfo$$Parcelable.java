/*
 * Sends a DeviceFrozenInfo through a Parcel as deferTime followed by status, reading them back in
 * the same order. A per-pass IdentityCollection makes a repeated instance travel as an id only,
 * and lets read return the instance already built for that id.
 */
package com.videogo.add.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceFrozenInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceFrozenInfo> {

    public static final Parcelable.Creator<DeviceFrozenInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceFrozenInfo$$Parcelable>() {
        @Override
        public DeviceFrozenInfo$$Parcelable createFromParcel(Parcel source) {
            // A new IdentityCollection per parcel keeps ids local to this read.
            return new DeviceFrozenInfo$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public DeviceFrozenInfo$$Parcelable[] newArray(int size) {
            return new DeviceFrozenInfo$$Parcelable[size];
        }
    };

    public DeviceFrozenInfo deviceFrozenInfo;

    public DeviceFrozenInfo$$Parcelable(DeviceFrozenInfo deviceFrozenInfo) {
        this.deviceFrozenInfo = deviceFrozenInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts its own identity collection, matching the reader.
        write(deviceFrozenInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceFrozenInfo deviceFrozenInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this instance was already written in this pass, so only its
        // id is needed.
        int identity = identityMap.getKey(deviceFrozenInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceFrozenInfo));
            // deferTime must be written before status, because read takes them in that order.
            parcel.writeLong(deviceFrozenInfo.deferTime);
            parcel.writeString(deviceFrozenInfo.status);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag value is 0.
        return 0;
    }

    @Override
    public DeviceFrozenInfo getParcel() {
        return deviceFrozenInfo;
    }

    public static DeviceFrozenInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Hitting a reserved id means construction looped back to this same object, which
            // cannot be finished, so reading stops with an error.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceFrozenInfo) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            DeviceFrozenInfo deviceFrozenInfo = new DeviceFrozenInfo();
            // Registers the empty object under a reserved key before its fields are filled, then
            // again under the parcel's id for later references.
            identityMap.put(key, deviceFrozenInfo);
            deviceFrozenInfo.deferTime = parcel.readLong();
            deviceFrozenInfo.status = parcel.readString();
            identityMap.put(identity, deviceFrozenInfo);
            return deviceFrozenInfo;
        }
    }
}
