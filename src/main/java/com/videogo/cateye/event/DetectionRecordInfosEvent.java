package com.videogo.cateye.event;

import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

/** Posted when the detection record list has loaded, with the records. */
public class DetectionRecordInfosEvent {
    public final List<DetectionRecordInfo> detectionRecordInfos;

    public DetectionRecordInfosEvent(List<DetectionRecordInfo> detectionRecordInfos) {
        this.detectionRecordInfos = detectionRecordInfos;
    }
}
