/*
 * Lets a DealerItemInfo be sent through an Android Parcel by writing and reading four fields in
 * one fixed order. An IdentityCollection records the instances already handled in one pass. If the
 * same object appears twice, it is written as an id only and read back as the same instance. The
 * write and read field orders must stay identical, or every value after the first mismatch lands
 * in the wrong field.
 */
package com.videogo.add.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DealerItemInfo$$Parcelable implements Parcelable, ParcelWrapper<DealerItemInfo> {

    public static final Parcelable.Creator<DealerItemInfo$$Parcelable> CREATOR = new Parcelable.Creator<DealerItemInfo$$Parcelable>() {
        @Override
        public DealerItemInfo$$Parcelable createFromParcel(Parcel source) {
            // Each top-level read starts a fresh identity collection, so ids never carry over from
            // another parcel.
            return new DealerItemInfo$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public DealerItemInfo$$Parcelable[] newArray(int size) {
            return new DealerItemInfo$$Parcelable[size];
        }
    };

    public DealerItemInfo dealerItemInfo;

    public DealerItemInfo$$Parcelable(DealerItemInfo dealerItemInfo) {
        this.dealerItemInfo = dealerItemInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dealerItemInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(DealerItemInfo dealerItemInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this pass.
        int identity = identityMap.getKey(dealerItemInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new id goes before the fields so the reader can tell whether fields follow. For
            // example, writing one instance twice gives id 1 plus four fields, then id 1 alone.
            parcel.writeInt(identityMap.put(dealerItemInfo));
            parcel.writeLong(dealerItemInfo.regTime);
            parcel.writeString(dealerItemInfo.dealerId);
            parcel.writeString(dealerItemInfo.userName);
            parcel.writeString(dealerItemInfo.deviceSN);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a long and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public DealerItemInfo getParcel() {
        return dealerItemInfo;
    }

    public static DealerItemInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id belongs to an object still being read, so meeting it again means the
            // object contains itself.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DealerItemInfo) identityMap.get(identity);
        } else {
            // A slot is reserved before the fields are read so that a loop back to this object is
            // caught; the object is then also registered under the id read from the parcel.
            int key = identityMap.reserve();
            DealerItemInfo dealerItemInfo = new DealerItemInfo();
            identityMap.put(key, dealerItemInfo);
            dealerItemInfo.regTime = parcel.readLong();
            dealerItemInfo.dealerId = parcel.readString();
            dealerItemInfo.userName = parcel.readString();
            dealerItemInfo.deviceSN = parcel.readString();
            identityMap.put(identity, dealerItemInfo);
            return dealerItemInfo;
        }
    }
}
