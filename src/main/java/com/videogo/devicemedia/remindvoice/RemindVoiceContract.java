/*
 * Reminder voices are added, renamed or deleted through the presenter with a VoiceInfo. The view
 * hears each result through a matching success handler, which gets a VoiceInfo, or a fail handler,
 * which gets the exception.
 */
package com.videogo.devicemedia.remindvoice;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.ui.BaseContract;

/**
 * A device's reminder voices (RemindVoiceActivity) and its presenter: adding a recorded voice,
 * renaming one, deleting one.
 */
public interface RemindVoiceContract {

    interface Presenter extends BaseContract.Presenter {
        void addRemindVoice(VoiceInfo info);

        void deleteRemindVoice(VoiceInfo info);

        void setRemindVoiceName(VoiceInfo info);
    }

    interface View extends BaseContract.View<Presenter> {
        /**
         * The VoiceInfo comes from the presenter, not necessarily the object passed in.
         */
        void handleAddRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleAddRemindVoiceFail(VideoGoNetSDKException e);

        void handleSetRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleSetRemindVoiceFail(VideoGoNetSDKException e);

        void handleDeleteRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleDeleteRemindVoiceFail(VideoGoNetSDKException e);
    }
}
