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

    /** What was found in the picture, by kind: the rectangles of each. */
    public java.util.Map<String, java.util.List<com.videogo.model.v3.cateye.FaceRect>> extendInfo;
    public int isSubmit;

    public java.util.Map<String, java.util.List<com.videogo.model.v3.cateye.FaceRect>> getExtendInfo() {
        return extendInfo;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

}
