/*
 * Writes an AlarmLogInfoEx into an Android Parcel field by field and rebuilds it on the other
 * side. Parceler's IdentityCollection lets an object reached twice be written once and read back
 * as one shared instance. write and read must handle the same fields in the same order with the
 * same types, because the parcel carries no names. Nested DoorBellPushAlarm and AlarmMessage
 * values, and the recursive relationAlarm, go through their own static write/read with the same
 * collection.
 */
package com.videogo.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.message.AlarmMessage$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlarmLogInfoEx$$Parcelable implements Parcelable, ParcelWrapper<AlarmLogInfoEx> {

    public AlarmLogInfoEx alarmLogInfoEx$$0;

    public AlarmLogInfoEx$$Parcelable(AlarmLogInfoEx alarmLogInfoEx) {
        alarmLogInfoEx$$0 = alarmLogInfoEx;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per top-level write scopes identity keys to this one parcel.
        write(alarmLogInfoEx$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmLogInfoEx alarmLogInfoEx, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written. Otherwise only its key is written, so a
        // repeated reference costs one int.
        int identity = identityCollection.getKey(alarmLogInfoEx);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key comes before the fields; read uses it to recognise the same object later
            // in the stream.
            parcel.writeInt(identityCollection.put(alarmLogInfoEx));
            parcel.writeString(alarmLogInfoEx.bizType);
            parcel.writeString(alarmLogInfoEx.rnPageParas);
            parcel.writeString(alarmLogInfoEx.squareUrl);
            parcel.writeInt(alarmLogInfoEx.alarmNum);
            DoorBellPushAlarm$$Parcelable.write(alarmLogInfoEx.doorBellPushAlarm, parcel, flags, identityCollection);
            parcel.writeString(alarmLogInfoEx.logInfo);
            parcel.writeString(alarmLogInfoEx.imGroupId);
            parcel.writeInt(alarmLogInfoEx.pageType);
            parcel.writeLong(alarmLogInfoEx.pushTime);
            // relationAlarm goes through this same method, so a chain of related alarms is written
            // depth-first, and a reference back to an already written instance is reduced to its
            // key.
            write(alarmLogInfoEx.relationAlarm, parcel, flags, identityCollection);
            parcel.writeString(alarmLogInfoEx.squareId);
            parcel.writeString(alarmLogInfoEx.friendCount);
            parcel.writeString(alarmLogInfoEx.shareId);
            AlarmMessage$$Parcelable.write(alarmLogInfoEx.alarmMessage, parcel, flags, identityCollection);
            // Booleans travel as 1 or 0.
            parcel.writeInt(alarmLogInfoEx.isFromPush ? 1 : 0);
            parcel.writeString(alarmLogInfoEx.deviceCustomName);
            parcel.writeInt(alarmLogInfoEx.alarmVideoFlag);
            parcel.writeInt(alarmLogInfoEx.mLeaveLen);
            // The enum is stored by constant name, and null becomes a null string.
            parcel.writeString(alarmLogInfoEx.enumAlarmType == null ? null : alarmLogInfoEx.enumAlarmType.name());
            parcel.writeString(alarmLogInfoEx.entranceInfo);
            parcel.writeString(alarmLogInfoEx.webUrl1);
            parcel.writeLong(alarmLogInfoEx.delayTime);
            parcel.writeString(alarmLogInfoEx.bizData);
            parcel.writeInt(alarmLogInfoEx.subType);
            parcel.writeString(alarmLogInfoEx.webUrl2);
            parcel.writeInt(alarmLogInfoEx.notifyType);
        }
    }

    @Override
    public AlarmLogInfoEx getParcel() {
        return alarmLogInfoEx$$0;
    }

    public static final Parcelable.Creator<AlarmLogInfoEx$$Parcelable> CREATOR = new Parcelable.Creator<AlarmLogInfoEx$$Parcelable>() {
        @Override
        public AlarmLogInfoEx$$Parcelable createFromParcel(Parcel parcel) {
            // Reading likewise starts with an empty collection, matching writeToParcel.
            return new AlarmLogInfoEx$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AlarmLogInfoEx$$Parcelable[] newArray(int size) {
            return new AlarmLogInfoEx$$Parcelable[size];
        }
    };

    public static AlarmLogInfoEx read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the existing instance. A key that is still only reserved means
        // a construction cycle that cannot be resolved, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlarmLogInfoEx) identityCollection.get(identity);
        }
        // Reserving and filling a key before the fields are read registers this object early, so a
        // nested reference to it met while reading relationAlarm or other nested values can be
        // resolved to it.
        int key = identityCollection.reserve();
        AlarmLogInfoEx alarmLogInfoEx = new AlarmLogInfoEx();
        identityCollection.put(key, alarmLogInfoEx);
        alarmLogInfoEx.bizType = parcel.readString();
        alarmLogInfoEx.rnPageParas = parcel.readString();
        alarmLogInfoEx.squareUrl = parcel.readString();
        alarmLogInfoEx.alarmNum = parcel.readInt();
        alarmLogInfoEx.doorBellPushAlarm = DoorBellPushAlarm$$Parcelable.read(parcel, identityCollection);
        alarmLogInfoEx.logInfo = parcel.readString();
        alarmLogInfoEx.imGroupId = parcel.readString();
        alarmLogInfoEx.pageType = parcel.readInt();
        alarmLogInfoEx.pushTime = parcel.readLong();
        alarmLogInfoEx.relationAlarm = read(parcel, identityCollection);
        alarmLogInfoEx.squareId = parcel.readString();
        alarmLogInfoEx.friendCount = parcel.readString();
        alarmLogInfoEx.shareId = parcel.readString();
        alarmLogInfoEx.alarmMessage = AlarmMessage$$Parcelable.read(parcel, identityCollection);
        // Any value other than 1 reads as false.
        alarmLogInfoEx.isFromPush = parcel.readInt() == 1;
        alarmLogInfoEx.deviceCustomName = parcel.readString();
        alarmLogInfoEx.alarmVideoFlag = parcel.readInt();
        alarmLogInfoEx.mLeaveLen = parcel.readInt();
        String alarmTypeName = parcel.readString();
        // An unknown name makes Enum.valueOf throw IllegalArgumentException, so renaming an
        // AlarmType constant breaks parcels written with the old name.
        alarmLogInfoEx.enumAlarmType = (alarmTypeName == null ? null : Enum.valueOf(AlarmType.class, alarmTypeName));
        alarmLogInfoEx.entranceInfo = parcel.readString();
        alarmLogInfoEx.webUrl1 = parcel.readString();
        alarmLogInfoEx.delayTime = parcel.readLong();
        alarmLogInfoEx.bizData = parcel.readString();
        alarmLogInfoEx.subType = parcel.readInt();
        alarmLogInfoEx.webUrl2 = parcel.readString();
        alarmLogInfoEx.notifyType = parcel.readInt();
        // The finished object is also filed under the identity read from the parcel.
        identityCollection.put(identity, alarmLogInfoEx);
        return alarmLogInfoEx;
    }
}
