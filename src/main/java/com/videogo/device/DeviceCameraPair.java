/*
 * Carries one boolean, groupId, between screens as a Parcelable. It is written as an int, 1 for
 * true and 0 for false, and read back the same way.
 */
package com.videogo.device;

import android.os.Parcel;
import android.os.Parcelable;

/** A device and camera picked for sharing; handed to the friend picker as a Parcelable. */
public class DeviceCameraPair implements Parcelable {
    public boolean groupId;

    public DeviceCameraPair() {
    }

    /**
     * Any nonzero int reads back as true. This read must stay in step with writeToParcel.
     */
    protected DeviceCameraPair(Parcel in) {
        groupId = in.readInt() != 0;
    }

    public void setGroupId(boolean groupId) {
        this.groupId = groupId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceCameraPair> CREATOR = new Creator<DeviceCameraPair>() {
        @Override
        public DeviceCameraPair createFromParcel(Parcel in) {
            return new DeviceCameraPair(in);
        }

        @Override
        public DeviceCameraPair[] newArray(int size) {
            return new DeviceCameraPair[size];
        }
    };
}
