// Stand-in for the video talk SDK (native; can't load on the JVM). It keeps the call in memory: a
// caller (role 0) gets its room at once; an answerer (role 1) joins the room it was given and the
// caller's first frame is reported as shown; role 2 hangs up. The events come on the main
// thread, as the SDK posts them.
package com.oblatix.videotalk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.ui.CameraLivingView;

import java.util.concurrent.atomic.AtomicInteger;

public class EZVideoTalk {
    private static final AtomicInteger NEXT_ROOM = new AtomicInteger(1000);

    private final CameraLivingView livingView;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EZLogCallback logCallback;
    private EZMessageCallBack messageCallBack;
    private CameraConfiguration cameraConfiguration;
    private VideoConfiguration videoConfiguration;
    private boolean started;
    private boolean speakerOn = true;
    private boolean frontCamera = true;
    private int roomId = -1;

    public EZVideoTalk(CameraLivingView livingView, Context context) {
        this.livingView = livingView;
        this.context = context;
    }

    public void setLogCallBack(EZLogCallback callback) {
        logCallback = callback;
    }

    public void setOnTalkStatusChangeListener(EZMessageCallBack callBack) {
        messageCallBack = callBack;
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        cameraConfiguration = configuration;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
    }

    /** Starts the call the parameters describe (role 0 calls, 1 answers). */
    public void start(final JNAApi.EZ_TALK_PARAM param) {
        if (param.m_iCltRole == 2) {
            // role 2 refuses or hangs up the call in the room given
            log("hang up room " + param.m_iRoomId + " reason " + param.m_iReason);
            started = false;
            return;
        }
        started = true;
        log("start role " + param.m_iCltRole + " room " + param.m_iRoomId);
        final boolean caller = param.m_iCltRole == 0;
        roomId = caller ? NEXT_ROOM.incrementAndGet() : param.m_iRoomId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EZMessageCallBack callBack = messageCallBack;
                if (!started || callBack == null) {
                    return;
                }
                if (caller) {
                    callBack.onRoomCreated(roomId);
                } else {
                    callBack.onJoinRoom(1);
                    callBack.onFirstFrameDisplayed(0, 0);
                }
            }
        });
    }

    public void stop() {
        if (started) {
            log("stop room " + roomId);
        }
        started = false;
    }

    public void release() {
        stop();
        messageCallBack = null;
        logCallback = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void switchFrontCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void stopRemoteVideoRecord() {
    }

    public void stopLocalVideoRecord() {
    }

    private void log(String text) {
        if (logCallback != null) {
            logCallback.onRcvLog(3, text);
        }
    }
}
