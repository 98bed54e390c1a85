package com.videogo.realplay;

/**
 * Extra information a device sends inside its stream: the PTZ head's angles (types 4097, 4099),
 * tracking state (4161) and the like.
 */
public class RealPlayerAdditionalInfo {

    public static final int TYPE_PTZ_ANGLE = 4097;
    public static final int TYPE_PTZ_LOG = 4099;
    public static final int TYPE_TRACE = 4161;

    public int additionalInfoType;
    public int horStartAng;
    public int horEndAng;
    public int horCurAng;
    public int verStartAng;
    public int verEndAng;
    public int verCurAng;
    public int isTraceEnable;
    public String uuid;

    public RealPlayerAdditionalInfo() {
    }

    public RealPlayerAdditionalInfo(int additionalInfoType) {
        this.additionalInfoType = additionalInfoType;
    }
}
