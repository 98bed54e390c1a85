/*
 * Writes a present face rectangle as four doubles and rebuilds it from them. The Parceler base
 * class writes its own null marker first, so these two methods never receive null.
 */
package com.videogo.alarm;

import android.os.Parcel;

import com.videogo.model.v3.cateye.FaceRect;

import org.parceler.converter.NullableParcelConverter;

/** Parcels a face rectangle (x, y, width, height) for the face data parcelled with messages. */
public class FaceRectParcelConverter extends NullableParcelConverter<FaceRect> {

    @Override
    public void nullSafeToParcel(FaceRect rect, Parcel parcel) {
        parcel.writeDouble(rect.x);
        parcel.writeDouble(rect.y);
        parcel.writeDouble(rect.width);
        parcel.writeDouble(rect.height);
    }

    @Override
    public FaceRect nullSafeFromParcel(Parcel parcel) {
        FaceRect rect = new FaceRect();
        // The reads must keep the order of the writes: x, y, width, height. Swapping any pair
        // would silently transpose coordinates.
        rect.x = parcel.readDouble();
        rect.y = parcel.readDouble();
        rect.width = parcel.readDouble();
        rect.height = parcel.readDouble();
        return rect;
    }
}
