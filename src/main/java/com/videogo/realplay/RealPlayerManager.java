/*
 * Plays one camera's live stream. startRealPlay checks the camera, the device and whether the
 * device is online, fills an InitParam and picks LAN, P2P or relay. startPlayer then builds the
 * SDK player (FEC or plain), binds the stored surface unless audio-only is on, and starts it. Its
 * listeners turn SDK events into handler messages. Settings made before play (surfaces, sound,
 * audio-only) are kept in fields and also applied to a player that already exists. The player
 * reference is swapped under this object's monitor and stopStatus is volatile, so a stopRealPlay
 * on another thread makes startPlayer quit or its callbacks be ignored.
 */
package com.videogo.realplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.InitParam;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.player.StreamClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plays one camera's live stream through the stream SDK's player and reports the outcome to the
 * handler with the message codes below.
 */
public class RealPlayerManager implements IRealPlayerManager {

    /**
     * The play messages this class posts come in this order: CONNECTION_START (124), then either
     * PLAY_FAIL (103) or CONNECTION_SUCCESS (125), then PLAY_START (126) when the player is
     * prepared and PLAY_SUCCESS (102) when frames play. PLAY_FAIL (103) is posted on an SDK error.
     */
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REALPLAY_RECORD_SUCCESS = 107;
    public static final int MSG_REALPLAY_RECORD_FAIL = 108;
    public static final int MSG_REALPLAY_CAPTURE_PICTURE_SUCCESS = 109;
    public static final int MSG_REALPLAY_CAPTURE_PICTURE_FAIL = 110;
    public static final int MSG_REALPLAY_PASSWORD_ERROR = 111;
    public static final int MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR = 112;
    public static final int MSG_REALPLAY_CONNECTION_START = 124;
    public static final int MSG_REALPLAY_CONNECTION_SUCCESS = 125;
    public static final int MSG_REALPLAY_PLAY_START = 126;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;

    /** The stream comes straight from the device over the LAN. */
    public static final int REALPLAY_TYPE_LAN = 2;
    /** The stream is relayed by the cloud; relayed play is time-limited. */
    public static final int REALPLAY_TYPE_RELAY = 3;
    /** The stream comes peer to peer from the device. */
    public static final int REALPLAY_TYPE_P2P = 4;

    /** Error codes reported with MSG_REALPLAY_PLAY_FAIL. */
    public static final int ERROR_DEVICE_OFFLINE = 400001;
    /**
     * Sent from startRealPlay when either the camera info or the device info is null.
     */
    public static final int ERROR_NO_CAMERA = 400002;
    /**
     * Used when the SDK reports MEDIA_ERROR_NO_SURFACE, whatever its detail code.
     */
    public static final int ERROR_NO_SURFACE = 400041;
    /**
     * Used only when the SDK error carries a detail code of 0; a nonzero detail code is passed to
     * the handler as it is.
     */
    public static final int ERROR_PLAYER = 400003;

    /**
     * Holds the application context when the passed context has one, so a capture directory can be
     * found without keeping the caller's context.
     */
    private final Context context;
    /**
     * Compared only with REALPLAY_TYPE_LAN. A LAN connection skips the online check and fixes the
     * play type to LAN.
     */
    private final int connectType;
    private final boolean fecMode;
    private final boolean hardDecode;

    private Handler handler;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfoEx deviceInfoEx;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Assistant surfaces keyed by index. A null texture removes the entry rather than storing
     * null.
     */
    private final Map<Integer, SurfaceTexture> assistantDisplays = new HashMap<>();
    private boolean soundOpen = true;
    private boolean audioOnly;
    private int forceStreamType;
    private boolean doorVideo;
    private int bizType;
    private boolean humanDetectStatus;
    private boolean temperaturePip;
    private boolean highTemperatureAlarm;
    private boolean superEyeEffect;
    private int playerScene;
    private int reportErrorCode;
    private int reportSubErrorCode;
    private String secretKey;
    private RectF displayRegion;
    /**
     * Per-window shown regions. Disabled or degenerate regions are stored as null, so
     * getDisplayRegion(n) returns null both for an unset window and for a disabled one.
     */
    private final Map<Integer, RectF> windowRegions = new HashMap<>();
    /**
     * -1 until controlMicroscope is first called; getMicroscopeControl returns it as the first
     * element.
     */
    private int microscopeOperation = -1;
    private int microscopeCenterX;
    private int microscopeCenterY;
    private long lastKeepAliveTime;
    private boolean talkMicrophoneOpen = true;

    /**
     * Starts true. startRealPlay clears it before the player exists, and stopRealPlay sets it. It
     * is volatile because the SDK listeners and getStopStatus read it without the monitor.
     */
    private volatile boolean stopStatus = true;
    private int realPlayType;
    /**
     * Written only inside synchronized blocks. Unsynchronized readers copy it into a local first,
     * so a concurrent stopRealPlay that nulls it cannot strike between the null check and the
     * call.
     */
    private EZMediaPlayer player;
    private IFecMediaPlayer fecMediaPlayer;
    private Bitmap lastPicture;
    private String traceId;
    /**
     * Gives callers a view of the current trace id and play state without exposing the SDK player.
     * isPlaying is false once stopRealPlay has cleared the player.
     */
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
        @Override
        public String getTraceId() {
            return traceId;
        }

        @Override
        public boolean isPlaying() {
            EZMediaPlayer current = player;
            return current != null && current.isPlaying();
        }
    };

    public RealPlayerManager(Context context) {
        this(context, 0, false, false);
    }

    public RealPlayerManager(Context context, int connectType, boolean fecMode) {
        this(context, connectType, fecMode, false);
    }

    public RealPlayerManager(Context context, int connectType, boolean fecMode, boolean hardDecode) {
        // A null context stays null. In that case captureDir falls back to the JVM temp directory.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectType = connectType;
        this.fecMode = fecMode;
        this.hardDecode = hardDecode;
        // The FEC wrapper exists only in FEC mode. startPlayer relies on it being non-null when
        // fecMode is true.
        if (fecMode) {
            fecMediaPlayer = new FecMediaPlayer();
        }
        // A random UUID per manager, handed out through getMediaPlayer().getTraceId().
        traceId = UUID.randomUUID().toString();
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
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

    @Override
    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public synchronized void setPlaySurface(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public synchronized void setPlaySurfaceEx(SurfaceTexture texture) {
        surfaceTexture = texture;
        if (player != null) {
            player.setDisplayEx(texture);
        }
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public synchronized void setAssistantDisplayEx(SurfaceTexture texture, int index) {
        if (texture == null) {
            assistantDisplays.remove(index);
        } else {
            assistantDisplays.put(index, texture);
        }
    }

    @Override
    public synchronized SurfaceTexture getAssistantDisplayEx(int index) {
        return assistantDisplays.get(index);
    }

    @Override
    public void setAssistantSurfaceSize(int width, int height, int index) {
        // The assistant views are drawn by the player, which draws nothing here
    }

    @Override
    public synchronized void setSoundOpen(boolean open) {
        soundOpen = open;
    }

    @Override
    public synchronized boolean openSound() {
        soundOpen = true;
        return player != null && player.playSound();
    }

    @Override
    public synchronized boolean closeSound() {
        soundOpen = false;
        return player != null && player.stopSound();
    }

    public synchronized boolean isSoundOpen() {
        return soundOpen;
    }

    @Override
    public synchronized void enableAudioOnlyMode() {
        audioOnly = true;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public synchronized void disableAudioOnlyMode() {
        audioOnly = false;
        if (player != null) {
            if (surfaceTexture != null) {
                player.setDisplayEx(surfaceTexture);
            } else {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    @Override
    public void setForceStreamType(int streamType) {
        forceStreamType = streamType;
    }

    @Override
    public void setDoorVideoType(boolean doorVideo) {
        this.doorVideo = doorVideo;
    }

    @Override
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setHumanDetectStatus(boolean status) {
        humanDetectStatus = status;
    }

    @Override
    public boolean getHumanDetectStatus() {
        return humanDetectStatus;
    }

    @Override
    public void setTemperatureMonitorStatus(boolean pipStatus, boolean highTemperatureAlarm) {
        temperaturePip = pipStatus;
        this.highTemperatureAlarm = highTemperatureAlarm;
    }

    @Override
    public void setEnableSuperEyeEffect(boolean enable, int mode, boolean save) {
        superEyeEffect = enable;
    }

    @Override
    public void setPlayerScene(boolean start, int scene) {
        // Stopping a scene resets it to 0, whatever scene number is passed.
        playerScene = start ? scene : 0;
    }

    @Override
    public void setDeviceRoiInfoContent(float left, float top, float right, float bottom) {
        // The region of interest is sent with the stream, which the stand-in player does not send
    }

    @Override
    public void setReportErrorCode(int errorCode, int subErrorCode) {
        reportErrorCode = errorCode;
        reportSubErrorCode = subErrorCode;
    }

    @Override
    public synchronized void setDisplayRegion(boolean enable, RectF original, RectF current) {
        displayRegion = shownRegion(enable, original, current);
    }

    @Override
    public synchronized void setDisplayRegion(int regionNum, boolean enable, RectF original, RectF current) {
        windowRegions.put(regionNum, shownRegion(enable, original, current));
    }

    @Override
    public synchronized RectF getDisplayRegion(int regionNum) {
        return windowRegions.get(regionNum);
    }

    /**
     * Converts the visible rectangle into fractions of the scaled picture. For example, original
     * (0,0,100,100) inside current (-100,-100,200,200), a width of 300, gives left
     * (0+100)/300≈0.33, top ≈0.33, right (100+100)/300≈0.67 and bottom ≈0.67. A disabled request,
     * a null rectangle or an original with zero or negative width or height yields null.
     */
    private static RectF shownRegion(boolean enable, RectF original, RectF current) {
        if (!enable || original == null || current == null || original.width() <= 0 || original.height() <= 0) {
            return null;
        }
        // The shown part, as a share of the whole picture
        return new RectF((original.left - current.left) / current.width(),
                (original.top - current.top) / current.height(),
                (original.right - current.left) / current.width(),
                (original.bottom - current.top) / current.height());
    }

    @Override
    public synchronized RectF getDisplayRegion() {
        return displayRegion;
    }

    public int getReportErrorCode() {
        return reportErrorCode;
    }

    void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    String getSecretKey() {
        return secretKey;
    }

    /** Stream type asked for: the forced one if any, else from the camera's video level (0 = sub). */
    int getStreamType() {
        // Any positive forced type wins. 0 or a negative value falls back to the camera's video
        // level.
        if (forceStreamType > 0) {
            return forceStreamType;
        }
        return cameraInfoEx != null && cameraInfoEx.getVideoLevel() == 0 ? 2 : 1;
    }

    @Override
    public void startRealPlay(String rtspUrl) throws Exception {
        // Cleared first so startPlayer proceeds. If stopRealPlay sets it again before startPlayer
        // takes the monitor, no player is created.
        stopStatus = false;
        sendMessage(MSG_REALPLAY_CONNECTION_START, 0, 0, null);
        if (cameraInfoEx == null || deviceInfoEx == null) {
            sendMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_NO_CAMERA, 0, null);
            return;
        }
        // Only non-LAN connections require the device to be online.
        if (connectType != REALPLAY_TYPE_LAN && !deviceInfoEx.isOnline()) {
            sendMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_DEVICE_OFFLINE, 0, null);
            return;
        }
        InitParam param = new InitParam();
        param.szDevSerial = deviceInfoEx.getDeviceID();
        param.iChannelNumber = cameraInfoEx.getChannelNo();
        param.iStreamType = getStreamType();
        param.szPermanetkey = secretKey;
        // For example, connectType 0 with getInLan() == 1 gives P2P (4), and any other getInLan()
        // value gives RELAY (3). getPlayType turns these into "p2p" or "relay".
        if (connectType == REALPLAY_TYPE_LAN) {
            realPlayType = REALPLAY_TYPE_LAN;
        } else if (deviceInfoEx.getInLan() == 1) {
            realPlayType = REALPLAY_TYPE_P2P;
        } else {
            realPlayType = REALPLAY_TYPE_RELAY;
        }
        sendMessage(MSG_REALPLAY_CONNECTION_SUCCESS, 0, 0, null);
        startPlayer(param);
    }

    /** Creates the SDK player for {@code param}, binds the display and the listeners, and starts it. */
    protected void startPlayer(InitParam param) {
        final EZMediaPlayer newPlayer;
        // The first locked block re-checks the stop flag, builds the player, binds the display and
        // publishes it as player. It all happens under the monitor so that stopRealPlay sees
        // either no player or a fully bound one.
        synchronized (this) {
            if (stopStatus) {
                return;
            }
            // The FEC player is handed to the wrapper created in the constructor and is also used
            // as the ordinary player for everything else.
            if (fecMode) {
                EZFECMediaPlayer fecPlayer = new EZFECMediaPlayer(
                        StreamClientManager.getInstance().getEZStreamClientManager(), param);
                fecMediaPlayer.setFecMediaPlayer(fecPlayer, 1);
                newPlayer = fecPlayer;
            } else {
                newPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), param);
            }
            if (!audioOnly) {
                if (surfaceTexture != null) {
                    newPlayer.setDisplayEx(surfaceTexture);
                } else {
                    newPlayer.setDisplay(surfaceHolder);
                }
            }
            player = newPlayer;
        }
        newPlayer.setOnInfoListener(new EZMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(EZMediaPlayer mp, EZMediaPlayer.MediaInfo info) {
                // Callbacks that arrive after a stop, or from a player that has since been
                // replaced, are ignored and reported as unhandled.
                if (stopStatus || mp != player) {
                    return false;
                }
                if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED) {
                    sendMessage(MSG_REALPLAY_PLAY_START, 0, 0, null);
                    // Sound starts at the prepared stage only if soundOpen is still true at that
                    // moment.
                    if (soundOpen) {
                        mp.playSound();
                    }
                } else if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING) {
                    sendMessage(MSG_REALPLAY_PLAY_SUCCESS, 0, 0, null);
                }
                return true;
            }
        });
        newPlayer.setOnErrorListener(new EZMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(EZMediaPlayer mp, EZMediaPlayer.MediaError error, int detailErrorCode) {
                if (stopStatus || mp != player) {
                    return false;
                }
                // For example, MEDIA_ERROR_NO_SURFACE gives 400041, another error with detail code
                // 0 gives 400003, and a detail code of 5 is reported as 5.
                int code = error == EZMediaPlayer.MediaError.MEDIA_ERROR_NO_SURFACE ? ERROR_NO_SURFACE
                        : detailErrorCode != 0 ? detailErrorCode : ERROR_PLAYER;
                sendMessage(MSG_REALPLAY_PLAY_FAIL, code, 0, null);
                return true;
            }
        });
        // Listeners are attached outside the monitor. This check stops start() from being called
        // on a player that stopRealPlay released in the meantime.
        synchronized (this) {
            if (player != newPlayer) {
                return;
            }
            newPlayer.start();
        }
    }

    /** Marks the stream as started (before the player is made) or stopped. */
    protected void setStopStatus(boolean stopped) {
        stopStatus = stopped;
    }

    protected void setRealPlayType(int realPlayType) {
        this.realPlayType = realPlayType;
    }

    @Override
    public void stopRealPlay() {
        EZMediaPlayer old;
        synchronized (this) {
            // The stop flag is raised and player cleared under the monitor before release. The
            // listeners and startPlayer's second check then already treat the old player as gone.
            stopStatus = true;
            old = player;
            player = null;
        }
        if (old != null) {
            old.stopSound();
            old.release();
        }
        // Closes the FEC play whenever the wrapper exists, even if no player was ever made.
        if (fecMediaPlayer != null) {
            fecMediaPlayer.closeFecPlay();
        }
    }

    @Override
    public boolean getStopStatus() {
        return stopStatus;
    }

    @Override
    public int getRealPlayType() {
        return realPlayType;
    }

    @Override
    public String getPlayType() {
        // Before any play, realPlayType is 0 and this returns "none".
        switch (realPlayType) {
            case REALPLAY_TYPE_LAN:
                return "lan";
            case REALPLAY_TYPE_RELAY:
                return "relay";
            case REALPLAY_TYPE_P2P:
                return "p2p";
            default:
                return "none";
        }
    }

    @Override
    public String getPlayInfo() {
        // Builds text such as "type:p2p stream:main size:1920*1080 playing:true flow:2048". The
        // size and playing parts appear only while a player exists.
        EZMediaPlayer current = player;
        StringBuilder builder = new StringBuilder();
        builder.append("type:").append(getPlayType());
        builder.append(" stream:").append(getStreamType() == 2 ? "sub" : "main");
        if (current != null) {
            builder.append(" size:").append(current.getVideoWidth()).append('*').append(current.getVideoHeight());
            builder.append(" playing:").append(current.isPlaying());
        }
        builder.append(" flow:").append(getStreamFlow());
        return builder.toString();
    }

    @Override
    public long getStreamFlow() {
        EZMediaPlayer current = player;
        return current == null ? 0L : current.getStreamFlow();
    }

    @Override
    public IFecMediaPlayer getFECMediaPlayer() {
        return fecMediaPlayer;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public Bitmap getPicture() {
        return lastPicture;
    }

    private File captureDir() {
        // Uses a "realplay" folder under the app cache directory, or under the JVM temp directory
        // when there is no context, and creates it if missing.
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "realplay");
        dir.mkdirs();
        return dir;
    }

    /** Writes the current frame to a file; null when nothing plays. */
    String captureToFile(String filePath) {
        // Returns null when there is no player, when it is not playing, or when the SDK capture
        // returns nonzero. An empty path becomes a .jpg file named by the current milliseconds.
        EZMediaPlayer current = player;
        if (current == null || !current.isPlaying()) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            filePath = new File(captureDir(), System.currentTimeMillis() + ".jpg").getPath();
        }
        if (current.capture(filePath) != 0) {
            return null;
        }
        return filePath;
    }

    @Override
    public Bitmap capturePicture() {
        // The file is only a carrier for decoding, so it is deleted after decoding. lastPicture
        // changes only when decoding succeeds.
        String path = captureToFile(null);
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        new File(path).delete();
        if (bitmap != null) {
            lastPicture = bitmap;
        }
        return bitmap;
    }

    @Override
    public Bitmap capture(Bundle bundle) {
        // Unlike capturePicture, this keeps the file and, when a bundle is given, stores its path
        // under "capture_path".
        String path = captureToFile(null);
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bundle != null) {
            bundle.putString("capture_path", path);
        }
        if (bitmap != null) {
            lastPicture = bitmap;
        }
        return bitmap;
    }

    @Override
    public boolean startRecord(String filePath) {
        EZMediaPlayer current = player;
        // True only when a player exists and the SDK returns 0.
        return current != null && current.startRecordingEx(filePath) == 0;
    }

    @Override
    public boolean stopRecord() {
        EZMediaPlayer current = player;
        return current != null && current.stopRecordingEx() == 0;
    }

    @Override
    public boolean isRecording() {
        EZMediaPlayer current = player;
        return current != null && current.isRecording();
    }

    @Override
    public boolean stopRemoteRecord() {
        return stopRecord();
    }

    @Override
    public void sendKeepAliveCmd() {
        // Only records the time of the call. getLastKeepAliveTime returns it, and it stays 0 until
        // the first call.
        lastKeepAliveTime = System.currentTimeMillis();
    }

    public long getLastKeepAliveTime() {
        return lastKeepAliveTime;
    }

    @Override
    public synchronized void closeTalkMicrophone(String reason) {
        talkMicrophoneOpen = false;
    }

    public synchronized boolean isTalkMicrophoneOpen() {
        return talkMicrophoneOpen;
    }

    @Override
    public synchronized void controlMicroscope(Activity activity, int operationType, int centerX, int centerY) {
        microscopeOperation = operationType;
        microscopeCenterX = centerX;
        microscopeCenterY = centerY;
    }

    public synchronized int[] getMicroscopeControl() {
        // Returns a fresh array in the order operation, centerX, centerY, so callers cannot change
        // the stored values.
        return new int[]{microscopeOperation, microscopeCenterX, microscopeCenterY};
    }

    /** The target frame data of super resolution last handed to the player. */
    private byte[] srTargetFrameData;

    void setSRTargetFrameData(byte[] frameData) {
        srTargetFrameData = frameData;
    }

    /**
     * Messages are dropped while no handler is set. A Message is taken from Android's pool and
     * addressed to the handler read once into a local.
     */
    void sendMessage(int what, int arg1, int arg2, Object obj) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        Message msg = Message.obtain(target, what, arg1, arg2, obj);
        target.sendMessage(msg);
    }
}
