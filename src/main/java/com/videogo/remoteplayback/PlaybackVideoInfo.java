package com.videogo.remoteplayback;

/**
 * One segment of a playback request: the recording's sequence id (absent for a plain time range)
 * and the begin and end of the segment in milliseconds.
 */
public class PlaybackVideoInfo {

    private String seqId;

    private long beginTime;

    private long endTime;

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
