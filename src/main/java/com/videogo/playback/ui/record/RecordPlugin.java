/*
 * Drives recording of a playback clip for the playback screen. Two ViewHolder overlays, one for
 * the play view and one for the landscape view, are kept in step by every display method.
 * startRecord works as a toggle: it checks storage and asks the playback relay to record, and the
 * relay's PlaybackCallback events later mark recording as started or stop it. stopRecord asks
 * RecordPresenter for a thumbnail of the finished file, and recordAvailable asks it to copy the
 * file into the album. Clicks pass through the user action interceptor before onClickAdvice
 * handles them.
 */
package com.videogo.playback.ui.record;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.SDCardUtil;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 录像
 */
public class RecordPlugin extends PlaybackPlugin<RecordContract.Presenter> implements RecordContract.View, View.OnClickListener {
    /**
     * Set once in the static initializer; onClick needs it to build each click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Passed to each ViewHolder as playMode: true centres the timer horizontally, false puts it on
     * the left with a margin.
     */
    public boolean compactLayout = true;
    /**
     * Padding for the landscape overlay; the play overlay uses playBottomPadding and no start
     * padding.
     */
    public int landscapeBottomPadding;
    public int landscapeLeftPadding;
    public int playBottomPadding;

    public ViewHolder playViewHolder;
    public ViewHolder landscapeViewHolder;

    /**
     * Non-null exactly while a recording is active, so it doubles as the recording flag:
     * displayStartRecordSuccess sets it and stopRecord clears it.
     */
    public String recordFilePath;

    static {
        initJoinPoints();
    }

    /**
     * Leaves all paddings at 0 and compactLayout at true.
     */
    public RecordPlugin(@NonNull ComPlaybackActivity activity) {
        super(activity);
    }

    public RecordPlugin(@NonNull ComPlaybackActivity activity, int landscapeBottomPadding,
                        int landscapeLeftPadding, int playBottomPadding, boolean compactLayout) {
        super(activity);
        this.landscapeBottomPadding = landscapeBottomPadding;
        this.landscapeLeftPadding = landscapeLeftPadding;
        this.playBottomPadding = playBottomPadding;
        this.compactLayout = compactLayout;
    }

    // Join point describing onClick for the user action interceptor
    public static void initJoinPoints() {
        Factory factory;
        // Describes onClick as a public method taking one View named v and returning void.
        onClickStaticPart = (factory = new Factory("RecordPlugin.java", RecordPlugin.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.record.RecordPlugin",
                "android.view.View", "v", "", "void"), 201);
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup parent) {
        // The landscape overlay is the only one that gets a start padding.
        landscapeViewHolder = new ViewHolder(this, inflater, parent, landscapeBottomPadding,
                landscapeLeftPadding, compactLayout);
        return landscapeViewHolder.rootView;
    }

    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup parent) {
        playViewHolder = new ViewHolder(this, inflater, parent, playBottomPadding, 0, compactLayout);
        return playViewHolder.rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Assumes both create*View methods have already run; either holder being null throws here.
        playViewHolder.updateRecordTime(newConfig.orientation);
        landscapeViewHolder.updateRecordTime(newConfig.orientation);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter is set before the callbacks so recordAvailable and stopRecord can reach
        // it.
        setPresenter(new RecordPresenter(this));
        // Start success and failure and file availability are routed to the display methods; every
        // finish, stop, pause, password or play failure event ends recording through stopRecord.
        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onStartRecordSuccess(String recordFilePath) {
                displayStartRecordSuccess(recordFilePath);
            }

            @Override
            public void onRecordFileAvailable(String recordFilePath) {
                recordAvailable(recordFilePath);
            }

            @Override
            public void onPlayFinish(Calendar calendar) {
                stopRecord();
            }

            @Override
            public void onPlayStop() {
                stopRecord();
            }

            @Override
            public void onPasswordError() {
                stopRecord();
            }

            @Override
            public void onStartRecordFailed(int errorCode) {
                displayStartRecordFailed(errorCode);
            }

            @Override
            public void onPlayFailed(int errorCode) {
                stopRecord();
            }

            @Override
            public void onPauseSuccess() {
                stopRecord();
            }
        });
    }

    @Override
    public void showLoadingAnim() {

    }

    @Override
    public void updateWindowSize() {

    }

    @Override
    public void startRecord() {
        // A second press while recording stops it instead of starting another recording.
        if (recordFilePath != null) {
            HikStat.onEvent(getContext(), HikAction.RRP_stopRec);
            stopRecord();
            return;
        }
        // 查询sd卡状态
        if (!SDCardUtil.isSDCardUseable()) {
            showToast(R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        // 判断内存卡是否满了
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            showToast(R.string.remoteplayback_record_fail_for_memory);
            return;
        }
        // Recording is not yet active here; the result arrives later through onStartRecordSuccess
        // or onStartRecordFailed.
        getPlaybackRelay().startRecordPlayback();
    }

    @Override
    public void displayStartRecordSuccess(String recordFilePath) {
        // Storing the path is what later makes startRecord and stopRecord treat recording as
        // active.
        this.recordFilePath = recordFilePath;
        playViewHolder.displayStartRecord();
        landscapeViewHolder.displayStartRecord();
    }

    @Override
    public void displayStartRecordFailed(int errorCode) {
        showToast(R.string.remoteplayback_record_fail);
        // If no start ever succeeded, recordFilePath is null and stopRecord returns at once, so
        // only the toast appears.
        stopRecord();
    }

    @Override
    public void recordAvailable(String recordPath) {
        // The presenter copies the file on a background pool and reports only a failure back.
        getPresenter().saveToSystemAlbum(getActivity(), recordPath);
    }

    @Override
    public void stopRecord() {
        // Returns early when idle, so the many callbacks that call this can fire in any order or
        // more than once.
        if (recordFilePath == null) return;
        getPlaybackRelay().stopRecordPlayback();
        // 录像文件出来了
        getPresenter().showRecordBitmap(getContext(), recordFilePath);
        // Cleared last so the next startRecord starts a new recording rather than stopping.
        recordFilePath = null;
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a join point with this as both caller and target and v as the argument, then
            // hands a closure holding them to hookOnClick; the click is handled only when that
            // closure runs onClickAdvice.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new RecordPlugin$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Original click handling, run through the interceptor's closure
    public static final void onClickAdvice(RecordPlugin plugin, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // Only the thumbnail and watermark ids act: both overlays hide their thumbnails and the
        // images manager screen opens. Every other id is ignored.
        if (id == R.id.watermark || id == R.id.capture) {
            plugin.playViewHolder.hideRecordImage();
            plugin.landscapeViewHolder.hideRecordImage();
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }
    }

    @Override
    public void showRecordBitmapFail(String errorMsg) {
        // errorMsg can be the message of an exception and may be null.
        showToast(errorMsg);
    }

    @Override
    public void showRecordBitmap(Bitmap bitmap) {
        // A null bitmap only hides the timers; a non-null one also shows the thumbnail for a few
        // seconds.
        playViewHolder.displayStopRecord(bitmap);
        landscapeViewHolder.displayStopRecord(bitmap);
    }

    @Override
    public void showSaveAlbumFailed() {
        showToast(R.string.images_playback_save_album_failed);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
