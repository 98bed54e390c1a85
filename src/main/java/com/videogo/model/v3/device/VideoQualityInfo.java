package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class VideoQualityInfo {
    /** The stream this quality plays: 1 the main (high) stream, 2 the sub (low) one. */
    public int streamType;
}
