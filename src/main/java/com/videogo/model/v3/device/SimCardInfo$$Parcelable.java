/*
 * Wraps a SimCardInfo so it can be carried in an Android Parcel, writing and reading its nine
 * fields in one fixed order. Each object is tagged with an integer identity from an
 * IdentityCollection. An instance seen for the first time is written as a new identity followed by
 * its fields, and a repeat writes only the identity. On reading, a repeated identity returns the
 * instance already rebuilt, and read must consume fields in exactly the order write emits them.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * 请勿修改，自动生成，修改请直接修改SimCardInfo
 */
public class SimCardInfo$$Parcelable implements Parcelable, ParcelWrapper<SimCardInfo> {

    public SimCardInfo simCardInfo$$0;

    /**
     * Each top-level unparcel starts with a fresh IdentityCollection, so identities are shared
     * only within one parcel operation.
     */
    public static final Parcelable.Creator<SimCardInfo$$Parcelable> CREATOR = new Parcelable.Creator<SimCardInfo$$Parcelable>() {
        @Override
        public SimCardInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SimCardInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SimCardInfo$$Parcelable[] newArray(int size) {
            return new SimCardInfo$$Parcelable[size];
        }
    };

    public SimCardInfo$$Parcelable(SimCardInfo simCardInfo) {
        this.simCardInfo$$0 = simCardInfo;
    }

    @Override
    public SimCardInfo getParcel() {
        return simCardInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(simCardInfo$$0, parcel, i, new IdentityCollection());
    }

    public static SimCardInfo read(Parcel parcel, IdentityCollection identityMap) {
        // The identity read first decides whether this is a back-reference or a new object whose
        // fields follow.
        int identity = parcel.readInt();
        SimCardInfo simCardInfo0;
        if(identityMap.containsKey(identity)){
            // An identity that is still only reserved means the object is being built further up
            // the same read, and the read is aborted with an error.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SimCardInfo) identityMap.get(identity);
        }
        // The new instance is registered under a reserved id before any field is read, then stored
        // under the stream identity once all fields are set.
        int reserveId = identityMap.reserve();
        simCardInfo0 = new SimCardInfo();
        identityMap.put(reserveId, simCardInfo0);
        simCardInfo0.setCompanyId(parcel.readString());
        simCardInfo0.setIcc(parcel.readString());
        simCardInfo0.setImei(parcel.readString());
        simCardInfo0.setSubscriptionState(parcel.readString());
        // The one int field sits between strings, so its position must stay in step with the
        // matching writeInt in write.
        simCardInfo0.setSimCardType(parcel.readInt());
        simCardInfo0.setImsi(parcel.readString());
        simCardInfo0.setLockState(parcel.readString());
        simCardInfo0.setLockReason(parcel.readString());
        simCardInfo0.setSubscriptionPackageName(parcel.readString());
        identityMap.put(identity, simCardInfo0);
        return simCardInfo0;
    }

    public static void write(SimCardInfo simCardInfo0, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this operation; any other value means
        // it was written already.
        int identity = identityMap.getKey(simCardInfo0);
        if (identity != -1) {
            // Only the identity goes out for a repeat, matching read's early return for a known
            // identity.
            parcel.writeInt(identity);
            return;
        }
        // put registers the instance and returns its new identity, which is written ahead of the
        // fields in the order read expects.
        parcel.writeInt(identityMap.put(simCardInfo0));
        parcel.writeString(simCardInfo0.getCompanyId());
        parcel.writeString(simCardInfo0.getIcc());
        parcel.writeString(simCardInfo0.getImei());
        parcel.writeString(simCardInfo0.getSubscriptionState());
        parcel.writeInt(simCardInfo0.getSimCardType());
        parcel.writeString(simCardInfo0.getImsi());
        parcel.writeString(simCardInfo0.getLockState());
        parcel.writeString(simCardInfo0.getLockReason());
        parcel.writeString(simCardInfo0.getSubscriptionPackageName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
