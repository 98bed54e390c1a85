package com.videogo.model.v3.message;

import org.parceler.Parcel;

/** What analysis found in an alarm's picture: a type (human, car, pet) and its description. */
@Parcel
public class AlarmExtensionInfo {
    public String desc;
    public String type;

    public String realmGet$desc() {
        return desc;
    }

    public String realmGet$type() {
        return type;
    }

}
