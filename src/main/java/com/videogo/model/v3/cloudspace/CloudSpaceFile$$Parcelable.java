/*
 * Moves a CloudSpaceFile across an Android Parcel using the Parceler runtime. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read, which must agree exactly on field order and types. Every object is preceded by an int
 * identity key, so an instance already handled with the same IdentityCollection is stored or
 * restored as a reference rather than field by field.
 */
package com.videogo.model.v3.cloudspace;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CloudSpaceFile$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.model.v3.cloudspace.CloudSpaceFile> {

/**
 * Set once by the constructor and handed back as the same reference by getParcel.
 */
public com.videogo.model.v3.cloudspace.CloudSpaceFile cloudSpaceFile;

public CloudSpaceFile$$Parcelable(com.videogo.model.v3.cloudspace.CloudSpaceFile wrapped) {
    cloudSpaceFile = wrapped;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means shared instances are tracked only within this
        // one write, not across separate writes.
        write(cloudSpaceFile, parcel, flags, new IdentityCollection());
    }

public static void write(com.videogo.model.v3.cloudspace.CloudSpaceFile file, Parcel parcel, int flags, IdentityCollection identityMap) {
// A key of -1 is taken to mean this instance has not yet been written with this map.
int key = identityMap . getKey(file);
    if (key != -1) {
       // already written: only its identity key is stored
       parcel.writeInt(key);
    } else {
       // The key from put is written before the fields because read takes this int first to choose
       // between a back-reference and a full object. The 26 values below follow a fixed order that
       // read mirrors one for one. Adding, removing or reordering a field in only one of the two
       // methods shifts every later read.
       parcel.writeInt(identityMap . put(file));
        parcel . writeString(file . fileName);
        parcel . writeInt(file . channelNo);
        parcel . writeInt(file . serviceCode);
        parcel . writeInt(file . crypt);
        parcel . writeLong(file . videoStopTime);
        parcel . writeInt(file . fileChildType);
        parcel . writeString(file . fileUrl);
        parcel . writeString(file . sourceDescription);
        parcel . writeLong(file . fileStorageTime);
        parcel . writeString(file . videoStopTimeStr);
        parcel . writeInt(file . contentType);
        parcel . writeInt(file . cloudSpaceFileId);
        parcel . writeString(file . devId);
        parcel . writeString(file . videoStartTimeStr);
        parcel . writeString(file . fileStorageTimeStr);
        parcel . writeLong(file . videoStartTime);
        parcel . writeInt(file . recycleFileId);
        parcel . writeString(file . sourceDevice);
        parcel . writeString(file . userName);
        parcel . writeInt(file . cryptType);
        parcel . writeInt(file . fileSize);
        parcel . writeInt(file . sourceType);
        parcel . writeString(file . coverPicUrl);
        parcel . writeString(file . checkSum);
        parcel . writeInt(file . fileType);
        parcel . writeString(file . fileId);
    }
}

@Override
public int describeContents() {
    // 0 declares no special contents, such as file descriptors, in the written data.
    return 0;
}

@Override
public com.videogo.model.v3.cloudspace.CloudSpaceFile getParcel() {
    return cloudSpaceFile;
}

/**
 * Android looks up this static CREATOR by name to rebuild the wrapper; createFromParcel reads one
 * object, and newArray only allocates an empty array of the given size.
 */
public static final Parcelable.Creator<CloudSpaceFile$$Parcelable> CREATOR = new Parcelable.Creator<CloudSpaceFile$$Parcelable>() {
    @Override
    public CloudSpaceFile$$Parcelable createFromParcel(Parcel parcel) {
        return new CloudSpaceFile$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CloudSpaceFile$$Parcelable[] newArray(int size) {
        return new CloudSpaceFile$$Parcelable[size];
    }
};

public static com.videogo.model.v3.cloudspace.CloudSpaceFile read(Parcel parcel, IdentityCollection identityMap) {
// This is the key that write stored first; if the map already holds it, the object was restored
// earlier in this same read.
int identityKey = parcel . readInt();
    if(identityMap . containsKey(identityKey)) {
        // A reserved key marks an object still under construction; returning it is refused with
        // ParcelerRuntimeException.
        if(identityMap . isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        return (com.videogo.model.v3.cloudspace.CloudSpaceFile) identityMap . get(identityKey);
    } else {
        // Reserving a slot and storing the empty instance in it puts the object in the map before
        // any of its fields are read.
        int reservation = identityMap . reserve();
        com.videogo.model.v3.cloudspace.CloudSpaceFile file = new com.videogo.model.v3.cloudspace.CloudSpaceFile();
        identityMap . put(reservation, file);
        // Reads mirror write's order exactly: the first readString gives fileName, the first
        // readInt gives channelNo, and the next two give serviceCode and crypt.
        file . fileName = parcel . readString();
        file . channelNo = parcel . readInt();
        file . serviceCode = parcel . readInt();
        file . crypt = parcel . readInt();
        file . videoStopTime = parcel . readLong();
        file . fileChildType = parcel . readInt();
        file . fileUrl = parcel . readString();
        file . sourceDescription = parcel . readString();
        file . fileStorageTime = parcel . readLong();
        file . videoStopTimeStr = parcel . readString();
        file . contentType = parcel . readInt();
        file . cloudSpaceFileId = parcel . readInt();
        file . devId = parcel . readString();
        file . videoStartTimeStr = parcel . readString();
        file . fileStorageTimeStr = parcel . readString();
        file . videoStartTime = parcel . readLong();
        file . recycleFileId = parcel . readInt();
        file . sourceDevice = parcel . readString();
        file . userName = parcel . readString();
        file . cryptType = parcel . readInt();
        file . fileSize = parcel . readInt();
        file . sourceType = parcel . readInt();
        file . coverPicUrl = parcel . readString();
        file . checkSum = parcel . readString();
        file . fileType = parcel . readInt();
        file . fileId = parcel . readString();
        com.videogo.model.v3.cloudspace.CloudSpaceFile result = file;
        // The finished instance is also stored under the key read from the parcel, so a later
        // occurrence of that key in the same read returns this object instead of decoding its
        // fields again.
        identityMap . put(identityKey, result);
        return result;
    }
}
}
