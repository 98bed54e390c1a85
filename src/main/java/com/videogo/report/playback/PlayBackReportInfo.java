/*
 * Builds one playback report: a parent record with client version, hardware code, the device,
 * channel and NAT type played, the trace id, playback and cloud type, whether a video password
 * was typed, timing and the player's root statistics, plus one child record per sub-statistics
 * JSON string. getAllJSONString returns the parent first and the children after it.
 */
package com.videogo.report.playback;

import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayBackReportInfo extends ReportInfo {

    @Serializable(name = "clnver")
    public String clnver;

    @Serializable(name = "systemName")
    public String systemName = "app_video_playback_main";

    @Serializable(name = "hardwareCode")
    public String hardwareCode = "";

    @Serializable(name = "dev_sn")
    public String deviceSN = "";

    @Serializable(name = "dev_ch")
    public int deviceChannel;

    @Serializable(name = "nat_type")
    public int deviceNatType;

    @Serializable(name = "traceId")
    public String traceId = "";

    @Serializable(name = "pb_type")
    public int playbackType;

    @Serializable(name = "cloud_type")
    public int cloudType;

    @Serializable(name = "input_vc")
    public int inputVc;

    @Serializable(name = "start_t")
    public long startTime;

    @Serializable(name = "stop_t")
    public long stopTime;

    private String rootStaticJson;

    private final List<SubInfo> subInfoList = new ArrayList<>();

    public PlayBackReportInfo() {
        LocalInfo localInfo = LocalInfo.getInstance();
        clnver = localInfo.getVersionName(true);
        hardwareCode = localInfo.getHardwareCode();
    }

    public void setInputVc(int inputVc) {
        this.inputVc = inputVc;
    }

    public int getInputVc() {
        return inputVc;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Marks the end of the playback now. */
    public void setStopTime() {
        this.stopTime = System.currentTimeMillis();
    }

    public String getRootStaticJson() {
        return rootStaticJson;
    }

    public void setRootStaticJson(String rootStaticJson) {
        this.rootStaticJson = rootStaticJson;
    }

    /** Each string of the list (a null list adds none) becomes one child record. */
    public void addPlayBackInfo(List<String> list) {
        if (list == null) {
            return;
        }
        for (String json : list) {
            subInfoList.add(new SubInfo(json));
        }
    }

    public String[] getAllJSONString() {
        String[] jsonList = new String[1 + subInfoList.size()];
        jsonList[0] = getJSONString(rootStaticJson);
        for (int i = 0; i < subInfoList.size(); i++) {
            SubInfo child = subInfoList.get(i);
            jsonList[i + 1] = child.getJSONString(child.json);
        }
        return jsonList;
    }

    /** One child record: a sub-statistics JSON string, written out as it is. */
    static class SubInfo extends ReportInfo {
        final String json;

        SubInfo(String json) {
            this.json = json;
        }
    }
}
