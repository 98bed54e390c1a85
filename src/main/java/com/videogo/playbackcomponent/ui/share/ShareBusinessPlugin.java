/*
 * Lets the user pick a clip of one cloud recording (a CloudFile or a CloudSpaceFile, whichever
 * constructor was used) on a time bar and share it through a download dialog. Callers need
 * createControlView, then setListener, then setupTimeBar: setupTimeBar reads the view holder and
 * registers the playback callback and remote search only if the listener is already set. Time-bar
 * drag and cut listeners write selectStartTime and selectEndTime. A weakly held Handler polls the
 * OSD time while playback runs to move the indicator. A share click goes through a user-action
 * interceptor to handleShareClick, which validates, clamps and sizes the clip.
 */
package com.videogo.playbackcomponent.ui.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.videogo.back.R;
import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享业务模块插件，用于显示分享视图并处理分享结果
 */
public class ShareBusinessPlugin implements View.OnClickListener {
    // onClick 方法执行连接点，供用户行为拦截器使用
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        Factory factory = new Factory("ShareBusinessPlugin.java", ShareBusinessPlugin.class);
        // The static part describes onClick(View) as a method-execution join point; onClick pairs
        // it with each call's target and argument.
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.share.ShareBusinessPlugin",
                        "android.view.View", "view", "", "void"), 358);
    }

    /**
     * Created in createControlView; every time-bar and indicator access below dereferences it, so
     * those methods fail if the view was not created first.
     */
    private SharePortraitViewHolder portraitViewHolder;
    private Context context;
    private ImageButton shareButton;
    /**
     * Exactly one of cloudFile and cloudSpaceFile is set, by the constructor used, and every
     * branch below tests cloudFile first.
     */
    private CloudFile cloudFile;//分享的云录像文件
    /**
     * Both selection bounds stay 0 until the posted runnable in displayCloudVideo or
     * displayCloudSpaceVideo, or a drag or cut listener, assigns them.
     */
    private long selectStartTime;//分享的开始时间,毫秒
    private long selectEndTime;//分享的结束时间,毫秒
    /**
     * Never updated after construction; it fixes the date shown on the time bar and the initial
     * scroll position.
     */
    private long playbackTime;//需要显示的播放时间,从cloudFile或者从外界获取
	private ShareBussinessInterface shareInterface;

    //最近一次播放的OSD时间,毫秒
    private long lastOsdTime = 0;
    /**
     * Set true while the time bar is being dragged; isInRecordRange reports false during that
     * time.
     */
    private boolean dragging = false;
    private PlaybackShareEnum shareType;
    /**
     * Only forwarded to ShareDownloadDialog together with shareType.
     */
    private float fileScale;
    private CloudSpaceFile cloudSpaceFile;//云空间录像文件，用于展示时间轴

    public ShareBusinessPlugin(@NonNull Context context, CloudFile cloudFile, long playbackTime, ImageButton shareButton, PlaybackShareEnum shareType,float fileScale) {
        this.context = context;
        this.cloudFile = cloudFile;
        this.shareButton = shareButton;
        // A playbackTime of zero or below falls back to the file's start time, so the file
        // argument must not be null in that case.
        this.playbackTime = playbackTime > 0 ? playbackTime : cloudFile.getStartTime();
        this.shareType = shareType;
        this.fileScale = fileScale;
        // The Handler binds to the looper of the constructing thread, so the plugin must be built
        // on a thread that has one, normally the UI thread.
        handler = new ShareHandler((this));
    }

    public ShareBusinessPlugin(@NonNull Context context, CloudSpaceFile cloudSpaceFile, long playbackTime, ImageButton shareButton, PlaybackShareEnum shareType,float fileScale) {
        this.context = context;
        this.cloudSpaceFile = cloudSpaceFile;
        this.shareButton = shareButton;
        this.playbackTime = playbackTime > 0 ? playbackTime : cloudSpaceFile.getVideoStartTime();
        this.shareType = shareType;
        this.fileScale = fileScale;
        handler = new ShareHandler((this));
    }

    public void onTipChanged(String tips) {
    }


    /**
     * create share control view
     *
     * @param inflater
     * @param parent
     * @return
     */
    public View createControlView(LayoutInflater inflater, ViewGroup parent) {
        // The holder receives this plugin, presumably to wire the share button's clicks back to
        // onClick.
        portraitViewHolder = new SharePortraitViewHolder(this, inflater, parent);
        portraitViewHolder.updateShareTips(context.getString(R.string.playback_share_time_tip, 1));
        return portraitViewHolder.rootView;
    }

    /**
     * setup Timebar, interact with timebar touch action
     */
    public void setupTimeBar() {
        // init HistoryTimeBar
        portraitViewHolder.mHistoryTimeBar.setSupportDoublePointer(false);//单指针时间轴
        // scrollListener and historyCutListener are field initialisers, so they already exist when
        // setupTimeBar runs.
        portraitViewHolder.mHistoryTimeBar.setOnScrollListener(scrollListener);
        // init HistoryTimeCutBar
        portraitViewHolder.mHistoryTimeCutBar.setHistoryTimeBar(portraitViewHolder.mHistoryTimeBar, 30000);
        // The cut bar tracks the time bar passed to it; its start and end times are what later
        // become the share selection.
        portraitViewHolder.mHistoryTimeCutBar.setOnHistoryCutListener(historyCutListener);

        // 设置时间轴当前日期
        String currentTimeStr = EZDateFormat.format("yyyy/MM/dd", playbackTime);
        portraitViewHolder.mHistoryTimeBar.setCurrentDate(currentTimeStr);

        // The share panel height is pushed to the listener once on setup and again whenever
        // playback starts or finishes.
        updateWindowSize();
        //回放状态回调
        PlaybackCallback mPlaybackCallback = new PlaybackCallback() {
            @Override
            public void onBackPasswordError() {
                super.onBackPasswordError();
                portraitViewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                handler.removeMessages(0x1);
                portraitViewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackFailed(int errorCode) {
                super.onPlaybackFailed(errorCode);
                handler.removeMessages(0x1);
                portraitViewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackFinish(Calendar pre) {
                super.onPlaybackFinish(pre);
                updateWindowSize();
                portraitViewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackStart(int status) {
                super.onPlaybackStart(status);
                ShareBusinessPlugin.this.updateWindowSize();
                portraitViewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaybackStop() {
                super.onPlaybackStop();
                handler.removeMessages(0x1);
                portraitViewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackSuccess(float percent) {
                super.onPlaybackSuccess(percent);
                handler.removeMessages(0x1);
                handler.sendEmptyMessageDelayed(0x1, 1000);
                portraitViewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                handler.sendEmptyMessageDelayed(0x1, 500);
                portraitViewHolder.indicator.setVisibility(View.VISIBLE);
            }
        };
        // Skipped when setListener has not been called yet, in which case no playback state ever
        // reaches this plugin.
        if (shareInterface != null) shareInterface.registerPlaybackCallback(mPlaybackCallback);
        //根据录像文件类型显示时间轴
        if (cloudFile != null) {
            displayCloudVideo();
        } else if (cloudSpaceFile != null) {
            displayCloudSpaceVideo();
        }
    }

    /**
     * Runs on each 0x1 message and always reschedules itself 500 ms later, so polling continues
     * until a callback removes pending messages or the Handler finds the plugin collected.
     */
    private void updatePlayTime() {
        if (null != shareInterface && shareInterface.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            Long time = shareInterface.getOSDTime();
            // The OSD time is clamped into the cut range before conversion. With a cut of 10:00:00
            // to 10:01:00 and an OSD of 10:01:05, the indicator is drawn at 10:01:00.
            if (playbackTime == 0 || time != playbackTime) {
                long clampedTime = Math.max(portraitViewHolder.mHistoryTimeCutBar.getCutStartTime(), time);
                clampedTime = Math.min(portraitViewHolder.mHistoryTimeCutBar.getCutEndTime(), clampedTime);
                float offx = portraitViewHolder.mHistoryTimeBar.getOffxPosition(clampedTime);
                LogUtil.d("updatePlayTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", time) + "   " + offx);
                portraitViewHolder.indicator.setOffX(offx);
                lastOsdTime = time;
            }
        }
        handler.sendEmptyMessageDelayed(0x1, 500);
    }

    /**
     * 是否正在拖动时间轴
     *
     * @return
     */
    public boolean isDragging() {
        return dragging;
    }

    /**
     * 录像文件和选定时间包不包含，无法分享
     *
     * @return
     */
    public boolean isInRecordRange() {
        // A drag in progress counts as out of range, because the selection is only refreshed when
        // the drag stops.
        if (dragging) {
            return false;
        }
        // The selection is in range if it overlaps the file at all. A file from 10:00 to 10:05
        // with a selection from 10:04 to 10:06 passes. With neither file set the method returns
        // true.
        if (cloudFile != null) {
            if (selectStartTime > cloudFile.getStopTime() || selectEndTime < cloudFile.getStartTime()) {
                return false;
            }
        } else if (cloudSpaceFile != null) {
            if (selectStartTime > cloudSpaceFile.getVideoStopTime() || selectEndTime < cloudSpaceFile.getVideoStartTime()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 获取要分享的开始时间：播放中间，则显示播放时间；如果开始播放：则显示选定开始时间
     *
     * @return
     */
    public long getSelectedPlayTime() {
        // Strict bounds: an OSD time equal to either end of the selection, or the initial 0,
        // returns selectStartTime instead.
        long playTime = lastOsdTime;
        if (playTime > selectStartTime && playTime < selectEndTime) {
            return playTime;
        }
        return selectStartTime;
    }

    /**
     * 展示云空间文件,截取时间轴信息
     */
    private void displayCloudSpaceVideo() {
        // Mirrors displayCloudVideo for space files but builds no RemoteFileSearch.
        shareButton.setEnabled(true);

        //构建回放录像文件列表
        List<CloudSpaceFile> list = new ArrayList<>();
        CloudSpaceFile recordFile = new CloudSpaceFile();
        // The time bar gets its own CloudSpaceFile instance rather than the field, so later edits
        // to the list entry do not touch cloudSpaceFile.
        recordFile.copy(cloudSpaceFile);
        list.add(recordFile);
        //录像文件准备好后，更新时间轴
        portraitViewHolder.mHistoryTimeBar.setSpaceFile(list);
        //时间轴准备完毕，滚动到设定时间，更新选定时间段
        portraitViewHolder.mHistoryTimeCutBar.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("displayCloudVideo", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", playbackTime));
                // Scrolls with the same 30000 offset that setupTimeBar gave the cut bar, without
                // animation.
                scrollTimeBar(playbackTime + 30000, false);
                portraitViewHolder.indicator.setOffX(portraitViewHolder.mHistoryTimeBar.getOffxPosition(portraitViewHolder.mHistoryTimeCutBar.getCutStartTime()));
                selectStartTime = portraitViewHolder.mHistoryTimeCutBar.getCutStartTime();
                selectEndTime = portraitViewHolder.mHistoryTimeCutBar.getCutEndTime();
            }
        });
    }

    //回放事件监听:滑动时间轴
    private PlaybackTimeBar.OnScrollListener scrollListener = new PlaybackTimeBar.OnScrollListener() {
        @Override
        public void onScrollChanged(PlaybackTimeBar timeBar, long oldScrollTime, long newScrollTime) {
        }

        @Override
        public void onStartDragScroll(PlaybackTimeBar timeBar) {
            Log.d(TAG, "onStartDragScroll");
            // Playback is stopped so OSD polling does not move the indicator while the user
            // scrolls.
            dragging = true;
            HikStat.onEvent(13085);
            if (null != shareInterface) {
                shareInterface.stopPlayback();
            }
        }

        @Override
        public void onStartZoom(PlaybackTimeBar timeBar) {
        }

        @Override
        public void onStopZoom(PlaybackTimeBar timeBar) {
        }

        @Override
        public void onStopDragScroll(PlaybackTimeBar timeBar) {
            portraitViewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            portraitViewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);
            Log.d(TAG, "onStopDragScroll : " + portraitViewHolder.mHistoryTimeCutBar.getCutStartTime() + "   " + portraitViewHolder.mHistoryTimeCutBar.getCutEndTime());
            // After a drag the selection is whatever range the cut bar now spans.
            selectStartTime = portraitViewHolder.mHistoryTimeCutBar.getCutStartTime();
            selectEndTime = portraitViewHolder.mHistoryTimeCutBar.getCutEndTime();
            dragging = false;
        }
    };

    private PlaybackTimeCutBar.OnHistoryCutListener historyCutListener = new PlaybackTimeCutBar.OnHistoryCutListener() {
        @Override
        public void onHistoryCutListener(long startMiltime, long endMiltime) {//时间轴截取回调
            // These toasts only warn; the selection is stored either way. Exactly 10000 ms
            // triggers the minimum toast, while isSelectionTooShort accepts that length.
            if (endMiltime - startMiltime <= 10 * 1000L) {//小于10秒
                ToastUtils.show(context, R.string.playback_share_min_tip, 0);
            } else if (endMiltime - startMiltime >= 60 * 1000L) {//超过60秒
                ToastUtils.show(context, context.getString(R.string.playback_share_max_tip, 1), 0);
            }
            HikStat.onEvent(13134);
            portraitViewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            portraitViewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);
            selectStartTime = startMiltime;
            selectEndTime = endMiltime;
        }

        @Override
        public void onStartHistoryCutListener() {
            // Starting a cut also stops playback, as a drag does.
            if (null != shareInterface) {
                shareInterface.stopPlayback();
            }
        }
    };

    /**
     * 展示云文件的时间轴信息
     */
    private void displayCloudVideo() {
        shareButton.setEnabled(true);

        //构建回放录像文件列表
        List<CloudFile> list = new ArrayList<>();
        CloudFile recordFile = new CloudFile();
        // The time bar and the remote search share this single copied file, leaving cloudFile
        // itself untouched.
        recordFile.copy(cloudFile);
        list.add(recordFile);
        //录像文件准备好后，更新时间轴
        portraitViewHolder.mHistoryTimeBar.setCloudFile(list);
        //时间轴准备完毕，滚动到设定时间，更新选定时间段
        portraitViewHolder.mHistoryTimeCutBar.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("displayCloudVideo", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", playbackTime));
                scrollTimeBar(playbackTime + 30000, false);
                portraitViewHolder.indicator.setOffX(portraitViewHolder.mHistoryTimeBar.getOffxPosition(portraitViewHolder.mHistoryTimeCutBar.getCutStartTime()));
                selectStartTime = portraitViewHolder.mHistoryTimeCutBar.getCutStartTime();
                selectEndTime = portraitViewHolder.mHistoryTimeCutBar.getCutEndTime();
            }
        });

        // The search is handed over already marked done, holding only this one file and dated to
        // playbackTime, so no search runs here.
        RemoteFileSearch mRemoteFileSearch = new RemoteFileSearch();
        mRemoteFileSearch.setCloudFiles(list);
        mRemoteFileSearch.setSearchDone(true);

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(playbackTime));
        mRemoteFileSearch.setCurrentDate(currentDate);

        // As with the playback callback, it reaches the listener only if setListener ran before
        // setupTimeBar.
        if (shareInterface != null) shareInterface.setRemoteFileSearch(mRemoteFileSearch);
    }

    /**
     * 设置接口监听
     *
     * @param shareInterface
     */
    public void setListener(ShareBussinessInterface shareInterface) {
        this.shareInterface = shareInterface;
    }


    /**
     * 更新窗口大小
     */
    public void updateWindowSize() {
        int mHeight;
        // Height is the navigation bar height plus 264 dp converted to pixels by
        // CommonUtils.dip2px.
        mHeight = LocalInfo.getInstance().getNavigationBarHeight() + CommonUtils.dip2px(this.context, 264);
        if (null != shareInterface) {
            shareInterface.updateWindowSize(mHeight);
        }
    }

    /**
     * 时间轴滚动到指定时间
     *
     * @param time 目标时间,毫秒
     * @param anim 是否平滑滚动
     */

    private void scrollTimeBar(long time, boolean anim) {
        LogUtil.d(TAG, "scrollTimeBar  " + time);
        if (anim) {
            // Only the non-animated branch is used by callers in this class.
            portraitViewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
        } else {
            portraitViewHolder.mHistoryTimeBar.scrollTimeTo(time);
        }
    }

    public long getSelectEndTime() {
        return selectEndTime;
    }

    public long getSelectStartTime() {
        return selectStartTime;
    }

    /**
     * 点击事件交由用户行为拦截器处理，实际处理见 handleShareClick
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            // The join point pairs the static part with this plugin as both this and target, and
            // the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order this, view, join point must match the indices ShareClickClosure.run reads
            // back.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new ShareClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable from the interceptor unchanged, including checked
            // ones.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 回放事件监听:分享按钮点击事件
     *
     * @param plugin
     * @param v
     * @param joinPoint
     */
    public static final void handleShareClick(ShareBusinessPlugin plugin, View v, JoinPoint joinPoint) {
        // Clicks from any view other than share_button do nothing.
        if (v.getId() == R.id.share_button) {
            if (plugin.cloudFile != null) {
                // Checks run in order: no overlap with the file, then too short after clamping;
                // either one shows a dialog and stops before the selection is changed.
                if (plugin.selectStartTime > plugin.cloudFile.getStopTime() || plugin.selectEndTime < plugin.cloudFile.getStartTime()) {
                    new EZDialog.Builder(plugin.context)
                            .setMessage(R.string.playback_selected_scpoe_null)
                            .setPositiveButton(R.string.certain, null)
                            .show();
                    return;
                }
                if (plugin.isSelectionTooShort()) {
                    new EZDialog.Builder(plugin.context)
                            .setMessage(R.string.playback_share_min_tip)
                            .setPositiveButton(R.string.certain, null)
                            .show();
                    return;
                }
                // Clamping writes back into the plugin's fields, so the stored selection stays
                // trimmed to the file after a share.
                plugin.selectStartTime = plugin.selectStartTime < plugin.cloudFile.getStartTime() ? plugin.cloudFile.getStartTime() : plugin.selectStartTime;
                plugin.selectEndTime = plugin.selectEndTime > plugin.cloudFile.getStopTime() ? plugin.cloudFile.getStopTime() : plugin.selectEndTime;

                long clipDuration = plugin.selectEndTime - plugin.selectStartTime;
                long totalDuration = plugin.cloudFile.getStopTime() - plugin.cloudFile.getStartTime();
                CloudFile copyFile = new CloudFile();
                copyFile.copy(plugin.cloudFile);
                // Size is scaled by the share of duration kept. With a 120000 ms file of 12000000
                // bytes and a 30000 ms clip, the size is 30000 * 12000000 / 120000 = 3000000. The
                // file must span a positive duration, or this integer division throws
                // ArithmeticException.
                copyFile.setFileSize(clipDuration * plugin.cloudFile.getFileSize() / totalDuration);//按时长裁剪文件大小
                copyFile.setStartTime(plugin.selectStartTime);
                copyFile.setStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plugin.selectStartTime));
                copyFile.setStopTime(plugin.selectEndTime);
                copyFile.setStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plugin.selectEndTime));
                if (plugin.shareInterface != null) {
                    // The context is cast to Activity, so the plugin must be built with an
                    // Activity context; without a listener nothing is shown.
                    ShareDownloadDialog dialog = new ShareDownloadDialog((Activity) plugin.context, plugin.shareInterface.getPlayDataInfo(), plugin.shareType, plugin.fileScale);
                    dialog.show();
                    dialog.startDownloadVideo(copyFile);
                }
            } else if (plugin.cloudSpaceFile != null) {
                if (plugin.selectStartTime > plugin.cloudSpaceFile.getVideoStopTime() || plugin.selectEndTime < plugin.cloudSpaceFile.getVideoStartTime()) {
                    new EZDialog.Builder(plugin.context)
                            .setMessage(R.string.playback_selected_scpoe_null)
                            .setPositiveButton(R.string.certain, null)
                            .show();
                    return;
                }
                if (plugin.isSelectionTooShort()) {
                    new EZDialog.Builder(plugin.context)
                            .setMessage(R.string.playback_share_min_tip)
                            .setPositiveButton(R.string.certain, null)
                            .show();
                    return;
                }
                plugin.selectStartTime = plugin.selectStartTime < plugin.cloudSpaceFile.getVideoStartTime() ? plugin.cloudSpaceFile.getVideoStartTime() : plugin.selectStartTime;
                plugin.selectEndTime = plugin.selectEndTime > plugin.cloudSpaceFile.getVideoStopTime() ? plugin.cloudSpaceFile.getVideoStopTime() : plugin.selectEndTime;

                long clipDuration = plugin.selectEndTime - plugin.selectStartTime;
                long totalDuration = plugin.cloudSpaceFile.getVideoStopTime() - plugin.cloudSpaceFile.getVideoStartTime();
                CloudSpaceFile copyFile = new CloudSpaceFile();
                copyFile.copy(plugin.cloudSpaceFile);
                // Same proportional sizing as the CloudFile branch, but the long result is
                // narrowed to int for CloudSpaceFile.
                copyFile.setFileSize((int) (clipDuration * plugin.cloudSpaceFile.getFileSize() / totalDuration));//按时长裁剪文件大小
                copyFile.setVideoStartTime(plugin.selectStartTime);
                copyFile.setVideoStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plugin.selectStartTime));
                copyFile.setVideoStopTime(plugin.selectEndTime);
                copyFile.setVideoStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plugin.selectEndTime));
                if (plugin.shareInterface != null) {
                    ShareDownloadDialog dialog = new ShareDownloadDialog((Activity) plugin.context, plugin.shareInterface.getPlayDataInfo(), plugin.shareType, plugin.fileScale);
                    dialog.show();
                    dialog.startDownloadVideo(copyFile);
                }
            }
        }
    }

    /**
     * 是否截取时长短于10秒
     *
     * @return
     */
    private boolean isSelectionTooShort() {
        // Clamps the selection to the file the same way handleShareClick does, without modifying
        // the fields. A file from 10:00:00 to 10:00:08 with a selection from 09:59:50 to 10:00:40
        // becomes 8 s and counts as too short.
        long start = 0;
        long end = 0;
        if (cloudFile != null) {
            start = selectStartTime > cloudFile.getStartTime() ? selectStartTime : cloudFile.getStartTime();
            end = selectEndTime > cloudFile.getStopTime() ? cloudFile.getStopTime() : selectEndTime;
        } else if (cloudSpaceFile != null) {
            start = selectStartTime > cloudSpaceFile.getVideoStartTime() ? selectStartTime : cloudSpaceFile.getVideoStartTime();
            end = selectEndTime > cloudSpaceFile.getVideoStopTime() ? cloudSpaceFile.getVideoStopTime() : selectEndTime;
        }
        // With neither file set, start and end stay 0, so the result is true.
        return end - start < 10 * 1000L;
    }

    public void showInvalidScopeDialog() {
        new EZDialog.Builder(context)
                .setMessage(R.string.playback_selected_scpoe_null)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    // 原样抛出受检异常，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    private static class ShareHandler extends Handler {
        /**
         * A weak reference keeps queued delayed messages from holding the plugin and its context
         * alive.
         */
        private WeakReference<ShareBusinessPlugin> mPlugin;

        private ShareHandler(ShareBusinessPlugin plugin) {
            mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareBusinessPlugin plugin = mPlugin.get();
            // Messages arriving after the plugin has been collected are dropped, which also ends
            // the polling loop.
            if (null == plugin) {
                return;
            }
            switch (msg.what) {
                case 0x1:
                    plugin.updatePlayTime();
                    break;
            }
        }
    }

    private ShareHandler handler;
    private static final String TAG = ShareBusinessPlugin.class.getName();
}
