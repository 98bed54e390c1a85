/*
 * Pairs the video mode screen with its presenter: the screen asks to set a channel's mode, and the
 * presenter reports either the mode or an error.
 */
package com.videogo.devicesetting.videomode;

import com.videogo.ui.BaseContract;

/** The story machine's video mode page and its presenter. */
public interface VideoModeSettingWifiContract {

    interface Presenter extends BaseContract.Presenter {
        void setVideoMode(String deviceSerial, int channelNo, int mode);
    }

    interface View extends BaseContract.View<Presenter> {
        void onSetVideoModeSuccess(int mode);

        void onSetVideoModeFailed(int errorCode, String msg);
    }
}
