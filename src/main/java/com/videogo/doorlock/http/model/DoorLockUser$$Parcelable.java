/*
 * Wraps a DoorLockUser as an Android Parcelable using the Parceler runtime. write and read stream
 * the fields in one fixed order. Both pass an IdentityCollection down into the nested TimeQuantum
 * writes and reads, so an object already seen in this parcel is sent as a back-reference number
 * instead of being written again. writeToParcel and CREATOR each start a fresh collection. Any
 * field added to DoorLockUser must be added at the same position in both write and read.
 */
package com.videogo.doorlock.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoorLockUser$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.doorlock.http.model.DoorLockUser> {

    public com.videogo.doorlock.http.model.DoorLockUser doorLockUser;

    public DoorLockUser$$Parcelable(com.videogo.doorlock.http.model.DoorLockUser doorLockUser) {
        this.doorLockUser = doorLockUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means identity numbers restart for every parcel; the
        // reader builds its own matching collection in CREATOR.
        write(doorLockUser, parcel, flags, new IdentityCollection());
    }

    public static void write(com.videogo.doorlock.http.model.DoorLockUser doorLockUser, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 when this object has not yet been written to this parcel. Any other
        // value is the number it was given earlier, and writing only that number lets read return
        // the same instance.
        int identity = identityMap.getKey(doorLockUser);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next identity and records the object before any field is written, so
            // later references to it within the same parcel become plain numbers.
            parcel.writeInt(identityMap.put(doorLockUser));
            // This order, pwdCount first and checked last, is the format on the wire; read must
            // consume exactly the same sequence, or every later value shifts into the wrong field.
            parcel.writeInt(doorLockUser.pwdCount);
            parcel.writeInt(doorLockUser.cardCount);
            parcel.writeInt(doorLockUser.fingerCount);
            parcel.writeString(doorLockUser.avatarPath);
            parcel.writeString(doorLockUser.index);
            parcel.writeString(doorLockUser.expiredBegin);
            parcel.writeString(doorLockUser.remarkName);
            parcel.writeInt(doorLockUser.type);
            parcel.writeString(doorLockUser.realName);
            if (doorLockUser.timeQuantums == null) {
                // -1 marks a null list so read can restore null; an empty list writes 0 and comes
                // back as an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(doorLockUser.timeQuantums.size());
                for (com.videogo.doorlock.http.model.TimeQuantum timeQuantum : doorLockUser.timeQuantums) {
                    // Sharing identityMap here means a TimeQuantum instance that appears twice in
                    // this parcel is written once and referenced afterwards.
                    TimeQuantum$$Parcelable.write(timeQuantum, parcel, i, identityMap);
                }
            }
            parcel.writeString(doorLockUser.expiredEnd);
            parcel.writeInt(doorLockUser.expiredEnable);
            parcel.writeString(doorLockUser.name);
            // The boolean travels as int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(doorLockUser.checked ? 1 : 0);
        }
    }

    public static final Creator<DoorLockUser$$Parcelable> CREATOR = new Creator<DoorLockUser$$Parcelable>() {
        @Override
        public com.videogo.doorlock.http.model.DoorLockUser$$Parcelable createFromParcel(Parcel parcel) {
            // Reading starts with its own empty collection, mirroring the one writeToParcel used,
            // so identity numbers line up.
            return new com.videogo.doorlock.http.model.DoorLockUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.videogo.doorlock.http.model.DoorLockUser$$Parcelable[] newArray(int size) {
            return new com.videogo.doorlock.http.model.DoorLockUser$$Parcelable[size];
        }
    };

    public static com.videogo.doorlock.http.model.DoorLockUser read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this object was already built earlier in the parcel, so the
        // stored instance is returned without reading any fields.
        if (identityMap.containsKey(identity)) {
            // A slot that is still reserved means the object is mid-construction and has been
            // reached again; reading cannot continue, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.videogo.doorlock.http.model.DoorLockUser) identityMap.get(identity);
        }
        // The slot is reserved and the empty instance registered before any field is read. Nested
        // reads that point back to this identity then find the object itself rather than a
        // reserved slot.
        int reservedIdentity = identityMap.reserve();
        com.videogo.doorlock.http.model.DoorLockUser doorLockUser = new com.videogo.doorlock.http.model.DoorLockUser();
        identityMap.put(reservedIdentity, doorLockUser);
        doorLockUser.pwdCount = parcel.readInt();
        doorLockUser.cardCount = parcel.readInt();
        doorLockUser.fingerCount = parcel.readInt();
        doorLockUser.avatarPath = parcel.readString();
        doorLockUser.index = parcel.readString();
        doorLockUser.expiredBegin = parcel.readString();
        doorLockUser.remarkName = parcel.readString();
        doorLockUser.type = parcel.readInt();
        doorLockUser.realName = parcel.readString();
        // A negative size is the null marker from write. Otherwise the list is presized and filled
        // by nested reads in the order they were written.
        int size = parcel.readInt();
        java.util.ArrayList<com.videogo.doorlock.http.model.TimeQuantum> timeQuantums;
        if (size < 0) {
            timeQuantums = null;
        } else {
            timeQuantums = new java.util.ArrayList<com.videogo.doorlock.http.model.TimeQuantum>(size);
            for (int position = 0; position < size; position++) {
                com.videogo.doorlock.http.model.TimeQuantum timeQuantum;
                timeQuantum = TimeQuantum$$Parcelable.read(parcel, identityMap);
                timeQuantums.add(timeQuantum);
            }
        }
        doorLockUser.timeQuantums = timeQuantums;
        doorLockUser.expiredEnd = parcel.readString();
        doorLockUser.expiredEnable = parcel.readInt();
        doorLockUser.name = parcel.readString();
        doorLockUser.checked = parcel.readInt() == 1;
        // The finished object is stored under the identity number read from the parcel, which is
        // the number any later back-reference in this parcel carries.
        identityMap.put(identity, doorLockUser);
        return doorLockUser;
    }

    @Override
    public com.videogo.doorlock.http.model.DoorLockUser getParcel() {
        return doorLockUser;
    }
}
