package com.videogo.cateye.event;

import com.videogo.model.v3.cateye.BellCallRecordInfo;

/** Posted when a bell-call record was changed (read, deleted) on its detail screen. */
public class UpdateBellCallRecordEvent {
    public final BellCallRecordInfo bellCallRecordInfo;

    public UpdateBellCallRecordEvent(BellCallRecordInfo bellCallRecordInfo) {
        this.bellCallRecordInfo = bellCallRecordInfo;
    }
}
