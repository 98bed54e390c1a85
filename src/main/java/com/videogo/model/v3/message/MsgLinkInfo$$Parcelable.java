/*
 * Wraps a MsgLinkInfo so it can travel through an Android Parcel, tracking instances in an
 * IdentityCollection so an object already written is sent only as its integer key and read back as
 * the same object. write and read must keep the same field order: identity, showInfo, link,
 * subTypes count, one flag and value per element, then subTypesJson. CREATOR and writeToParcel
 * each start with a fresh IdentityCollection, so identity sharing holds only within one write or
 * one read pass.
 */
package com.videogo.model.v3.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MsgLinkInfo$$Parcelable
    implements Parcelable, ParcelWrapper<MsgLinkInfo>
{

    public MsgLinkInfo msgLinkInfo;
    public static final Creator<MsgLinkInfo$$Parcelable> CREATOR = new Creator<MsgLinkInfo$$Parcelable>() {


        public MsgLinkInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new MsgLinkInfo$$Parcelable(MsgLinkInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MsgLinkInfo$$Parcelable[] newArray(int size) {
            return new MsgLinkInfo$$Parcelable[size] ;
        }
    }
    ;

    public MsgLinkInfo$$Parcelable(MsgLinkInfo info) {
        msgLinkInfo = info;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(msgLinkInfo, parcel, i, new IdentityCollection());
    }

    public static void write(MsgLinkInfo info, Parcel parcel, int i, IdentityCollection collection) {
        // getKey gives -1 for an instance not yet written; for a repeat only its key goes out, and
        // read resolves that key back to the earlier object.
        int key = collection .getKey(info);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(collection .put(info));
            parcel .writeString(info .realmGet$showInfo());
            parcel .writeString(info .realmGet$link());
            // A count of -1 marks a null list, distinct from 0 for an empty one; for example [3,
            // null] writes 2, then 1, 3, then -1.
            if (info .subTypes == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(info .subTypes .size());
                for (Integer subType : info .subTypes) {
                    if (subType == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(subType);
                    }
                }
            }
            parcel .writeString(info .realmGet$subTypesJson());
        }
    }

    public MsgLinkInfo getParcel() {
        return msgLinkInfo;
    }

    public static MsgLinkInfo read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel .readInt();
        if (collection .containsKey(identity)) {
            // An identity that is reserved but not yet filled means the object is still being
            // built, so reading it again would be a loop.
            if (collection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MsgLinkInfo) collection .get(identity);
        } else {
            // The new instance is registered under a reservation before its fields are read.
            int reservation = collection .reserve();
            MsgLinkInfo info = new MsgLinkInfo();
            collection .put(reservation, info);
            info .realmSet$showInfo(parcel .readString());
            info .realmSet$link(parcel .readString());
            int size = parcel .readInt();
            ArrayList<Integer> list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<Integer>(size);
                int index = 0;
                for (; index < size; index++) {
                    Integer subType;
                    // Mirrors the write side: a negative flag stands for a null element, otherwise
                    // the value follows as a second int.
                    if (parcel .readInt() < 0) {
                        subType = null;
                    } else {
                        subType = parcel .readInt();
                    }
                    list .add(subType);
                }
            }
            info .subTypes = list;
            info .realmSet$subTypesJson(parcel .readString());
            // Stored under the identity read from the parcel, so later references carrying that
            // key return this same instance.
            collection .put(identity, info);
            return info;
        }
    }

}
