/*
 * Serialises a DoorBellPushAlarm into an Android Parcel and restores it using Parceler's identity
 * scheme: each instance is written once under an integer key, and later references write only that
 * key. The nested AnalysisData goes through its own static write and read with the same
 * collection. The two methods must agree on field order and types because the parcel holds values
 * only.
 */
package com.videogo.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoorBellPushAlarm$$Parcelable implements Parcelable, ParcelWrapper<DoorBellPushAlarm> {

    public DoorBellPushAlarm doorBellPushAlarm$$0;

    public DoorBellPushAlarm$$Parcelable(DoorBellPushAlarm doorBellPushAlarm) {
        doorBellPushAlarm$$0 = doorBellPushAlarm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level parcel gets its own identity collection, so keys are not shared between
        // parcels.
        write(doorBellPushAlarm$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DoorBellPushAlarm doorBellPushAlarm, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(doorBellPushAlarm);
        // A previously written instance is emitted as its key alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(doorBellPushAlarm));
            parcel.writeInt(doorBellPushAlarm.channelNo);
            // Written second, straight after channelNo, and read at the same position; moving it
            // on either side shifts every later field.
            AnalysisData$$Parcelable.write(doorBellPushAlarm.analysisData, parcel, flags, identityCollection);
            parcel.writeInt(doorBellPushAlarm.crypt);
            parcel.writeInt(doorBellPushAlarm.callingType);
            // initByNotification is stored as 1 or 0 and read back as true only for 1.
            parcel.writeInt(doorBellPushAlarm.initByNotification ? 1 : 0);
            parcel.writeString(doorBellPushAlarm.callingTime);
            parcel.writeString(doorBellPushAlarm.analysisResult);
            parcel.writeString(doorBellPushAlarm.alarmName);
            parcel.writeString(doorBellPushAlarm.deviceCustomName);
            parcel.writeString(doorBellPushAlarm.customInfo);
            parcel.writeString(doorBellPushAlarm.callingId);
            parcel.writeInt(doorBellPushAlarm.callingStatus);
            parcel.writeString(doorBellPushAlarm.callerName);
            // receiveTime and callingTimeMills are longs, so reading them with readInt would
            // misalign the rest of the stream.
            parcel.writeLong(doorBellPushAlarm.receiveTime);
            parcel.writeString(doorBellPushAlarm.deviceSerial);
            parcel.writeString(doorBellPushAlarm.picUrl);
            parcel.writeLong(doorBellPushAlarm.callingTimeMills);
            parcel.writeString(doorBellPushAlarm.checkSum);
            parcel.writeInt(doorBellPushAlarm.analysisType);
        }
    }

    @Override
    public DoorBellPushAlarm getParcel() {
        return doorBellPushAlarm$$0;
    }

    public static final Parcelable.Creator<DoorBellPushAlarm$$Parcelable> CREATOR = new Parcelable.Creator<DoorBellPushAlarm$$Parcelable>() {
        @Override
        public DoorBellPushAlarm$$Parcelable createFromParcel(Parcel parcel) {
            return new DoorBellPushAlarm$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DoorBellPushAlarm$$Parcelable[] newArray(int size) {
            return new DoorBellPushAlarm$$Parcelable[size];
        }
    };

    public static DoorBellPushAlarm read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the shared instance. A key that is reserved but has no object yet
        // signals a cycle that cannot be rebuilt, and reading throws.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DoorBellPushAlarm) identityCollection.get(identity);
        }
        // Registering the empty object before its fields are read lets a nested reference to it
        // resolve to this instance.
        int key = identityCollection.reserve();
        DoorBellPushAlarm doorBellPushAlarm = new DoorBellPushAlarm();
        identityCollection.put(key, doorBellPushAlarm);
        doorBellPushAlarm.channelNo = parcel.readInt();
        doorBellPushAlarm.analysisData = AnalysisData$$Parcelable.read(parcel, identityCollection);
        doorBellPushAlarm.crypt = parcel.readInt();
        doorBellPushAlarm.callingType = parcel.readInt();
        doorBellPushAlarm.initByNotification = parcel.readInt() == 1;
        doorBellPushAlarm.callingTime = parcel.readString();
        doorBellPushAlarm.analysisResult = parcel.readString();
        doorBellPushAlarm.alarmName = parcel.readString();
        doorBellPushAlarm.deviceCustomName = parcel.readString();
        doorBellPushAlarm.customInfo = parcel.readString();
        doorBellPushAlarm.callingId = parcel.readString();
        doorBellPushAlarm.callingStatus = parcel.readInt();
        doorBellPushAlarm.callerName = parcel.readString();
        doorBellPushAlarm.receiveTime = parcel.readLong();
        doorBellPushAlarm.deviceSerial = parcel.readString();
        doorBellPushAlarm.picUrl = parcel.readString();
        doorBellPushAlarm.callingTimeMills = parcel.readLong();
        doorBellPushAlarm.checkSum = parcel.readString();
        doorBellPushAlarm.analysisType = parcel.readInt();
        // The finished object is also stored under the identity taken from the parcel.
        identityCollection.put(identity, doorBellPushAlarm);
        return doorBellPushAlarm;
    }
}
