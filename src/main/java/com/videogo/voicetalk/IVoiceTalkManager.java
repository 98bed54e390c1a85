package com.videogo.voicetalk;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

/**
 * Two-way talk with one camera; progress is reported to the handler with the MSG_ codes of
 * VoiceTalkManager.
 */
public interface IVoiceTalkManager {

    int TALK_MODE_HALF = 0;
    int TALK_MODE_DUPLEX = 1;

    void setHandler(Handler handler);

    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);

    void setDoorVideoType(boolean doorVideo);

    void setNvrCameraTalk(boolean nvrCameraTalk);

    void setDuplexMode(boolean duplex);

    boolean isDuplexMode();

    /** Changes the talk mode and reports it to the handler (MSG_SET_TALK_MODE_SUCCESS). */
    void switchTalkMode(boolean duplex);

    /** Opens the talk; runs on a worker thread. */
    void startVoiceTalk();

    void stopVoiceTalk();

    void stopTalk();

    boolean isTalking();

    /** In half-duplex talk, whether the phone's microphone is the one sending. */
    void setVoiceTalkMicrophone(boolean open);

    boolean isMicrophoneOpen();

    void setVoiceTalkStatus(boolean talking);

    /** true = loudspeaker, false = earpiece. */
    void setSpeakerType(boolean speaker);

    boolean isSpeaker();

    /** Talk with the camera over the talk service; throws the service's error. */
    void startTalkByCamera(com.videogo.play.component.base.item.RemoteDeviceInfo remoteDeviceInfo)
            throws com.videogo.play.component.base.item.KeeperSDKException;

    /** Talk with a device (the recorder) over the talk service, for the camera behind it. */
    void startTalkByDevice(com.videogo.play.component.base.item.RemoteDeviceInfo remoteDeviceInfo)
            throws com.videogo.play.component.base.item.KeeperSDKException;

    void stopTalkByDevice(com.videogo.play.component.base.item.RemoteDeviceInfo remoteDeviceInfo);

    void stopTalkByCamera();

    /** Whether the device's voice is played (the talker), for every device type. */
    boolean isTalkerOpened();

    void setTalkerOpened(boolean opened);

    void setVolume(int volume);

    int getVolume();
}
