/*
 * Talk statistics event whose public fields are filled by the call screens, for example roomId
 * when answering and hangup when ending a call. Gson serializes the fields under their
 * SerializedName keys, and the event name app_watch_videoTalk is passed to BaseEvent.
 */
package com.videogo.videotalk;

import com.oblatix.ezvizlog.BaseEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.util.LocalInfo;

public class VideoTalkEvent extends BaseEvent {
    @SerializedName("clientType")
    public int clientType = 13;

    @SerializedName("clnver")
    public String clnver = LocalInfo.getInstance().getVersionName(false);

    @SerializedName("callee")
    public String callee;

    @SerializedName("caller")
    public String caller;

    @SerializedName("ip")
    public String serverIp;

    @SerializedName("port")
    public int serverPort;

    @SerializedName("token")
    public String token;

    /**
     * Declared long while the answer listener stores an int room id, so the value widens without
     * loss.
     */
    @SerializedName("roomId")
    public long roomId;

    @SerializedName("ret")
    public long ret;

    @SerializedName("hangup")
    public int hangup;

    @SerializedName("roomCreate_t")
    public long createTime;

    @SerializedName("display_t")
    public long displayTime;

    @SerializedName("start_t")
    public long startTime;

    @SerializedName("stop_t")
    public long stopTime;

    @SerializedName("talkType")
    public int talkType;

    @SerializedName("delayTimeStat")
    public double delayTimeStat;

    @SerializedName("delaySlight")
    public float delaySlight;

    @SerializedName("delayMiddle")
    public float delayMiddle;

    @SerializedName("delaySerious")
    public float delaySerious;

    public VideoTalkEvent() {
        super("app_watch_videoTalk");
    }

}
