/*
 * Lets Parceler write and read a SimCardServiceInfo by wrapping it in its generated
 * SimCardServiceInfo$$Parcelable. A null input is written as a null parcelable and is read back as
 * null.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;

import org.parceler.ParcelConverter;

/**
 * Puts a SimCardServiceInfo into a parcel through its generated SimCardServiceInfo$$Parcelable.
 */
public class SimCardServiceInfoConverter implements ParcelConverter<SimCardServiceInfo> {

    @Override
    public void toParcel(SimCardServiceInfo input, Parcel parcel) {
        parcel.writeParcelable(input == null ? null : new SimCardServiceInfo$$Parcelable(input), 0);
    }

    @Override
    public SimCardServiceInfo fromParcel(Parcel parcel) {
        // The read uses this class's loader to find the wrapper class, and it must come at the
        // same position in the parcel as the matching write.
        SimCardServiceInfo$$Parcelable wrapped = parcel.readParcelable(SimCardServiceInfoConverter.class.getClassLoader());
        return wrapped == null ? null : wrapped.getParcel();
    }
}
