package com.videogo.model.v3.message;

import org.parceler.Parcel;

/** A tag of alarm messages (person, vehicle...): its code, type and the texts the list and detail show. */
@Parcel
public class AlarmTagInfo {
    public String detailPageShowInfo;
    public String showInfo;
    public String tagCode;
    public String type;

    public String getDetailPageShowInfo() {
        return detailPageShowInfo;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getTagCode() {
        return tagCode;
    }

    public String getType() {
        return type;
    }

    public String extendInfo;
    public int isSubmit;

    public String getExtendInfo() {
        return extendInfo;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

}
