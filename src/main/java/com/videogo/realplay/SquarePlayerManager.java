package com.videogo.realplay;

import android.content.Context;
import android.text.TextUtils;

import com.ez.stream.InitParam;

/**
 * Plays a public square video: a stream given by its address rather than by a device.
 */
public class SquarePlayerManager extends RealPlayerManager {

    /** The square stream has no address. */
    public static final int ERROR_NO_URL = 400004;

    /** Square videos come relayed by the stream server. */
    public static final int REALPLAY_TYPE_SQUARE = REALPLAY_TYPE_RELAY;

    private String streamUrl;
    private boolean hardDecode;

    public SquarePlayerManager(Context context) {
        super(context);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public boolean isHardDecode() {
        return hardDecode;
    }

    @Override
    public void startRealPlay(String rtspUrl) {
        setStopStatus(false);
        sendMessage(MSG_REALPLAY_CONNECTION_START, 0, 0, null);
        if (TextUtils.isEmpty(rtspUrl)) {
            sendMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_NO_URL, 0, null);
            return;
        }
        streamUrl = rtspUrl;
        InitParam param = new InitParam();
        param.szStreamUrl = rtspUrl;
        param.iStreamType = 1;
        setRealPlayType(REALPLAY_TYPE_SQUARE);
        sendMessage(MSG_REALPLAY_CONNECTION_SUCCESS, 0, 0, null);
        startPlayer(param);
    }
}
