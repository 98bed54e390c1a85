package com.videogo.model.v3.device;

import org.parceler.Parcel;

/** One entry of a device type's add-flow material: a key ("T.." for a text, "P.." for a picture) and its text or picture path. */
@Parcel
public class DeviceBaseCofigVoListBean {
    public String key;
    public String value;
    /** The flow leaves out the element this key stands for. */
    public boolean hidden;

    public String getKey() {
        return key;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getValue() {
        return value;
    }
}
