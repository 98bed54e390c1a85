/*
 * Lets a HACDefenceSchedule travel inside an Android Parcel by writing deviceSerial, enable and
 * the plan list in that fixed order and reading them back in the same order. An IdentityCollection
 * records the instances already written or read. An object met twice in one pass is therefore
 * stored once and afterwards referenced only by its integer key. Each HACDefenceBasic entry in
 * plan is delegated to HACDefenceBasic$$Parcelable with the same IdentityCollection, so identity
 * holds across the whole object graph.
 */
package com.videogo.devicedetect.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HACDefenceSchedule$$Parcelable implements Parcelable, ParcelWrapper<HACDefenceSchedule> {

    public HACDefenceSchedule hacDefenceSchedule;

    /**
     * Each createFromParcel starts a new IdentityCollection, so identity is shared only within one
     * unparcel call.
     */
    public static final Parcelable.Creator<HACDefenceSchedule$$Parcelable> CREATOR = new Creator<HACDefenceSchedule$$Parcelable>() {
        @Override
        public HACDefenceSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new HACDefenceSchedule$$Parcelable(HACDefenceSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HACDefenceSchedule$$Parcelable[] newArray(int size) {
            return new HACDefenceSchedule$$Parcelable[size];
        }
    };

    public HACDefenceSchedule$$Parcelable(HACDefenceSchedule hacDefenceSchedule) {
        this.hacDefenceSchedule = hacDefenceSchedule;
    }

    @Override
    public HACDefenceSchedule getParcel() {
        return hacDefenceSchedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(hacDefenceSchedule, parcel, i, new IdentityCollection());
    }

    /**
     * The leading key is read first. A key already in the collection means this schedule was read
     * earlier in this pass, and the stored instance is returned without consuming more data.
     */
    public static HACDefenceSchedule read(Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        if (!identityCollection.containsKey(i)) {
            // A key that is reserved but not yet filled means the object is still being built
            // further up the call stack, so reading stops with an exception.
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            int reserve = identityCollection.reserve();
            HACDefenceSchedule hacDefenceSchedule = new HACDefenceSchedule();
            // The new instance occupies the reserved slot before its fields are read, while nested
            // HACDefenceBasic entries are read with the same collection.
            identityCollection.put(reserve, hacDefenceSchedule);
            hacDefenceSchedule.deviceSerial = parcel.readString();
            hacDefenceSchedule.enable = parcel.readInt();
            ArrayList<HACDefenceBasic> arrayList = null;
            // A count of -1 leaves plan null and 0 gives an empty list. Example: a count of 2
            // reads two HACDefenceBasic records in sequence.
            int readInt = parcel.readInt();
            if (readInt >= 0) {
                arrayList = new ArrayList<>(readInt);
                for (int index = 0; index < readInt; index++) {
                    arrayList.add(HACDefenceBasic$$Parcelable.read(parcel, identityCollection));
                }
            }
            hacDefenceSchedule.plan = arrayList;
            // Registered under the key from the stream as well, so later occurrences of that key
            // return this same object.
            identityCollection.put(i, hacDefenceSchedule);
            return hacDefenceSchedule;
        }
        return (HACDefenceSchedule) identityCollection.get(i);
    }

    public static void write(HACDefenceSchedule hacDefenceSchedule, Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written in this pass; any other value means only
        // the back-reference key is written.
        int key = identityCollection.getKey(hacDefenceSchedule);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns the new key, which is written ahead of the fields so that read() sees it
        // first.
        parcel.writeInt(identityCollection.put(hacDefenceSchedule));
        parcel.writeString(hacDefenceSchedule.deviceSerial);
        parcel.writeInt(hacDefenceSchedule.enable);
        // -1 encodes a null plan, which read() restores as null rather than as an empty list;
        // writing ends here because plan is the last field.
        if (hacDefenceSchedule.plan == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(hacDefenceSchedule.plan.size());
        for (HACDefenceBasic basic : hacDefenceSchedule.plan) {
            HACDefenceBasic$$Parcelable.write(basic, parcel, i, identityCollection);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
