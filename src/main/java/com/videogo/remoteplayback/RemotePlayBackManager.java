/*
 * Plays one camera's recordings through the stream SDK's EZMediaPlayer and reports each step to a
 * Handler. The setCameraInfo variants pick the source: the camera's own device, the recorder it is
 * linked to (on the recorder's channel), or the cloud store. startRemotePlayBack checks the device
 * key and searches the day's device and cloud files once. It then plays the first file that
 * overlaps the asked span, falling to startCloudPlayBack for cloud files. Both paths end in
 * startPlayer, which swaps the player under the object's lock and wires listeners that ignore any
 * player but the current one. currentState, player, secretKey and the aborted flag are shared
 * between the caller's threads and the player's callbacks.
 */
package com.videogo.remoteplayback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.DownloadCloudParam;
import com.ez.stream.InitParam;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.player.PlayState;
import com.videogo.player.StreamClientManager;
import com.videogo.util.EZDateFormat;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Plays one camera's recordings, from the device's storage or from the cloud store, through the
 * stream SDK's player, and reports to the handler with the message codes below. The work is run by
 * {@link RemotePlayBackHelper}'s tasks.
 */
public class RemotePlayBackManager {

    /**
     * Codes of the messages sent through sendMessage; PLAY_START and PLAY_SUCCUSS carry the
     * video's width in arg1 and height in arg2, and PLAY_FAIL carries its error code in arg1.
     */
    public static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 201;
    public static final int MSG_REMOTEPLAYBACK_CAPTURE_PICTURE_SUCCESS = 202;
    public static final int MSG_REMOTEPLAYBACK_CAPTURE_PICTURE_FAIL = 203;
    public static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 204;
    public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 205;
    public static final int MSG_REMOTEPLAYBACK_PLAY_START = 206;
    public static final int MSG_REMOTEPLAYBACK_ENCRYPT_PASSWORD_ERROR = 207;
    public static final int MSG_REMOTEPLAYBACK_PASSWORD_ERROR = 208;
    public static final int MSG_REMOTEPLAYBACK_RECORD_SUCCESS = 209;
    public static final int MSG_REMOTEPLAYBACK_RECORD_FAIL = 210;
    public static final int MSG_REMOTEPLAYBACK_SEARCH_FILE_SUCCESS = 211;
    public static final int MSG_REMOTEPLAYBACK_SEARCH_FILE_FAIL = 212;
    public static final int MSG_REMOTEPLAYBACK_SEARCH_NO_FILE = 213;
    public static final int MSG_REMOTEPLAYBACK_CONNECTION_START = 214;
    public static final int MSG_REMOTEPLAYBACK_CONNECTION_SUCCESS = 215;
    public static final int MSG_REMOTEPLAYBACK_PLAY_LOADING = 216;
    public static final int MSG_REMOTEPLAYBACK_RATE_SUCCESS = 217;
    public static final int MSG_REMOTEPLAYBACK_RATE_FAIL = 218;
    public static final int MSG_REMOTEPLAYBACK_PAUSE_SUCCESS = 222;
    public static final int MSG_REMOTEPLAYBACK_RESUME_SUCCESS = 224;
    public static final int MSG_REMOTEPLAYBACK_SEEK_SUCCESS = 225;
    /** The searches of the cloud's and the device's files are done; obj: how long each took (ms, a Long). */
    public static final int MSG_REMOTEPLAYBACK_SEARCH_CLOUD_FILE_FINISH = 229;
    public static final int MSG_REMOTEPLAYBACK_SEARCH_DEVICE_FILE_FINISH = 230;
    public static final int MSG_REMOTEPLAYBACK_CLOUD_IFRAME_CHANGE = 231;
    public static final int MSG_REMOTEPLAYBACK_RECORD_FILE_AVAILABLE = 232;

    /** Error codes reported with MSG_REMOTEPLAYBACK_PLAY_FAIL. */
    public static final int ERROR_DEVICE_OFFLINE = 400001;
    public static final int ERROR_NO_CAMERA = 400002;
    /**
     * Sent when the player reports an error with a detail code of 0 (see the error listener in
     * startPlayer).
     */
    public static final int ERROR_PLAYER = 400003;
    /**
     * Sent when the player reports MEDIA_ERROR_NO_SURFACE, whatever its detail code.
     */
    public static final int ERROR_NO_SURFACE = 400041;

    private final Context context;
    /**
     * The value 5 makes startRemotePlayBack play straight from the day's cloud file list, skipping
     * the device search.
     */
    private final int playbackMode;
    /**
     * When set, a cloud file that completes is followed by the next one in the day's cloud list
     * instead of MSG_REMOTEPLAYBACK_PLAY_FINISH.
     */
    private final boolean playNextWhenComplete;

    /**
     * May be null; sendMessage then drops every message.
     */
    private Handler handler;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfoEx deviceInfoEx;
    /** The recorder that stores this camera's recordings, and its channel, when there is one. */
    private DeviceInfoEx superDeviceInfoEx;
    private int superChannelNo = -1;
    private boolean cloudPlayback;

    /**
     * When both are set, the texture is the one given to the player, in startPlayer and
     * refreshPlay alike.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Read when the player is prepared and on resume, so a value set with no player in place takes
     * effect on the next one.
     */
    private boolean openSound = true;
    private boolean temperaturePip;
    private boolean highTemperatureAlarm;
    /**
     * Kept non-null: setPlaybackSpeed maps null to PLAY_RATE_0.
     */
    private PlaybackSpeedEnum playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
    private RectF displayRegion;
    /**
     * Set by checkPassword or by a password given to startCloudPlayBack, and handed to each new
     * player in startPlayer; stopping does not clear it, so it carries over to later starts.
     */
    private String secretKey;

    /**
     * The day's search results; once isSearchDone reports true, startRemotePlayBack reuses it as
     * is instead of searching again.
     */
    private RemoteFileSearch remoteFileSearch;
    private RemotePlayBackFile remotePlayBackFile;
    /**
     * Non-null only in FEC mode; it makes device playback build an EZFECMediaPlayer and bind it
     * here.
     */
    private IFecMediaPlayer fecMediaPlayer;
    /**
     * Replaced only under the object's lock; the listeners compare their player against this field
     * to drop events from a player already replaced or stopped.
     */
    private EZMediaPlayer player;
    /** The recording time at which the player started. */
    private long playBeginTime;
    /** The stream type asked for by the session (1 = main, 2 = sub). */
    private int quality = 1;
    /**
     * Volatile because the player's listeners and the getters read and write it without the lock.
     */
    private volatile PlayState currentState = PlayState.STOP_STAGE;
    private int playBackType = RemotePlayBackConstant.PLAYBACK_TYPE_NONE;
    private Bitmap lastPicture;
    /** Set once the screen drops this manager: nothing plays or reports after that. */
    private volatile boolean aborted;

    public RemotePlayBackManager(Context context, int playbackMode) {
        this(context, playbackMode, false, false);
    }

    public RemotePlayBackManager(Context context, int playbackMode, boolean fecMode, boolean playNextWhenComplete) {
        // Keeps the application context when the given context has one, else the given context; a
        // null context stays null.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.playbackMode = playbackMode;
        this.playNextWhenComplete = playNextWhenComplete;
        if (fecMode) {
            fecMediaPlayer = new FecMediaPlayer();
        }
    }

    Context getContext() {
        return context;
    }

    public int getPlaybackMode() {
        return playbackMode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Reads the handler once into a local so a concurrent setHandler(null) between the check and
     * the send cannot cause a null dereference; nothing is sent once aborted is set.
     */
    void sendMessage(int what, int arg1, int arg2, Object obj) {
        Handler current = handler;
        if (current != null && !aborted) {
            current.sendMessage(Message.obtain(current, what, arg1, arg2, obj));
        }
    }

    /** The camera played from its own device's storage. */
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
        // Clearing the recorder makes the searches and the player use the camera's own device
        // serial and channel.
        this.superDeviceInfoEx = null;
        this.superChannelNo = -1;
        this.cloudPlayback = false;
    }

    /** The camera played from the storage of the recorder it is linked to, on the recorder's channel. */
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx superDeviceInfoEx, int superChannelNo, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
        // superChannelNo is the channel searched and played on the recorder, in place of the
        // camera's own channel.
        this.superDeviceInfoEx = superDeviceInfoEx;
        this.superChannelNo = superChannelNo;
        this.cloudPlayback = false;
    }

    /** The camera played from the cloud store. */
    public void setCameraInfoEx(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
        this.superDeviceInfoEx = null;
        this.superChannelNo = -1;
        this.cloudPlayback = true;
    }

    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    /**
     * Synchronized with startPlayer and stopRemotePlayBack so the surface is not given to a player
     * that is being swapped out.
     */
    public synchronized void setPlaySurface(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    public synchronized void setPlaySurfaceEx(SurfaceTexture texture) {
        surfaceTexture = texture;
        if (player != null) {
            player.setDisplayEx(texture);
        }
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /** Draws the current frame again on the surface (after its size changed). */
    public synchronized void refreshPlay() {
        // The texture is preferred over the holder, as in startPlayer, so the frame is drawn again
        // on the same target.
        if (player != null) {
            if (surfaceTexture != null) {
                player.setDisplayEx(surfaceTexture);
            } else {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    public void setTemperatureMonitorStatus(boolean pipStatus, boolean highTemperatureAlarm) {
        this.temperaturePip = pipStatus;
        this.highTemperatureAlarm = highTemperatureAlarm;
    }

    public void setPlaybackSpeed(PlaybackSpeedEnum playbackSpeed) {
        this.playbackSpeed = playbackSpeed == null ? PlaybackSpeedEnum.PLAY_RATE_0 : playbackSpeed;
    }

    public PlaybackSpeedEnum getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setRemoteFileSearch(RemoteFileSearch remoteFileSearch) {
        this.remoteFileSearch = remoteFileSearch;
    }

    public RemoteFileSearch getRemoteFileSearch() {
        return remoteFileSearch;
    }

    public RemotePlayBackFile getRemotePlayBackFile() {
        return remotePlayBackFile;
    }

    public IFecMediaPlayer getFECMediaPlayer() {
        return fecMediaPlayer;
    }

    public synchronized void setOpenSound(boolean openSound) {
        this.openSound = openSound;
    }

    public synchronized boolean openSound() {
        // The flag is set even with no player, so the next player starts its sound once prepared;
        // the result is false when no player exists.
        openSound = true;
        return player != null && player.playSound();
    }

    public synchronized boolean closeSound() {
        openSound = false;
        return player != null && player.stopSound();
    }

    public PlayState getCurrentState() {
        return currentState;
    }

    int getQuality() {
        return quality;
    }

    public int getPlayBackType() {
        return playBackType;
    }

    public long getStreamFlow() {
        // A local copy guards against stopRemotePlayBack nulling the field between the check and
        // the call.
        EZMediaPlayer current = player;
        return current == null ? 0L : current.getStreamFlow();
    }

    /** The recording time now shown: where the player started plus what it has played. */
    public synchronized Calendar getOSDTime() {
        // Null when nothing plays or the manager has left, since playBeginTime then belongs to an
        // old session.
        if (player == null || currentState == PlayState.STOP_STAGE || currentState == PlayState.EXIT_STAGE) {
            return null;
        }
        Calendar osdTime = Calendar.getInstance();
        // getPlayTime is taken as seconds: a player started at 10:00:00.000 that reports 90 gives
        // 10:01:30.000.
        osdTime.setTimeInMillis(playBeginTime + player.getPlayTime() * 1000L);
        return osdTime;
    }

    synchronized void setDisplayRegion(boolean enable, RectF original, RectF current) {
        // A disabled zoom or a rectangle with no width or height clears the region rather than
        // dividing by zero.
        if (!enable || original == null || current == null || current.width() <= 0 || current.height() <= 0) {
            displayRegion = null;
            return;
        }
        // Gives the part of the zoomed image the view shows, as fractions of it: original
        // (0,0,100,100) and current (-100,-100,300,300), which is 400 wide, give
        // (0.25,0.25,0.5,0.5).
        displayRegion = new RectF((original.left - current.left) / current.width(),
                (original.top - current.top) / current.height(),
                (original.right - current.left) / current.width(),
                (original.bottom - current.top) / current.height());
    }

    public synchronized RectF getDisplayRegion() {
        return displayRegion;
    }

    // ---- the work of the helper's tasks

    /**
     * Checks the key of an encrypted device: the one given, else the one kept on the device. The
     * handler hears MSG_REMOTEPLAYBACK_ENCRYPT_PASSWORD_ERROR when there is none.
     */
    boolean checkPassword(String password) {
        // A camera linked to a recorder is played from the recorder, so the recorder's encryption
        // and keys are the ones checked.
        DeviceInfoEx device = superDeviceInfoEx != null ? superDeviceInfoEx : deviceInfoEx;
        // An unencrypted device passes without touching secretKey.
        if (device == null || device.getIsEncrypt() != 1) {
            return true;
        }
        // The key is taken in order: the given password, then the device's password, then its
        // encryptPwd; the first that is not empty wins.
        String key = !TextUtils.isEmpty(password) ? password : device.getPassword();
        if (TextUtils.isEmpty(key)) {
            key = device.getEncryptPwd();
        }
        if (TextUtils.isEmpty(key)) {
            currentState = PlayState.STOP_STAGE;
            sendMessage(MSG_REMOTEPLAYBACK_ENCRYPT_PASSWORD_ERROR, 0, 0, null);
            return false;
        }
        // Stored for startPlayer, which hands it to the new player.
        secretKey = key;
        return true;
    }

    /**
     * Plays the recordings from {@code beginTime} (to {@code endTime}, or the day's end): the device's,
     * else the cloud's (searched too when the camera has cloud storage in service).
     */
    void startRemotePlayBack(String password, Calendar beginTime, Calendar endTime, int quality) {
        // 5: the cloud page's mode (CloudPlaybackPlugin)
        if (playbackMode == 5 && remoteFileSearch != null && beginTime != null) {
            // The cloud page's times are played from the day's cloud files
            CloudFile playCloudFile = null;
            // Takes the first cloud file that ends after beginTime; with none, playCloudFile stays
            // null and startCloudPlayBack reports MSG_REMOTEPLAYBACK_SEARCH_NO_FILE.
            for (CloudFile cloudFile : remoteFileSearch.getCloudFileList()) {
                if (cloudFile.getStopTime() > beginTime.getTimeInMillis()) {
                    playCloudFile = cloudFile;
                    break;
                }
            }
            startCloudPlayBack(password, playCloudFile, beginTime, quality);
            return;
        }
        this.quality = quality;
        // PLAY_STAGE is set before any check because startPlayer starts a player only in this
        // state; every early exit below sets STOP_STAGE again.
        currentState = PlayState.PLAY_STAGE;
        sendMessage(MSG_REMOTEPLAYBACK_CONNECTION_START, 0, 0, null);
        if (cameraInfoEx == null || deviceInfoEx == null || beginTime == null) {
            fail(ERROR_NO_CAMERA);
            return;
        }
        DeviceInfoEx device = superDeviceInfoEx != null ? superDeviceInfoEx : deviceInfoEx;
        CameraInfo camera = cameraInfoEx.getCameraInfo();
        // Cloud storage counts as in service only when the camera's cloud info has a status above
        // 0.
        boolean cloudStorage = camera != null && camera.getCloudInfo() != null && camera.getCloudInfo().getStatus() > 0;
        // An offline device with cloud storage goes on: its device search is skipped and only the
        // cloud files can be played.
        if (!device.isOnline() && !cloudStorage) {
            fail(ERROR_DEVICE_OFFLINE);
            return;
        }
        // the device's own files ask for its password before the search; cloud files check their own key
        if (device.isOnline() && !checkPassword(password)) {
            // checkPassword has already set STOP_STAGE and sent the message.
            return;
        }
        String searchSerial = device.getDeviceID();
        // The device search uses the recorder's serial and channel when linked, while the cloud
        // search below uses the camera's own serial and channel.
        int channelNo = superDeviceInfoEx != null ? superChannelNo : cameraInfoEx.getChannelNo();
        if (remoteFileSearch == null || !remoteFileSearch.isSearchDone()) {
            RemoteFileSearch search = remoteFileSearch != null ? remoteFileSearch : new RemoteFileSearch();
            // Sets the day first, since getCurrentDayStart and getCurrentDayEnd are read from it.
            search.setCurrentDate(beginTime);
            long searchStart = System.currentTimeMillis();
            if (device.isOnline()) {
                search.searchFileNew(searchSerial, channelNo, search.getCurrentDayStart(), search.getCurrentDayEnd(),
                        cameraInfoEx.getDeviceID(), null);
                sendMessage(MSG_REMOTEPLAYBACK_SEARCH_DEVICE_FILE_FINISH, 0, 0, System.currentTimeMillis() - searchStart);
            }
            if (cloudStorage) {
                searchStart = System.currentTimeMillis();
                try {
                    // The cloud list is asked for the day of beginTime, formatted as yyyy-MM-dd; a
                    // failure keeps its error code on the search, and the device files found are
                    // still used.
                    search.setCloudFiles(CloudRepository.getCloudVideo(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(),
                            -1, EZDateFormat.format("yyyy-MM-dd", beginTime)).remote());
                } catch (VideoGoNetSDKException e) {
                    search.setCloudErrorCode(e.getErrorCode());
                }
                sendMessage(MSG_REMOTEPLAYBACK_SEARCH_CLOUD_FILE_FINISH, 0, 0, System.currentTimeMillis() - searchStart);
            }
            remoteFileSearch = search;
            sendMessage(MSG_REMOTEPLAYBACK_SEARCH_FILE_SUCCESS, 0, 0, null);
        }
        // Without endTime, playback runs to the searched day's end.
        long stop = endTime != null ? endTime.getTimeInMillis() : remoteFileSearch.getCurrentDayEnd().getTimeInMillis();
        RemoteFileInfo playFile = null;
        int index = -1;
        List<RemoteFileInfo> files = remoteFileSearch.getFileList();
        // Picks the first device file overlapping [beginTime, stop): for files 09:00-10:00 and
        // 10:00-11:00 and a begin of 10:05, the second is chosen with index 1.
        for (int i = 0; i < files.size(); i++) {
            RemoteFileInfo file = files.get(i);
            if (file.getStopTime().getTimeInMillis() > beginTime.getTimeInMillis()
                    && file.getStartTime().getTimeInMillis() < stop) {
                playFile = file;
                index = i;
                break;
            }
        }
        // Cloud files are tried only when no device file overlaps, so device files take
        // precedence.
        for (int i = 0; playFile == null && i < remoteFileSearch.getCloudFileList().size(); i++) {
            CloudFile cloudFile = remoteFileSearch.getCloudFileList().get(i);
            if (cloudFile.getStopTime() > beginTime.getTimeInMillis() && cloudFile.getStartTime() < stop) {
                startCloudPlayBack(password, cloudFile, beginTime, quality);
                return;
            }
        }
        // Reached offline only when no cloud file overlapped either, so this reports the device
        // offline rather than no file.
        if (!device.isOnline()) {
            fail(ERROR_DEVICE_OFFLINE);
            return;
        }
        if (playFile == null) {
            currentState = PlayState.STOP_STAGE;
            sendMessage(MSG_REMOTEPLAYBACK_SEARCH_NO_FILE, 0, 0, null);
            return;
        }
        // Starts no earlier than the file: a begin of 09:30 with a file starting at 10:00 plays
        // from 10:00.
        long begin = Math.max(beginTime.getTimeInMillis(), playFile.getStartTime().getTimeInMillis());
        RemotePlayBackFile file = new RemotePlayBackFile();
        file.setIndex(index);
        file.setRemoteFileInfo(playFile);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(begin);
        file.setStartTime(start);
        Calendar end = Calendar.getInstance();
        // The stop is the asked end, not the file's end, so the device stream is requested up to
        // that time and may span several files.
        end.setTimeInMillis(stop);
        file.setStopTime(end);
        remotePlayBackFile = file;

        InitParam param = new InitParam();
        param.szDevSerial = searchSerial;
        param.iChannelNumber = channelNo;
        param.iStreamType = quality;
        param.szPermanetkey = secretKey;
        // The player's times are given as millisecond values in strings.
        param.szStartTime = String.valueOf(begin);
        param.szStopTime = String.valueOf(stop);
        // The LAN or P2P type is read from the camera's device, even when the stream comes from
        // the recorder.
        playBackType = deviceInfoEx.getInLan() == 1 ? RemotePlayBackConstant.PLAYBACK_TYPE_LAN
                : RemotePlayBackConstant.PLAYBACK_TYPE_P2P;
        sendMessage(MSG_REMOTEPLAYBACK_CONNECTION_SUCCESS, 0, 0, null);
        // In FEC mode the device stream gets an EZFECMediaPlayer, which startPlayer binds to
        // fecMediaPlayer.
        startPlayer(fecMediaPlayer != null
                ? new EZFECMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), param)
                : new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), param), begin);
    }

    /** Plays a cloud recording from {@code beginTime}, or from its start. */
    void startCloudPlayBack(String password, CloudFile cloudFile, Calendar beginTime, int quality) {
        this.quality = quality;
        // As in startRemotePlayBack, PLAY_STAGE lets startPlayer go ahead; a stop before then
        // makes it release the new player.
        currentState = PlayState.PLAY_STAGE;
        sendMessage(MSG_REMOTEPLAYBACK_CONNECTION_START, 0, 0, null);
        if (cloudFile == null) {
            currentState = PlayState.STOP_STAGE;
            sendMessage(MSG_REMOTEPLAYBACK_SEARCH_NO_FILE, 0, 0, null);
            return;
        }
        // An encrypted file with no password given needs a device key; checkPassword has already
        // reported the error when there is none.
        if (cloudFile.getCrypt() == 1 && TextUtils.isEmpty(password) && !checkPassword(null)) {
            return;
        }
        // A given password replaces any key kept from checkPassword or an earlier start.
        if (!TextUtils.isEmpty(password)) {
            secretKey = password;
        }
        // A null beginTime, as used when the next file follows on, plays the file from its start;
        // otherwise the begin is clamped to the file's start.
        long begin = beginTime != null ? Math.max(beginTime.getTimeInMillis(), cloudFile.getStartTime()) : cloudFile.getStartTime();
        RemotePlayBackFile file = new RemotePlayBackFile();
        file.setCloudFile(cloudFile);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(begin);
        file.setStartTime(start);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(cloudFile.getStopTime());
        file.setStopTime(end);
        if (remoteFileSearch != null) {
            // The file's place in the day's cloud list, or -1 when it is not in it.
            file.setIndex(remoteFileSearch.getCloudFileList().indexOf(cloudFile));
        }
        remotePlayBackFile = file;

        DownloadCloudParam param = new DownloadCloudParam();
        param.szFileID = cloudFile.getFileName();
        param.szCamera = cloudFile.getDeviceSerial();
        param.iChannelNumber = cloudFile.getChannelNo();
        param.iStreamType = quality;
        param.iFileType = cloudFile.getFileType();
        param.szBeginTime = String.valueOf(begin);
        param.szEndTime = String.valueOf(cloudFile.getStopTime());
        playBackType = RemotePlayBackConstant.PLAYBACK_TYPE_CLOUD;
        sendMessage(MSG_REMOTEPLAYBACK_CONNECTION_SUCCESS, 0, 0, null);
        // Cloud files use a plain EZMediaPlayer even in FEC mode, so fecMediaPlayer is not bound
        // for them.
        startPlayer(new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), param), begin);
    }

    /**
     * Reports a failure with the given code in arg1, after marking the manager stopped.
     */
    private void fail(int errorCode) {
        currentState = PlayState.STOP_STAGE;
        sendMessage(MSG_REMOTEPLAYBACK_PLAY_FAIL, errorCode, 0, null);
    }

    /** A file of the personal cloud space (a clip kept from a recording) played from beginTime, or from its start. */
    void startCloudSpacePlayBack(String password, CloudSpaceFile spaceFile, Calendar beginTime, int quality) {
        if (spaceFile == null) {
            // A null file goes through startCloudPlayBack so the handler hears
            // MSG_REMOTEPLAYBACK_SEARCH_NO_FILE.
            startCloudPlayBack(password, null, beginTime, quality);
            return;
        }
        // Copies the space file into a CloudFile so the one cloud path builds the download
        // parameters and checks the key.
        CloudFile cloudFile = new CloudFile();
        cloudFile.setCloud(true);
        cloudFile.setDeviceSerial(spaceFile.getDevId());
        cloudFile.setChannelNo(spaceFile.getChannelNo());
        cloudFile.setFileName(spaceFile.getFileId());
        cloudFile.setFileType(spaceFile.getFileType());
        cloudFile.setChecksum(spaceFile.getCheckSum());
        cloudFile.setCrypt(spaceFile.getCrypt());
        cloudFile.setFileSize(spaceFile.getFileSize());
        cloudFile.setStartTime(spaceFile.getVideoStartTime());
        cloudFile.setStopTime(spaceFile.getVideoStopTime());
        startCloudPlayBack(password, cloudFile, beginTime, quality);
    }

    /** Drops this manager: what plays stops, and a start still on its way plays nothing. */
    public void setAbort() {
        // The flag is set before stopping so a startPlayer running on another thread sees it and
        // releases its new player instead of keeping it.
        aborted = true;
        stopRemotePlayBack();
    }

    private void startPlayer(EZMediaPlayer newPlayer, long beginTime) {
        synchronized (this) {
            // A stop or abort that came in while connecting leaves the state off PLAY_STAGE; the
            // new player is then released unused.
            if (aborted || currentState != PlayState.PLAY_STAGE) {
                if (aborted) {
                    currentState = PlayState.STOP_STAGE;
                }
                newPlayer.release();
                return;
            }
            if (fecMediaPlayer != null && newPlayer instanceof EZFECMediaPlayer) {
                // Only an EZFECMediaPlayer is bound, so a cloud player in FEC mode leaves the FEC
                // wrapper as it was.
                fecMediaPlayer.setFecMediaPlayer((EZFECMediaPlayer) newPlayer, 2);
            }
            if (secretKey != null) {
                newPlayer.setSecretKey(secretKey);
            }
            if (surfaceTexture != null) {
                newPlayer.setDisplayEx(surfaceTexture);
            } else {
                newPlayer.setDisplay(surfaceHolder);
            }
            // The player is made current before its listeners are set, so their checks against the
            // field accept its events.
            player = newPlayer;
            playBeginTime = beginTime;
        }
        newPlayer.setOnInfoListener(new EZMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(EZMediaPlayer mp, EZMediaPlayer.MediaInfo info) {
                // Events from a player that has since been replaced or stopped are left unhandled.
                if (mp != player) {
                    return false;
                }
                if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED) {
                    sendMessage(MSG_REMOTEPLAYBACK_PLAY_LOADING, 0, 0, null);
                    // Sound starts on preparation only when wanted, so closeSound before the start
                    // is kept.
                    if (openSound) {
                        mp.playSound();
                    }
                } else if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED) {
                    sendMessage(MSG_REMOTEPLAYBACK_PLAY_START, mp.getVideoWidth(), mp.getVideoHeight(), null);
                } else if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING) {
                    // PLAYING_STAGE is what pauseRemotePlayBack requires before it will pause.
                    currentState = PlayState.PLAYING_STAGE;
                    sendMessage(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS, mp.getVideoWidth(), mp.getVideoHeight(), null);
                } else if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_CLOUD_IFRAME_CHANGE) {
                    sendMessage(MSG_REMOTEPLAYBACK_CLOUD_IFRAME_CHANGE, 0, 0, null);
                }
                return true;
            }
        });
        newPlayer.setOnErrorListener(new EZMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(EZMediaPlayer mp, EZMediaPlayer.MediaError error, int detailErrorCode) {
                if (mp != player) {
                    return false;
                }
                // A wrong key is reported as MSG_REMOTEPLAYBACK_PASSWORD_ERROR, not as a playback
                // failure.
                if (error == EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY) {
                    currentState = PlayState.STOP_STAGE;
                    sendMessage(MSG_REMOTEPLAYBACK_PASSWORD_ERROR, 0, 0, null);
                    return true;
                }
                // No surface gives ERROR_NO_SURFACE; otherwise the detail code is sent when
                // non-zero, and ERROR_PLAYER when it is 0.
                fail(error == EZMediaPlayer.MediaError.MEDIA_ERROR_NO_SURFACE ? ERROR_NO_SURFACE
                        : detailErrorCode != 0 ? detailErrorCode : ERROR_PLAYER);
                return true;
            }
        });
        newPlayer.setCompletionListener(new EZMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(EZMediaPlayer mp) {
                // A completion after a stop, or from an old player, is ignored.
                if (mp != player || currentState == PlayState.STOP_STAGE || currentState == PlayState.EXIT_STAGE) {
                    return;
                }
                CloudFile next = playNextWhenComplete ? nextCloudFile() : null;
                if (next != null) {
                    // The day's next cloud file follows on, with the same key
                    String key = secretKey;
                    stopRemotePlayBack();
                    // A null beginTime plays the next file from its own start, at the quality of
                    // the file that finished.
                    startCloudPlayBack(key, next, null, quality);
                    return;
                }
                sendMessage(MSG_REMOTEPLAYBACK_PLAY_FINISH, 0, 0, null);
            }
        });
        synchronized (this) {
            // A stop or a newer start between the two locked sections leaves the field on another
            // value; the player is then not started, since the stop has already released it.
            if (player != newPlayer) {
                return;
            }
            newPlayer.start();
        }
    }

    /** The cloud file after the one playing in the day's list, or null. */
    private CloudFile nextCloudFile() {
        // Reads the field once so it cannot change between the checks and the lookup.
        RemotePlayBackFile file = remotePlayBackFile;
        if (file == null || file.getCloudFile() == null || remoteFileSearch == null) {
            return null;
        }
        List<CloudFile> cloudFiles = remoteFileSearch.getCloudFileList();
        int index = cloudFiles.indexOf(file.getCloudFile());
        // For a list of three files, playing index 1 gives index 2, while playing index 2 or a
        // file not in the list gives null.
        return index >= 0 && index + 1 < cloudFiles.size() ? cloudFiles.get(index + 1) : null;
    }

    void stopRemotePlayBack() {
        EZMediaPlayer old;
        synchronized (this) {
            // The state and the field change together under the lock, so a startPlayer in progress
            // sees STOP_STAGE and the listeners of the old player stop matching.
            currentState = PlayState.STOP_STAGE;
            old = player;
            player = null;
        }
        if (old != null) {
            // Release runs outside the lock, after the field is cleared, so the old player's
            // events are already ignored.
            old.stopSound();
            old.release();
        }
        // The FEC wrapper is closed on each stop, whether or not a player was playing.
        if (fecMediaPlayer != null) {
            fecMediaPlayer.closeFecPlay();
        }
    }

    boolean pauseRemotePlayBack() {
        EZMediaPlayer current = player;
        // Pausing works only from PLAYING_STAGE, and a non-zero result from the player counts as
        // failure, leaving the state as it was.
        if (current == null || currentState != PlayState.PLAYING_STAGE || current.pausePlayback() != 0) {
            return false;
        }
        currentState = PlayState.PAUSED_STAGE;
        return true;
    }

    boolean resumeRemotePlayBack() {
        EZMediaPlayer current = player;
        // Resuming works only from PAUSED_STAGE; sound is started again only when wanted.
        if (current == null || currentState != PlayState.PAUSED_STAGE || current.resumePlayback() != 0) {
            return false;
        }
        currentState = PlayState.PLAYING_STAGE;
        if (openSound) {
            current.playSound();
        }
        return true;
    }

    /** Writes the current frame to the file; false when nothing plays. */
    public boolean capturePicture(String filePath) throws BaseException {
        EZMediaPlayer current = player;
        // Nothing is captured without a playing player or with an empty path.
        if (current == null || !current.isPlaying() || TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Missing parent folders are created so the player can write the file.
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (current.capture(filePath) != 0) {
            return false;
        }
        // The saved file is decoded for getPictrue; a failed decode keeps the earlier picture but
        // still returns true.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) {
            lastPicture = bitmap;
        }
        return true;
    }

    /** The frame captured last, or null. */
    public Bitmap getPictrue() throws BaseException {
        return lastPicture;
    }

    boolean startRecord(String filePath) {
        EZMediaPlayer current = player;
        // A result of 0 from the player means the recording started; with no player the result is
        // false.
        return current != null && current.startRecordingEx(filePath) == 0;
    }

    boolean stopRecord() {
        EZMediaPlayer current = player;
        // A result of 0 from the player means the recording stopped; with no player the result is
        // false.
        return current != null && current.stopRecordingEx() == 0;
    }
}
