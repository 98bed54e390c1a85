/*
 * The view passes a VoiceInfo to the presenter to add, rename or delete a remind voice. Each
 * request reports back through a matching pair of handlers: success gets a VoiceInfo and failure
 * gets the exception.
 */
package com.videogo.devicemedia.newremindvoice;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.ui.BaseContract;

/**
 * A device's remind voices (NewRemindVoiceActivity) and its presenter: adding a recorded voice,
 * renaming one, deleting one.
 */
public interface NewRemindVoiceContract {

    interface Presenter extends BaseContract.Presenter {
        void addRemindVoice(VoiceInfo voiceInfo);

        void deleteRemindVoice(VoiceInfo voiceInfo);

        void setRemindVoiceName(VoiceInfo voiceInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        /**
         * Receives a VoiceInfo from the presenter, which may differ from the one passed to
         * addRemindVoice.
         */
        void handleAddRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleAddRemindVoiceFail(VideoGoNetSDKException e);

        void handleSetRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleSetRemindVoiceFail(VideoGoNetSDKException e);

        void handleDeleteRemindVoiceSuccess(VoiceInfo voiceInfo);

        void handleDeleteRemindVoiceFail(VideoGoNetSDKException e);
    }
}
