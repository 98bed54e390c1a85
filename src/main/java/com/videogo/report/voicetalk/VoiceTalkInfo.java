package com.videogo.report.voicetalk;

import com.videogo.report.base.ReportInfo;

/** One child record of a voice-talk report: a raw JSON string, written out as it is. */
public class VoiceTalkInfo extends ReportInfo {
    private String subStatisticeJson;

    public String getSubStatisticeJson() {
        return subStatisticeJson;
    }

    public void setSubStatisticeJson(String subStatisticeJson) {
        this.subStatisticeJson = subStatisticeJson;
    }
}
