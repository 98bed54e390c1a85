/*
 * Records and plays short voice messages through the native AudioEngine, and reports progress to a
 * caller-supplied Handler as numbered messages. Recording runs on a RecordVoiceThread. The record
 * callback writes engine data into a temporary file while the thread polls the shared volatile
 * state until a stop, the time cap or an error changes it. The thread then deletes the file or
 * renames it to a random name and reports that path. Capture callbacks count bytes for the
 * ten-second cap and the one-second minimum, and feed a two-slot level buffer for volume updates.
 * Playback tasks run on the play pool and push a stream to the engine in 4096-byte chunks until it
 * ends or stopPlayRecordVoice clears playing, while a separate MediaPlayer plays asset or local
 * files.
 */
package com.videogo.devicemedia.remindvoice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;
import com.videogo.device.DeviceInfoEx;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.ByteUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class RecordHelper {
    private static final String TAG = "RecordHelper";
    /**
     * Single shared instance created lazily by getInstence; the constructor is also public, so
     * other instances can exist.
     */
    private static RecordHelper instance = null;

    /**
     * Application context, used for assets and for the internal files directory.
     */
    private Context context;
    /**
     * Base directory from LocalInfo; recordings are placed under its recordvoice subfolder.
     */
    private final String filePath;
    private  DeviceInfoEx mDeviceInfoEx;

    private final ThreadManager.ThreadPoolProxy threadPool;

    /**
     * Receiver of status messages for the current operation; each play task and each accepted
     * recording start overwrites it, so callbacks report to whichever caller set it last.
     */
    private Handler handler;

    /**
     * Message what codes sent to the caller's Handler. The code also sends bare numbers: 4 on a
     * write error, 5 with the level in arg1, 6 when the ten-second cap is hit, 7 when the file to
     * play is missing, 8 when it cannot be opened, and 12 when a recording is shorter than one
     * second. START_RECORDVOICE_MSG is sent when the folder, the temporary file or the final
     * rename fails.
     */
    public static final int START_RECORDVOICE_MSG = 1;     //开始录制语音留言失败
    public static final int RECORDVOICE_FAIL = 2;     //开始录制语音留言失败
    public static final int RECORDVOICE_SUCCEED = 3; //录制描述语音成功
    public static final int START_PLAYREMOTEVOICE_MSG = 9;     //开始播放远程语音留言
    public static final int PLAYREMOTEVOICEREAL_MSG = 11;     //开始播放远程语音录像成功
    public static final int NOTIFY_PLAY_END = 13;
    public static final int PLAYREMOTEVOICE_FAIL = 10;          //远程录像语音播放失败

    /*
     *音频文件录制状态
     */
    private final static int RECORD_STATE_RECORDING = 1;//录制中...
    private final static int RECORD_STATE_STOP = 0;//停止录制
    private final static int RECORD_STATE_CANCEL = 2;//录制被取消
    private final static int RECORD_STATE_DEFAULT = 4;//默认
    /**
     * Written by the caller's thread, the engine callbacks and the record thread, hence volatile.
     * The record thread waits while it equals RECORD_STATE_RECORDING; any other value, including
     * the 3 set after a write error, ends the recording.
     */
    private volatile int state = RECORD_STATE_DEFAULT;

    private final AudioCodecParam codecParam;    //参数设置
    private RecordVoiceThread recordThread;      //监听声音采集线程
    /**
     * Bytes delivered to the capture callback since startRecord succeeded; the code treats 32000
     * bytes as one second for the cap and minimum checks.
     */
    private int recordedBytes = 0;
    /**
     * Open only while a recording runs; the record callback writes to it and treats null as a
     * signal to stop.
     */
    private FileOutputStream outputStream = null;

    /**
     * Double-checked lazy creation; the Application argument is used only on the first call and
     * ignored afterwards.
     */
    public static RecordHelper getInstence(Application app) {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper(app);
                }
            }
        }
        return instance;
    }


    public RecordHelper(Application app) {
        context = app.getApplicationContext();
        filePath = LocalInfo.getInstance().getFilePath();

        // One parameter set serves both engines: recording passes it with mode 1, playback with
        // mode 2.
        codecParam = new AudioCodecParam();
        codecParam.nCodecType = 6;
        codecParam.nBitWidth = 2;
        codecParam.nSampleRate = 16000;
        codecParam.nChannel = 1;
        codecParam.nBitRate = 32000;
        codecParam.nVolume = 100;

        // Playback tasks run on this shared pool, while each recording gets its own thread.
        threadPool = ThreadManager.getPlayPool();

    }

    /*******************************************************************************
     * 开启播放留言相关功能
     ******************************************************************************/


    //播放数据回调
    private final AudioEngineCallBack.PlayDataCallBack playCallBack = new AudioEngineCallBack.PlayDataCallBack() {
        // Only logs the length of each block; the data itself is not used.
        @Override
        public void onPlayDataCallBack(byte[] data, int length) {
            LogUtil.infoLog(TAG, "onAudioDataCallBack: " + length);
        }
    };
    /**
     * Loop flag for the streaming playback tasks; stopPlayRecordVoice clears it to end the loop
     * after the current chunk.
     */
    private boolean playing;
    /**
     * Stream being played; set inside the task and closed when the task ends.
     */
    private FileInputStream inputStream;


    /**
     * Registered on the play engine as callback type 4; it does nothing, so failures show up only
     * through return codes.
     */
    private final AudioEngineCallBack.ErrorInfoCallBack errorCallBack = new AudioEngineCallBack.ErrorInfoCallBack() {
        @Override
        public void onErrorInfo(String errorCode, String errorDes) {
        }
    };
    /**
     * Play engine of the running task; null when no task is streaming.
     */
    private AudioEngine playEngine;

    /*播放传入的音频流
     */
    public void startPlayVoice(final FileInputStream voiceInputStream, final String remoteVoiceUrl, final Handler recordVoiceHandler) {

        // Forces output to the loudspeaker on the calling thread, whenever LocalInfo has a
        // context.
        if (LocalInfo.getInstance().getContext() != null) {
            AudioManager audioManager = (AudioManager) LocalInfo.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(true);
            }
        }

        Runnable playRemoteVoiceTask = new Runnable() {
            @Override
            public void run() {

                // Stores the handler and stream in shared fields, so a second concurrent task
                // replaces the first one's values.
                handler = recordVoiceHandler;
                inputStream = voiceInputStream;

                if (inputStream == null) {
                    LogUtil.infoLog(TAG, "startPlayLeaveVoice: open file fail");
                    // A null stream ends the task with code 8 before any engine is created.
                    sendMessage(recordVoiceHandler, 8, 0, remoteVoiceUrl);
                    return;
                }
                // Setup order is open, intercom type, parameters in playback mode 2, then data and
                // error callbacks; playing is set before startPlay so the read loop will run.
                playEngine = new AudioEngine(1);
                playEngine.open();
                playEngine.setIntercomType();
                playEngine.setAudioParam(codecParam, 2);
                playEngine.setAudioCallBack(playCallBack, 1);//对音频数据处理回调
                playEngine.setAudioCallBack(errorCallBack, 4);
                playing = true;
                int ret = playEngine.startPlay();
                // Starts as failure and is cleared only when startPlay returns 0.
                int resultCode = PLAYREMOTEVOICE_FAIL;  //主动通知应用层播放状态

                if (ret == 0) {
                    final int BUFFERSIZE = 4096;
                    byte[] buffer = new byte[BUFFERSIZE];
                    resultCode = 0;

                    // Code 9 tells the caller that streaming has begun.
                    sendMessage(recordVoiceHandler, START_PLAYREMOTEVOICE_MSG, 0, remoteVoiceUrl);

                    while (playing) {
                        try {
                            // Reads up to 4096 bytes; -1 at end of stream ends the loop normally.
                            // A chunk the engine rejects is only logged and feeding continues.
                            int size = inputStream.read(buffer, 0, BUFFERSIZE);
                            if (size <= 0) {
                                playing = false;
                                break;
                            }
                            if (playEngine.inputData(buffer, size) != 0) {
                                LogUtil.infoLog(TAG, "startPlayLeaveVoice processRemoteVoiceData fail");
                            }
                        } catch (IOException e) {
                            // A read error marks the result as failure, so the caller gets code 10
                            // instead of 11.
                            playing = false;
                            resultCode = PLAYREMOTEVOICE_FAIL;
                            e.printStackTrace();
                            break;
                        }
                    }

                    //等待数据播放完毕
                    try {
                        // Gives the engine time to play out buffered data before stopPlay; this
                        // variant waits 3 seconds, the file variant 200 ms.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Nulling playEngine here means the check below closes it only when startPlay
                    // failed.
                    playEngine.stopPlay();
                    playEngine.close();
                    playEngine = null;
                } else {
                    playing = false;
                    LogUtil.infoLog(TAG, "startPlayLeaveVoice: startPlay fail");
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (playEngine != null) {
                    playEngine.close();
                    playEngine = null;
                }

                // Sends 11 on success and otherwise 10; a stop through stopPlayRecordVoice still
                // counts as success, because only read errors set the failure code.
                sendMessage(recordVoiceHandler, resultCode == 0 ? PLAYREMOTEVOICEREAL_MSG : resultCode,
                        0, remoteVoiceUrl);

                LogUtil.infoLog(TAG, "startPlayLeaveVoice " + remoteVoiceUrl + ":Thread exited!");
            }
        };
        LogUtil.infoLog(TAG, "executorService.submit ret:" + threadPool.submit(playRemoteVoiceTask));
    }


    /**
     * Plays through MediaPlayer from the app's assets when isAseetFile is true, otherwise from the
     * given path; an empty path is ignored.
     */
    public void playLocalMediaFile(String filePath, final boolean isAseetFile) {
        if (TextUtils.isEmpty(filePath))
            return;
        // One player is created lazily and reused; any running sound is stopped and the player
        // reset on the calling thread before the new source is set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        final AssetManager assets = context.getAssets();
        final String finalFilePath = filePath;

        // setDataSource and the blocking prepare run on a new thread; an IOException there is only
        // printed, so the caller gets no signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAseetFile) {
                        // Assets are read through a descriptor with offset and length because an
                        // asset can sit inside the packaged archive; the descriptor is closed once
                        // the player holds the source.
                        AssetFileDescriptor fd = assets.openFd(finalFilePath);
                        mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                        fd.close();
                    } else {
                        mediaPlayer.setDataSource(finalFilePath);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 播放语音留言文件
     */
    public void startPlayVoice(final String remoteVoiceUrl, final Handler recordVoiceHandler) {

        // Same loudspeaker setup as the stream variant.
        if (LocalInfo.getInstance().getContext() != null) {
            AudioManager audioManager = (AudioManager) LocalInfo.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(true);
            }
        }

        Runnable playRemoteVoiceTask = new Runnable() {
            @Override
            public void run() {

                handler = recordVoiceHandler;
                File inputFile = null;

                // A null path or a missing file ends the task with code 7; a failure to open it
                // gives code 8.
                if (remoteVoiceUrl != null) {
                    inputFile = new File(remoteVoiceUrl);
                }

                if (inputFile == null || !inputFile.exists()) {
                    LogUtil.infoLog(TAG, "startPlayLeaveVoice: file not exist");
                    sendMessage(recordVoiceHandler, 7, 0, remoteVoiceUrl);
                    return;
                }

                inputStream = null;
                try {
                    inputStream = new FileInputStream(inputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                if (inputStream == null) {
                    LogUtil.infoLog(TAG, "startPlayLeaveVoice: open file fail");
                    sendMessage(recordVoiceHandler, 8, 0, remoteVoiceUrl);
                    return;
                }

                // Unlike the stream variant, setIntercomType is not called here.
                playEngine = new AudioEngine(1);
                playEngine.open();
                playEngine.setAudioParam(codecParam, 2);
                playEngine.setAudioCallBack(playCallBack, 1);//对音频数据处理回调
                playEngine.setAudioCallBack(errorCallBack, 4);
                playing = true;
                int ret = playEngine.startPlay();
                int resultCode = PLAYREMOTEVOICE_FAIL;  //主动通知应用层播放状态

                if (ret == 0) {
                    final int BUFFERSIZE = 4096;
                    byte[] buffer = new byte[BUFFERSIZE];
                    resultCode = 0;

                    sendMessage(recordVoiceHandler, START_PLAYREMOTEVOICE_MSG, 0, remoteVoiceUrl);

                    while (playing) {
                        try {
                            int size = inputStream.read(buffer, 0, BUFFERSIZE);
                            if (size <= 0) {
                                playing = false;
                                break;
                            }
                            if (playEngine.inputData(buffer, size) != 0) {
                                LogUtil.infoLog(TAG, "startPlayLeaveVoice processRemoteVoiceData fail");
                            }
                        } catch (IOException e) {
                            playing = false;
                            resultCode = PLAYREMOTEVOICE_FAIL;
                            e.printStackTrace();
                            break;
                        }
                    }

                    //等待数据播放完毕
                    try {
                        // Shorter drain wait than the stream variant before stopping.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    playEngine.stopPlay();
                    playEngine.close();
                    playEngine = null;
                } else {
                    playing = false;
                    LogUtil.infoLog(TAG, "startPlayLeaveVoice: startPlay fail");
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (playEngine != null) {
                    playEngine.close();
                    playEngine = null;
                }

                // Same rule: 11 on success, 10 on a read error or a startPlay failure.
                sendMessage(recordVoiceHandler, resultCode == 0 ? PLAYREMOTEVOICEREAL_MSG : resultCode,
                        0, remoteVoiceUrl);

                LogUtil.infoLog(TAG, "startPlayLeaveVoice " + remoteVoiceUrl + ":Thread exited!");
            }
        };
        LogUtil.infoLog(TAG, "executorService.submit ret:" + threadPool.submit(playRemoteVoiceTask));
    }



    /*******************************************************************************
     * 开启录制语音留言相关功能
     ******************************************************************************/
    private MediaPlayer mediaPlayer = null;


    /**
     * Created once in mode 2 and reused; each recording opens and closes it.
     */
    private final AudioEngine recordEngine = new AudioEngine(2);

    /**
     * Receives record data (callback type 2) and appends it to outputStream.
     */
    private final AudioEngineCallBack.RecordDataCallBack recordCallBack = new AudioEngineCallBack.RecordDataCallBack() {
        @Override
        public void onRecordDataCallBack(byte[] data, int length) {
            if (outputStream != null) {
                // Locks on FileOutputStream.class, a lock shared with any other code that
                // synchronizes on that class object.
                synchronized (outputStream.getClass()) {
                    if (data != null && length > 0) {
                        try {
                            outputStream.write(data, 0, length);
                            outputStream.flush();
                        } catch (IOException e) {
                            // A write failure sets state 3, which ends the record thread's wait
                            // loop, and sends code 4.
                            state = 3;
                            sendMessage(handler, 4, 0, null);//通知录制错误，刷新ui!
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogUtil.infoLog(TAG, "RecordDataCallBack stop recording");
                // No open stream means recording has ended or not started; setting STOP makes a
                // waiting record thread finish.
                state = RECORD_STATE_STOP;
            }

        }
    };

    /**
     * 声音采集计算采集比率
     */
    private final int[] levels = new int[2];
    /**
     * levels is a two-slot ring of recent decibel values; levelIndex is the next slot and also the
     * count averaged, so after the first block it is 1 or 2.
     */
    private int levelIndex = 0;


    /**
     * 声音采集回调
     */
    private final AudioEngineCallBack.CaptureDataCallBack captureCallBack = new AudioEngineCallBack.CaptureDataCallBack() {
        // Receives raw capture blocks (callback type 3) for the time cap and the volume level.
        @Override
        public void onCaptureDataCallBack(byte[] data, int length) {
            LogUtil.infoLog(TAG, "CaptureDataCallBack len:" + length);

            //超过10秒钟停止录制
            if (recordedBytes > 10 * 32000) {
                // Once more than 320000 bytes (10 × 32000, about ten seconds) are counted, sets
                // STOP and sends code 6; later blocks repeat this without adding to the count.
                LogUtil.infoLog(TAG, "CaptureDataCallBack stop recording");
                state = RECORD_STATE_STOP;
                sendMessage(handler, 6, 0, null);
                return;
            }

            //录制
            if (data != null && length > 0) {
                // Level is computed per block and sent as code 5 with a value from 0 to 100 in
                // arg1.
                recordedBytes += length;
                //添加音频采集比率
                addPcmData(data, length);
                int level = computeAverageLevel();
                LogUtil.errorLog(TAG, level + "");
                sendMessage(handler, 5, level, null);//通知音量变化，刷新ui
            }
        }
    };

    /**
     * 获取录制语音留言的路径
     *
     * @return 录制语音留言的路径
     * @throws IOException 获取异常
     */
    public String getRecordVoiceFile() throws IOException {
        //音频文件名
        String filename = UUID.randomUUID().toString();
        // Builds a random UUID path under filePath/recordvoice when external storage is mounted,
        // else under the app's files directory; nothing is created on disk. The record thread
        // repeats this logic for its final name.
        String voiceMailFileUrl;
        //判断sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //存在 保存路径为:/sdcard/app/...
            voiceMailFileUrl = filePath + "/recordvoice/" + filename;
        } else {
            //不存在,保存到应用data目录 /data/data/....
            voiceMailFileUrl = context.getFilesDir().getAbsolutePath() + "/recordvoice/" + filename;
        }
        return voiceMailFileUrl;
    }

    /**
     * Builds a Message with what, arg1, arg2 and obj and sends it; a null handler silently drops
     * it. This entry fixes arg2 to 0 and sends no bundle.
     */
    @SuppressWarnings("deprecation")
    private void sendMessage(Handler sHandler, int msgWhat, int msgArg1, Object obj) {
        sendMessageWithArg2(sHandler, msgWhat, msgArg1, 0, obj);
    }

    private void sendMessageWithArg2(Handler sHandler, int msgWhat, int msgArg1, int msgArg2, Object obj) {
        postMessage(sHandler, msgWhat, msgArg1, msgArg2, obj, null);
    }

    private void postMessage(Handler sHandler, int msgWhat, int msgArg1, int msgArg2,
                             Object obj, Bundle dataBundle) {
        if (sHandler == null) {
            return;
        }
        Message msg = sHandler.obtainMessage();
        msg.what = msgWhat;
        msg.arg1 = msgArg1;
        msg.arg2 = msgArg2;
        msg.obj = obj;
        msg.setData(dataBundle);
        sHandler.sendMessage(msg);
    }


    /**
     * Turns one block of 16-bit samples into a 0–100 level and stores it in the ring. sum is the
     * mean square of size/2 samples, skipping an odd trailing byte; v divides it by a fixed
     * constant, and db = 10·ln(v)+100, so v = 1 gives 100 and v = e^-5 gives 50. Silence or a
     * block under 2 bytes gives ln(0) = -Infinity, clamped to 0.
     */
    private int addPcmData(byte[] buffer, int size) {
        int len = size / 2;
        double sum = 0;
        for (int i = 0; i < len; i++) {
            double sample = ByteUtil.getShort(buffer, i * 2);
            sum += sample * sample / len;
        }
        double v = sum / 1070792704;
        double db = 10 * Math.log(v) + 100;
        db = Math.min(Math.max(db, 0), 100);
        // Wraps before writing, so the index goes 0, 1, 2, then the next write lands in slot 0 and
        // leaves it at 1.
        if (levelIndex == levels.length) {
            levelIndex = 0;
        }
        levels[levelIndex] = (int) db;
        levelIndex++;
        LogUtil.infoLog(TAG, "buffer size: " + size + "; addPcmData: " + levelIndex + ", " + db);
        return levelIndex;
    }

    /**
     * 计算声音采集比率
     */
    private int computeAverageLevel() {
        // Casts the sum before integer division: slots {40, 61} with index 2 give 101 / 2 = 50;
        // after a wrap, index 1 averages slot 0 alone.
        if (levelIndex == 0) return 0;
        double sum = 0;
        for (int i = 0; i < levelIndex; i++) {
            sum += levels[i];
        }
        return (int) sum / levelIndex;
    }


    /**
     * 开始录制线程
     *
     * @param deviceInfo      设备信息
     * @param recordVoiceHandler 录制结果回调
     */
    private void startRecordLeaveVoice(DeviceInfoEx deviceInfo, Handler recordVoiceHandler) {


        // A request is ignored unless idle, meaning state DEFAULT and no record thread. A stream
        // left from a previous run is closed first, and state becomes RECORDING before the thread
        // starts so its wait loop does not exit at once.
        if (state == RECORD_STATE_DEFAULT && recordThread == null) {
            LogUtil.infoLog(TAG, "startRecordLeaveVoice");

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStream = null;
            }
            state = RECORD_STATE_RECORDING;
            recordThread = new RecordVoiceThread();
            mDeviceInfoEx = deviceInfo;
            this.handler = recordVoiceHandler;
            recordThread.start();
            // Code 13 goes out on every accepted start, before the thread has opened the engine.
            sendMessage(handler, NOTIFY_PLAY_END, 0, null);
        }
    }

    /**
     * Runs one recording: prepare the temporary file, start the engine, wait, stop, then keep or
     * delete the file. Each exit path resets state to DEFAULT and recordThread to null so a new
     * recording can start.
     */
    public class RecordVoiceThread extends Thread {
        private RecordVoiceThread() {
        }

        @Override
        public void run() {
            // Fixed temporary name reused by every recording; a leftover file is deleted first.
            String path = filePath + "/recordvoice/RecordVoiceData";
            File voicemailFile = new File(path);
            if (voicemailFile.exists()) {
                if (!voicemailFile.delete()) {
                    LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: oicemailFile.delete fail");
                }
            }

            // Missing parent folders are created; a failure resets the idle state and sends code
            // 1.
            File folder = new File(voicemailFile.getParent());
            if (!folder.exists()) {
                boolean success = false;
                try {
                    success = folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!success) {
                    LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file folder fail");
                    state = RECORD_STATE_DEFAULT;
                    recordThread = null;

                    sendMessage(handler, START_RECORDVOICE_MSG, 0, null);
                    return;
                }
            }
            try {
                // If the file cannot be opened, outputStream stays null and the check below
                // reports code 1.
                outputStream = new FileOutputStream(voicemailFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (outputStream == null) {
                LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file fail");
                state = RECORD_STATE_DEFAULT;
                recordThread = null;

                sendMessage(handler, START_RECORDVOICE_MSG, 0, null);
                return;
            }

            // Starts non-zero so that an IllegalStateException from startRecord counts as failure.
            int ret = -2147483632;

            recordEngine.open();
            recordEngine.setAudioParam(codecParam, 1);
            recordEngine.setAudioCallBack(recordCallBack, 2);//数据回调
            recordEngine.setAudioCallBack(captureCallBack, 3);//数据回调
            try {
                ret = recordEngine.startRecord();
            } catch (IllegalStateException e) {
            }

            // On start failure the engine and stream are closed, the idle state restored and code
            // 2 sent.
            if (ret != 0) {
                recordEngine.close();
                LogUtil.infoLog(TAG, "RecordVoiceThread: startRecord fail");

                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStream = null;
                state = RECORD_STATE_DEFAULT;
                recordThread = null;

                sendMessage(handler, RECORDVOICE_FAIL, 0, null);
                return;
            }
            //初始化
            recordedBytes = 0;

            // recordedBytes was reset just above; the thread now polls every 100 ms until
            // stopRecordVoice, the ten-second cap, a write error or a missing stream changes
            // state.
            while (state == RECORD_STATE_RECORDING) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The stop result is only logged; engine and stream are closed either way, and
            // outputStream is nulled so late record callbacks set STOP instead of writing.
            ret = recordEngine.stopRecord();
            if (ret != 0) {
                LogUtil.infoLog(TAG, "RecordVoiceThread: stopRecord fail");
            }
            recordEngine.close();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStream = null;
            }

            // A cancelled recording is deleted without sending a message.
            if (state == RECORD_STATE_CANCEL) {
                if (!voicemailFile.delete()) {
                    LogUtil.infoLog(TAG, "RecordVoiceThread: voicemailFile.delete fail");
                }
            } else {
                // Integer division means fewer than 32000 bytes, e.g. 31999 / 32000 = 0, counts as
                // under one second, so the file is deleted and code 12 sent after a 200 ms pause.
                if (recordedBytes / 32000 < 1) {  //最短录制1秒钟
                    if (!voicemailFile.delete()) {
                        LogUtil.infoLog(TAG, "RecordVoiceThread: voicemailFile.delete fail");
                    }

                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //录制语音太短
                    sendMessage(handler, 12, 0, null);
                } else {
                    String filename = UUID.randomUUID().toString();
                    String voiceMailFileUrl;

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        //存在 保存路径为:/sdcard/app/...
                        voiceMailFileUrl = filePath + "/recordvoice/" + filename;
                    } else {
                        //不存在,保存到应用data目录 /data/data/....
                        voiceMailFileUrl = context.getFilesDir().getAbsolutePath() + "/recordvoice/" + filename;
                    }


                    // Renames the temporary file to a fresh UUID name; on success code 3 carries
                    // the new path in obj, on failure code 1 is sent.
                    File voicemailFile2 = new File(voiceMailFileUrl);
                    if (!voicemailFile.renameTo(voicemailFile2)) {
                        state = RECORD_STATE_DEFAULT;
                        recordThread = null;

                        sendMessage(handler, START_RECORDVOICE_MSG, 0, null);
                        return;
                    }
                    sendMessage(handler, RECORDVOICE_SUCCEED, 0, voiceMailFileUrl);
                    LogUtil.errorLog(TAG, voiceMailFileUrl);

                }
            }
            LogUtil.infoLog(TAG, "RecordVoiceThread: Thread exited!");
            state = RECORD_STATE_DEFAULT;
            recordThread = null;
        }
    }

    /**
     * 停止录制语音留言
     */
    public void stopRecordVoice() {
        // Only moves RECORDING to STOP; the record thread notices within about 100 ms and saves
        // the file, so the result arrives later through the handler.
        if (state == RECORD_STATE_RECORDING && recordThread != null) {
            LogUtil.infoLog(TAG, "stopRecordVoice");
            state = RECORD_STATE_STOP;
        }
    }

    /**
     * Clearing playing ends a streaming task after its current chunk, while a playing MediaPlayer
     * is stopped at once.
     */
    public void stopPlayRecordVoice() {
        if (playing) {
            playing = false;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

    }

    /*
     * 开始录制语音留言
     */
    public void startRecordVoice(final Activity activity, final DeviceInfoEx deviceInfo, final Handler recordVoiceHandler) {
        /**动态获取录音权限*/
        PermissionHelper.requestAudio(activity, new PermissionHelper.PermissionListener() {
            // Only a granted permission starts recording; the cancel, denial, settings and
            // rationale outcomes do nothing and send no message.
            @Override
            public void permissionCancel(int requestCode) { }

            @Override
            public void permissionGranted(int requestCode) {
                RecordHelper.this.startRecordLeaveVoice(deviceInfo, recordVoiceHandler);
            }

            @Override
            public void permissionDenied(int requestCode) { }

            @Override
            public void permissionSetting(int requestCode) { }

            @Override
            public void permissionRationale(int requestCode) { }
        });
    }
}
