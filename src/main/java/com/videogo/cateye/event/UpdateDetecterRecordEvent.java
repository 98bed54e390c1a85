package com.videogo.cateye.event;

import com.videogo.model.v3.cateye.DetectionRecordInfo;

/** Posted when a detection record was changed (marked, corrected) on its detail screen. */
public class UpdateDetecterRecordEvent {
    public final DetectionRecordInfo detectionRecordInfo;

    public UpdateDetecterRecordEvent(DetectionRecordInfo detectionRecordInfo) {
        this.detectionRecordInfo = detectionRecordInfo;
    }
}
