/*
 * Connects the chat web page to the microphone. The page calls jsCallNative with a JSON command:
 * startVoice asks for audio permission and starts the shared IdealRecorder once permission is
 * granted, and stopVoice stops it. The recorder's status listener reports back by running
 * appCallBack in the web view. On success it passes the duration in seconds and the Base64-encoded
 * file, and on failure it passes a numeric code. Every instance configures the same IdealRecorder
 * singleton in its constructor.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.videogo.audiorecorder.IdealRecorder;
import com.videogo.audiorecorder.StatusListener;
import com.videogo.ezhybridnativesdk.nativemodules.utils.FileUtil;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.ezviz.EZToast;

import java.io.File;

public class CustomerServiceVoice {
    public Activity activity;
    public HikWebView webView;
    public IdealRecorder recorder;
    public IdealRecorder.RecordConfig recordConfig;

    public CustomerServiceVoice(Activity activity, HikWebView webView) {
        this.activity = activity;
        this.webView = webView;
        IdealRecorder.getInstance().init(activity);

        recorder = IdealRecorder.getInstance();
        // Records mono 16-bit PCM from the microphone at 8000 samples per second.
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder.setRecordFilePath(getRecordFilePath());
        // The maximum record time is 60 * 1000, in the same unit as the time that
        // onFileSaveSuccess later divides by 1000 to get seconds.
        recorder.setRecordConfig(recordConfig).setMaxRecordTime(60 * 1000).setVolumeInterval(200);
        // Field initializers run before the constructor body, so statusListener is already set
        // when it is passed here.
        recorder.setStatusListener(statusListener);

    }


    /**
     * 语音消息状态回调
     */
    public StatusListener statusListener = new StatusListener() {

        @Override
        public void onStartRecording() {
        }

        @Override
        public void onFileSaveSuccess(final String file, long time) {
            try {
                // Below 600, only a toast is shown and the page gets no callback. Otherwise the
                // whole file is Base64-encoded and the time is integer-divided by 1000, so 1999
                // reports 1 and 2000 reports 2.
                if (time < 600) {
                    EZToast.make(activity, "录音时间太短", 0).show();
                } else {
                    String Base64File = FileUtil.encodeBase64File(file);
                    callbackSuccess((int) (time / 1000), Base64File);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFileSaveFailed(String error) {
        }

        @Override
        public void onRecordData(short[] data, int length) {
            for (int i = 0; i < length; i += 60) {
            }
        }

        @Override
        public void onRecordError(int code, String error) {
            // Every recorder error reaches the page as code 10005, and the recorder's own code and
            // message are dropped.
            callbackFailure(10005);
        }

        @Override
        public void onVoiceVolume(int volume) {
            Log.d("MainActivity", "current volume is " + volume);
        }

        @Override
        public void onStopRecording() {
        }

    };

    public final String getRecordFilePath() {
        // Creates the Audio folder under LocalInfo's file path if needed; every recording uses the
        // same ideal.wav path inside it.
        File file = new File(LocalInfo.getFilePath(), "Audio");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, "ideal.wav");
        return file.getAbsolutePath();
    }

    public final void requestAudioPermission() {
        // Each permission outcome maps to a page result: settings, denied and cancel report 10003,
        // rationale reports 10002, and only a grant starts recording.
        PermissionHelper.requestAudio(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionSetting(int requestCode) {
                String content = "请确保示例APP麦克风权限已打开";
                EZToast.make(activity, content, 1).show();
                callbackFailure(10003);
            }

            @Override
            public void permissionGranted(int requestCode) {
                startRecording();
                LogUtil.d("客服录音", "录音正在开始时间======" + System.currentTimeMillis());
            }

            @Override
            public void permissionRationale(int requestCode) {
                String content = "请确保示例APP麦克风权限已打开";
                EZToast.make(activity, content, 1).show();
                callbackFailure(10002);
            }

            @Override
            public void permissionDenied(int requestCode) {
                String content = "请确保示例APP麦克风权限已打开";
                EZToast.make(activity, content, 0).show();
                callbackFailure(10003);
            }

            @Override
            public void permissionCancel(int requestCode) {
                String content = "请确保示例APP麦克风权限已打开";
                EZToast.make(activity, content, 1).show();
                callbackFailure(10003);
            }
        });
    }

    /**
     * Called from the page's JavaScript; WebView delivers such calls on a background thread, not
     * on the main thread.
     */
    @JavascriptInterface
    public void jsCallNative(String voiceType) {
        LogUtil.d("客服录音", "接收到录音事件时间======" + System.currentTimeMillis());
        Gson gson = new Gson();
        // The argument is parsed as JSON into AudioRecordbean and only its command is read; any
        // command other than startVoice or stopVoice does nothing.
        AudioRecordbean bean = gson.fromJson(voiceType, AudioRecordbean.class);
        String vt = bean.getCommand();

        if (!TextUtils.isEmpty(vt) && vt.equals("startVoice")) {
            // stopRec is called before asking for permission, so every new start follows a stop of
            // the shared recorder.
            if (recorder != null) {
                recorder.stopRec();
            }

            LogUtil.d("客服录音", "开始请求录音权限时间======" + System.currentTimeMillis());
            requestAudioPermission();
        } else if (!TextUtils.isEmpty(vt) && vt.equals("stopVoice")) {
            LogUtil.d("客服录音", "结束请求录音时间======" + System.currentTimeMillis());
            stopRecording();
        }


    }

    //开启录音
    public final void startRecording() {
        recorder.start();
    }

    public final void stopRecording() {
        recorder.stop();
    }

    public final void callbackFailure(int code) {
        // The code is wrapped in single quotes, so the page receives it as a string, for example
        // '10003'.
        String url = "javascript:appCallBack('failure', '" + code + "')";
        webView.loadUrl(url);
    }

    public final void callbackSuccess(int time, String formatfile) {
        // Loading a javascript: URL runs appCallBack in the current page, with the status, the
        // seconds and the Base64 text as three string arguments.
        String url = "javascript:appCallBack('success', '" + time + "', '" + formatfile + "')";
        webView.loadUrl(url);
    }

}
