package com.videogo.xrouter.service;

import android.os.Handler;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Live-view work that other modules call: the play token, pre-connections, pan-tilt and speaker.
 */
public interface RealPlayService extends IProvider {
    String getPlayToken();

    void clearPreConnect();

    boolean isPreConnecting(String deviceSerial);

    void releasePtzControl(String deviceSerial);

    void setPtzCommand(String deviceSerial, boolean isStop, int command, int speed, Handler handler);

    void updateSpeakerType();
}
