/*
 * Manages one two-way talk with a camera channel through the shared stream client. Callers first
 * set the handler, camera and device, then start and stop the talk. startVoiceTalk and
 * stopVoiceTalk report progress as handler messages, while the startTalkBy and stopTalkBy methods
 * throw KeeperSDKException instead and send no messages. The talking, microphone, speaker, volume
 * and mode flags are guarded by the instance lock. Each open talk is kept in the static TALKING
 * set, so updateSpeakerType can apply the app's speaker mode to all of them at once.
 */
package com.videogo.voicetalk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ez.stream.EZStreamClientManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.play.component.base.item.KeeperSDKException;
import com.videogo.play.component.base.item.RemoteDeviceInfo;
import com.videogo.player.StreamClientManager;

/**
 * Opens and closes the talk with the camera's channel through the stream client and tells the
 * handler how it went.
 */
public class VoiceTalkManager implements IVoiceTalkManager {

    /**
     * Message codes sent to the handler. arg1 of a FAIL message carries an error code, and arg1 of
     * MSG_SET_TALK_MODE_SUCCESS carries the new TALK_MODE_ value.
     */
    public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
    public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    public static final int MSG_REALPLAY_VOICETALK_STOP = 115;
    public static final int MSG_REALPLAY_VOICETALK_START = 116;
    public static final int MSG_SET_TALK_MODE_SUCCESS = 145;

    /**
     * Sent as arg1 of MSG_REALPLAY_VOICETALK_FAIL or carried by a KeeperSDKException; nonzero
     * stream client results are passed on the same way.
     */
    public static final int ERROR_NO_CAMERA = 360001;
    public static final int ERROR_DEVICE_OFFLINE = 360002;

    private final Context context;
    private Handler handler;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfoEx deviceInfoEx;
    private boolean doorVideo;
    private boolean nvrCameraTalk;
    private boolean duplex;
    private boolean talking;
    private boolean microphoneOpen;
    /**
     * Starts on the loudspeaker, with volume 50 on the 0 to 100 scale that setVolume keeps.
     */
    private boolean speaker = true;
    private int volume = 50;

    /** The talks going on now, whose speaker follows the phone's audio route (see updateSpeakerType). */
    static final java.util.Set<VoiceTalkManager> TALKING = java.util.Collections.newSetFromMap(
            new java.util.concurrent.ConcurrentHashMap<VoiceTalkManager, Boolean>());

    /** Puts the sound of every talk going on on the speaker or the headset, as AppManager's speaker mode says (1 speaker). */
    public static void updateSpeakerType() {
        // Speaker mode 1 turns the loudspeaker on for every talk in TALKING; any other value
        // selects the earpiece.
        boolean speaker = com.videogo.main.AppManager.getInstance().getSpeakerMode() == 1;
        for (VoiceTalkManager manager : TALKING) {
            manager.setSpeakerType(speaker);
        }
    }

    public VoiceTalkManager(Context context, boolean duplex) {
        this.context = context;
        this.duplex = duplex;
        // In duplex talk both ends send all the time; in half-duplex the phone listens first
        this.microphoneOpen = duplex;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
    }

    @Override
    public void setDoorVideoType(boolean doorVideo) {
        this.doorVideo = doorVideo;
    }

    @Override
    public void setNvrCameraTalk(boolean nvrCameraTalk) {
        this.nvrCameraTalk = nvrCameraTalk;
    }

    @Override
    public synchronized void setDuplexMode(boolean duplex) {
        this.duplex = duplex;
        // Entering duplex forces the microphone open. Going back to half-duplex keeps its state,
        // so true stays true until setVoiceTalkMicrophone(false).
        microphoneOpen = duplex || microphoneOpen;
    }

    @Override
    public void switchTalkMode(boolean duplex) {
        setDuplexMode(duplex);
        // arg1 is 1 for duplex and 0 for half-duplex.
        send(MSG_SET_TALK_MODE_SUCCESS, duplex ? TALK_MODE_DUPLEX : TALK_MODE_HALF, 0);
    }

    @Override
    public synchronized boolean isDuplexMode() {
        return duplex;
    }

    private EZStreamClientManager client() {
        return StreamClientManager.getInstance().getEZStreamClientManager();
    }

    private int talkChannel() {
        // Callers check cameraInfoEx for null before calling this.
        return cameraInfoEx.getChannelNo();
    }

    public boolean isNvrCameraTalk() {
        return nvrCameraTalk;
    }

    @Override
    public void startVoiceTalk() {
        // START is always sent first, then exactly one FAIL or SUCCESS.
        send(MSG_REALPLAY_VOICETALK_START, 0, 0);
        if (cameraInfoEx == null || deviceInfoEx == null) {
            send(MSG_REALPLAY_VOICETALK_FAIL, ERROR_NO_CAMERA, 0);
            return;
        }
        if (!deviceInfoEx.isOnline()) {
            send(MSG_REALPLAY_VOICETALK_FAIL, ERROR_DEVICE_OFFLINE, 0);
            return;
        }
        // A nonzero result from the stream client becomes arg1 of the FAIL message.
        int result = client().startVoiceTalk(deviceInfoEx.getDeviceID(), talkChannel());
        if (result != 0) {
            send(MSG_REALPLAY_VOICETALK_FAIL, result, 0);
            return;
        }
        synchronized (this) {
            talking = true;
        }
        // Added only after the flag is set, so updateSpeakerType reaches only talks that actually
        // opened.
        TALKING.add(this);
        send(MSG_REALPLAY_VOICETALK_SUCCESS, 0, 0);
    }

    @Override
    public void stopVoiceTalk() {
        boolean wasTalking;
        // Reading and clearing the flag under one lock means two concurrent stops close the stream
        // at most once.
        synchronized (this) {
            wasTalking = talking;
            talking = false;
            TALKING.remove(this);
            // Resets the microphone to the mode's default: open for duplex, closed for
            // half-duplex.
            microphoneOpen = duplex;
        }
        if (wasTalking && deviceInfoEx != null && cameraInfoEx != null) {
            client().stopVoiceTalk(deviceInfoEx.getDeviceID(), talkChannel());
        }
        // STOP is sent even when no talk was open.
        send(MSG_REALPLAY_VOICETALK_STOP, 0, 0);
    }

    @Override
    public void stopTalk() {
        stopVoiceTalk();
    }

    @Override
    public synchronized boolean isTalking() {
        return talking;
    }

    @Override
    public synchronized void setVoiceTalkMicrophone(boolean open) {
        // Duplex talk keeps the microphone open
        microphoneOpen = duplex || open;
    }

    @Override
    public synchronized boolean isMicrophoneOpen() {
        return microphoneOpen;
    }

    @Override
    public synchronized void setVoiceTalkStatus(boolean talking) {
        setVoiceTalkMicrophone(talking);
    }

    @Override
    public synchronized void setSpeakerType(boolean speaker) {
        this.speaker = speaker;
    }

    @Override
    public synchronized boolean isSpeaker() {
        return speaker;
    }

    private void checkTalkLogin() throws KeeperSDKException {
        // An empty session ID means no logged-in user, so the talk is refused before any stream
        // call.
        if (android.text.TextUtils.isEmpty(com.videogo.util.LocalInfo.getInstance().getSessionID())) {
            throw new KeeperSDKException(KeeperSDKException.ERROR_USER_NOT_LOGIN);
        }
    }

    private void startTalkWith(String deviceSerial) throws KeeperSDKException {
        checkTalkLogin();
        // Unlike startVoiceTalk, failures here are thrown, no handler message is sent, and the
        // device's online state is not checked.
        if (cameraInfoEx == null || deviceSerial == null) {
            throw new KeeperSDKException(ERROR_NO_CAMERA);
        }
        int result = client().startVoiceTalk(deviceSerial, talkChannel());
        if (result != 0) {
            throw new KeeperSDKException(result);
        }
        synchronized (this) {
            talking = true;
        }
        TALKING.add(this);
    }

    private void stopTalkWith(String deviceSerial) {
        synchronized (this) {
            talking = false;
            TALKING.remove(this);
            microphoneOpen = duplex;
        }
        // Same reset as stopVoiceTalk, but without checking the talking flag, so the stream client
        // is asked to stop whenever a serial and camera are known.
        if (deviceSerial != null && cameraInfoEx != null) {
            client().stopVoiceTalk(deviceSerial, talkChannel());
        }
    }

    @Override
    public void startTalkByCamera(RemoteDeviceInfo remoteDeviceInfo) throws KeeperSDKException {
        // Uses the camera's own device and ignores the argument; startTalkByDevice uses the passed
        // device's serial with this camera's channel.
        startTalkWith(deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null);
    }

    @Override
    public void startTalkByDevice(RemoteDeviceInfo remoteDeviceInfo) throws KeeperSDKException {
        startTalkWith(remoteDeviceInfo.deviceSerial);
    }

    @Override
    public void stopTalkByDevice(RemoteDeviceInfo remoteDeviceInfo) {
        stopTalkWith(remoteDeviceInfo.deviceSerial);
    }

    @Override
    public void stopTalkByCamera() {
        stopTalkWith(deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null);
    }

    /**
     * Starts true; only the two methods below read or write it.
     */
    private boolean talkerOpened = true;

    @Override
    public synchronized boolean isTalkerOpened() {
        return talkerOpened;
    }

    @Override
    public synchronized void setTalkerOpened(boolean opened) {
        talkerOpened = opened;
    }

    @Override
    public synchronized void setVolume(int volume) {
        // Clamps into 0 to 100, so 150 becomes 100 and -5 becomes 0.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    public synchronized int getVolume() {
        return volume;
    }

    private void send(int what, int arg1, int arg2) {
        // Read once into a local, so the handler checked for null is the one messaged even if
        // setHandler runs in between.
        Handler target = handler;
        if (target != null) {
            target.sendMessage(Message.obtain(target, what, arg1, arg2));
        }
    }
}
