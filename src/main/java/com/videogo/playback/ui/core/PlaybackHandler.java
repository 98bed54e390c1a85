/*
 * Turns playback engine messages into UI updates and callback notifications on the handler's
 * looper. Each msg.what value selects one branch. A branch may first set the controller's
 * playbackStatus (STOP, PLAY, PLAYING, PAUSE or ENCRY) and call a PlaybackView method, then notify
 * every entry in the view's mPlaybackCallbacks in list order. Payloads travel in the message
 * fields: error codes in arg1, two dimensions in arg1 and arg2 for the display ratio, and a Long,
 * String or PlaybackSpeedEnum in obj. The view is held weakly, so messages that arrive after it is
 * collected are dropped.
 */
package com.videogo.playback.ui.core;

import android.os.Handler;
import android.os.Message;

import com.videogo.playback.R;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Must be created with the PlaybackView whose controller and callback list it drives.
 */
public class PlaybackHandler extends Handler {
    public static final String TAG = PlaybackHandler.class.getSimpleName();

    /**
     * Holding the view weakly stops a queued message from keeping a closed view alive.
     */
    public WeakReference<PlaybackView> mPlaybackView;

    public PlaybackHandler(PlaybackView playbackView) {
        mPlaybackView = new WeakReference<>(playbackView);
    }

    @Override
    public void handleMessage(Message msg) {
        PlaybackView playbackView = mPlaybackView.get();
        // Once the view is collected, each message is discarded with no callbacks.
        if (playbackView == null) {
            return;
        }
        // Logs every incoming message code at warn level, including codes that are then ignored.
        LogUtil.w(TAG, "msg = " + msg.what);
        int what = msg.what;
        switch (what) {
            case 229:
                // Each loop reads the list size on every pass, so it notifies the callbacks
                // registered at delivery time. The obj payload here is cast to Long.
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSearchCloudFileFinish((Long) msg.obj);
                }
                break;
            case 230:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSearchDeviceFileFinish((Long) msg.obj);
                }
                break;
            case 212:
                // Marks playback stopped, lets the view handle the error code in arg1, then tells
                // the callbacks the search failed.
                playbackView.getController().playbackStatus = PlaybackStatus.STOP;
                playbackView.handlePlaybackError(msg.arg1);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSearchFileFail();
                }
                break;
            case 213:
                // On the clip-cutting screen the user sees a record-too-short message instead of
                // the generic no-record text.
                if (playbackView.getContext() instanceof TimeSliceCutActivity) {//判断是剪辑页面提示
                    playbackView.displayPlayFailed(playbackView.getContext().getText(R.string.record_too_short), false);
                } else {
                    playbackView.displayPlayFailed(playbackView.getContext().getText(R.string.remoteplayback_norecordfile), false);
                }
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSearchNoFile();
                }
                break;
            case 211:
                // The search result is saved on the controller before the callbacks hear of
                // success.
                playbackView.getController().saveRemoteFileSearch();
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSearchFileSuccess();
                }
                break;
            // Codes 207 and 208 run the same steps: the view shows the password error, the status
            // becomes ENCRY and the callbacks are told.
            case 207:
                playbackView.onEncryptPasswordError();
                playbackView.getController().playbackStatus = PlaybackStatus.ENCRY;
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPasswordError();
                }
                break;
            case 208:
                playbackView.onEncryptPasswordError();
                playbackView.getController().playbackStatus = PlaybackStatus.ENCRY;
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPasswordError();
                }
                break;
            case 214:
                // Codes 214, 215 and 216 advance loading progress to 25, 50 and 75. Only 214
                // changes the status, setting it to PLAY.
                playbackView.getController().playbackStatus = PlaybackStatus.PLAY;
                playbackView.updateLoadingProgress(25);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayStart(25);
                }
                break;
            case 215:
                playbackView.updateLoadingProgress(50);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayStart(50);
                }
                break;
            case 216:
                playbackView.updateLoadingProgress(75);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayStart(75);
                }
                break;
            case 231:
                // Shows a toast only; no status change and no callbacks.
                CommonUtils.showToast(playbackView.getContext(), R.string.media_info_cloud_iframe_change);
                break;
            case 222:
                // A pause sets PAUSE and calls onPlayReady; code 224 reverses this by setting
                // PLAYING and calling onPlayResumed.
                playbackView.getController().playbackStatus = PlaybackStatus.PAUSE;
                playbackView.onPlayReady();
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPauseSuccess();
                }
                break;
            case 224:
                playbackView.getController().playbackStatus = PlaybackStatus.PLAYING;
                playbackView.onPlayResumed();
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onResumeSuccess();
                }
                break;
            case 205:
                // The status becomes STOP, then the controller records the failure with code arg1
                // and an empty text, then the view handles the error, and last the callbacks are
                // told.
                playbackView.getController().playbackStatus = PlaybackStatus.STOP;
                playbackView.getController().playbackFail(msg.arg1, "");
                playbackView.handlePlaybackError(msg.arg1);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayFailed(msg.arg1);
                }
                break;
            case 204:
                playbackView.getController().playbackStatus = PlaybackStatus.PLAYING;
                // The controller and the view record success before the ratio is computed and
                // passed on.
                playbackView.getController().playbackSuccess();
                playbackView.onPlaySuccess();
                // 宽高未知时默认 9:16
                float ratio = msg.arg1 == 0 ? 0.5625F : (float) msg.arg2 / (float) msg.arg1;
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlaySuccess(ratio);
                }
                break;
            case 206:
                // Uses the same ratio rule as 204 but leaves the status unchanged and reports
                // through onPlayRatioChanged.
                playbackView.onPlayStarted();
                float ratio2 = msg.arg1 == 0 ? 0.5625F : (float) msg.arg2 / (float) msg.arg1;
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayRatioChanged(ratio2);
                }
                break;
            case 225:
                // The view is marked prepared, and the callbacks are then told a cloud seek
                // succeeded.
                playbackView.onPlayPrepared();
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onSeekCloudSuccess();
                }
                break;
            case 202:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    // Codes 202, 209 and 232 pass obj to the callbacks as a String, while 203
                    // passes nothing and 210 passes the code in arg1.
                    playbackView.mPlaybackCallbacks.get(i).onCaptureSuccess((String) msg.obj);
                }
                break;
            case 203:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onCaptureFailed();
                }
                break;
            case 209:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onStartRecordSuccess((String) msg.obj);
                }
                break;
            case 232:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onRecordFileAvailable((String) msg.obj);
                }
                break;
            case 210:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onStartRecordFailed(msg.arg1);
                }
                break;
            case 201:
                // The OSD time is read before stopPlayback, so each callback receives the time
                // reached when playback ended.
                Calendar endTime = playbackView.getController().getOSDTime();
                playbackView.getController().stopPlayback();
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onPlayFinish(endTime);
                }
                break;
            case 217:
                // obj is cast to PlaybackSpeedEnum and applied to the view before the callbacks
                // hear of the change.
                PlaybackSpeedEnum playbackSpeedEnum = (PlaybackSpeedEnum) msg.obj;
                playbackView.setPlaybackSpeed(playbackSpeedEnum);
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).doPlaybackSpeedSuccess(playbackSpeedEnum);
                }
                break;
            case 218:
                for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); i++) {
                    playbackView.mPlaybackCallbacks.get(i).onChangPlayRateFail();
                }
                break;
            case 226:
                // Restarts playback without notifying any callback.
                playbackView.restartPlayback2();
                break;

            // Any code not listed is only logged.
            default:
                break;
        }
    }


}
