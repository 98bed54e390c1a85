/*
 * Wraps a SimCardServiceInfo for transport in an Android Parcel, writing its subscription flag,
 * nested SimCardInfo, sub-serial, channel number, service status and traffic flag in a fixed
 * order. The nested SimCardInfo is handled by SimCardInfo$$Parcelable's static read and write
 * using the same IdentityCollection. A SimCardInfo shared by several service entries is therefore
 * written once and later referenced by identity. Repeated service objects likewise appear once,
 * and read must mirror write's field order exactly.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * 请勿修改，自动生成，修改请直接修改SimCardServiceInfo
 */
public class SimCardServiceInfo$$Parcelable implements Parcelable, ParcelWrapper<SimCardServiceInfo> {

    public SimCardServiceInfo simCardServiceInfo$$0;

    public static final Parcelable.Creator<SimCardServiceInfo$$Parcelable> CREATOR = new Parcelable.Creator<SimCardServiceInfo$$Parcelable>() {
        @Override
        public SimCardServiceInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps identities scoped to this one
            // parcel.
            return new SimCardServiceInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SimCardServiceInfo$$Parcelable[] newArray(int size) {
            return new SimCardServiceInfo$$Parcelable[size];
        }
    };

    public SimCardServiceInfo$$Parcelable(SimCardServiceInfo simCardServiceInfo) {
        this.simCardServiceInfo$$0 = simCardServiceInfo;
    }

    @Override
    public SimCardServiceInfo getParcel() {
        return simCardServiceInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(simCardServiceInfo$$0, parcel, i, new IdentityCollection());
    }

    public static SimCardServiceInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        SimCardServiceInfo simCardServiceInfo0;
        // A known identity returns the instance built earlier, while a still-reserved one signals
        // a construction loop and aborts the read.
        if(identityMap.containsKey(identity)){
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SimCardServiceInfo) identityMap.get(identity);
        }
        // Registered under a reserved id first, so the object exists in the map while its nested
        // SimCardInfo is being read.
        int reserveId = identityMap.reserve();
        simCardServiceInfo0 = new SimCardServiceInfo();
        identityMap.put(reserveId, simCardServiceInfo0);
        // Booleans travel as ints: only 1 reads as true, and any other value reads as false.
        simCardServiceInfo0.setSubscribed(parcel.readInt() == 1);
        // Passes the same identityMap down, so a SimCardInfo already seen in this parcel comes
        // back as that same instance.
        simCardServiceInfo0.setSimCardInfo(SimCardInfo$$Parcelable.read(parcel, identityMap));
        simCardServiceInfo0.setSubSerial(parcel.readString());
        simCardServiceInfo0.setChannelNo(parcel.readInt());
        simCardServiceInfo0.setSrvStatus(parcel.readInt());
        simCardServiceInfo0.setTrafficVolumeIsZero(parcel.readInt() == 1);
        // The stream identity is mapped only after every field is read, so later references to it
        // resolve to the finished object.
        identityMap.put(identity, simCardServiceInfo0);
        return simCardServiceInfo0;
    }

    public static void write(SimCardServiceInfo simCardServiceInfo0, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(simCardServiceInfo0);
        // An already-written service object is emitted as its identity alone, matching read's
        // early return.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(simCardServiceInfo0));
        // True is written as 1 and false as 0, which read decodes with == 1.
        parcel.writeInt(simCardServiceInfo0.isSubscribed()?1:0);
        // Nested write shares this identityMap, so identities stay unique across both object types
        // within one parcel.
        SimCardInfo$$Parcelable.write(simCardServiceInfo0.getSimCardInfo(), parcel, i, identityMap);
        parcel.writeString(simCardServiceInfo0.getSubSerial());
        parcel.writeInt(simCardServiceInfo0.getChannelNo());
        parcel.writeInt(simCardServiceInfo0.getSrvStatus());
        parcel.writeInt(simCardServiceInfo0.isTrafficVolumeIsZero()?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
