/*
 * Runs the share-clip panel of playback. It shows one cloud recording on a time bar with a movable
 * cut window and tracks the selected start and end times. On a share click it opens a download
 * dialog for the trimmed clip. createControlView must run before onCreate, because onCreate wires
 * listeners on the view holder it builds and then calls displayCloudVideo. Playback callbacks
 * start and stop a message loop on ShareHandler that moves the position indicator to the OSD time.
 * Clicks reach handleShareClick through the user-action interceptor and a ShareClickClosure.
 */
package com.videogo.playback.ui.timeslice.share;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.downloadshare.DownloadShareDialog;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.ui.timeslice.PlayBackBusinessPlus;
import com.videogo.playback.widget.HistoryTimeCutBar;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/***************************************************************
 * <p>文件描述：分享 回放业务插件 </p>
 **************************************************************/
public class ShareBusinessPlug extends PlayBackBusinessPlus<ShareBusinessContact.Presenter> implements ShareBusinessContact.View,View.OnClickListener {


    /**
     * Tag used for the Log and LogUtil output of this class.
     */
    private final static String TAG = ShareBusinessPlug.class.getName();

    /**
     * onClick 埋点切入点
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // The static join point is built once, at class load, so each onClick only has to create
        // its dynamic join point from it.
        initJoinPoints();
    }

    /**
     * 视频文件
     */
    private CloudFile cloudFile;
    /**
     * 选择的开始时间
     */
    private long selectedStartTime;
    /**
     * 选择的结束时间
     */
    private long selectedEndTime;
    /**
     * 开始播放时间
     */
    private long playbackTime;
    private ImageButton shareButton;
    /**
     * Delivers message 1, whose handling calls updatePlayTime and reschedules itself.
     */
    private ShareHandler handler;
    /**
     * Set only in createControlView; onCreate, the listeners and the handler all dereference it,
     * so createControlView must come first.
     */
    private PortraitViewHolder viewHolder;
    /**
     * True from onStartDragScroll to onStopDragScroll; while it is set, hasValidCloudFiles answers
     * false.
     */
    private boolean timebarScrolling=false;

    public ShareBusinessPlug(@NonNull ComPlaybackActivity activity,
                             CloudFile cloudFile,
                             long playbackTime,
                             ImageButton shareButton) {
        super(activity);
        this.cloudFile=cloudFile;
        this.shareButton=shareButton;
        // A non-positive time falls back to the file's start, e.g. 0 becomes
        // cloudFile.getStartTime(); a null cloudFile throws NullPointerException here.
        this.playbackTime=playbackTime<=0?cloudFile.getStartTime():playbackTime;
        this.handler=new ShareHandler(this);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShareBusinessPlug.java", ShareBusinessPlug.class);
        // Describes the public onClick(View view) returning void as a method-execution join point
        // of this class.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.timeslice.share.ShareBusinessPlug",
                        "android.view.View", "view", "", "void"), 320);
    }

    @Override
    public View createControlView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        viewHolder=new PortraitViewHolder(this,layoutInflater,viewGroup);
        return viewHolder.rootLayout;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        viewHolder.mHistoryTimeBar.setSupportDoublePointer(false);
        viewHolder.mHistoryTimeBar.setOnScrollListener(timeBarScrollListener);
        // The cut bar is linked to the time bar with a 30000 ms value; displayCloudVideo also
        // scrolls to playbackTime + 30000.
        viewHolder.mHistoryTimeCutBar.setHistoryTimeBar(viewHolder.mHistoryTimeBar, 30000L);
        viewHolder.mHistoryTimeCutBar.setOnHistoryCutListener(historyCutListener);
        // The time bar shows the day of playbackTime, formatted yyyy/MM/dd.
        viewHolder.mHistoryTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", playbackTime));
        updateWindowSize();
        // Each playback state toggles the indicator and starts or stops the message-1 loop:
        // success and resume schedule it, while failure, stop and pause cancel it.
        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onPlayStart(int soundMode) {
                super.onPlayStart(soundMode);
                updateWindowSize();
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayFailed(int errorCode) {
                super.onPlayFailed(errorCode);
                handler.removeMessages(1);
                updateWindowSize();
                viewHolder.indicator.setVisibility(View.GONE);
            }

            public void onPlayStop(){
                super.onPlayStop();
                handler.removeMessages(1);
                updateWindowSize();
                viewHolder.indicator.setVisibility(View.GONE);
            }

            public void onPlaySuccess(float ratio){
                super.onPlaySuccess(ratio);
                handler.removeMessages(1);
                // Removing first leaves at most one pending tick, so repeated success or ratio
                // events don't start parallel loops; the first tick comes after 1000 ms.
                handler.sendEmptyMessageDelayed(1,1000);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayRatioChanged(float ratio) {
                // A ratio change is treated as a fresh success, which restarts the tick loop.
                onPlaySuccess(ratio);
            }

            @Override
            public void onPlayFinish(Calendar startTime) {
                super.onPlayFinish(startTime);

                updateWindowSize();
                viewHolder.indicator.setVisibility(View.GONE);

            }

            @Override
            public void onPauseSuccess(){
                super.onPauseSuccess();
                handler.removeMessages(1);
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onResumeSuccess(){
                super.onResumeSuccess();
                // The first tick after a resume comes after 500 ms.
                handler.sendEmptyMessageDelayed(1,500);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchFileFail() {
                super.onSearchFileFail();
            }

            @Override
            public void onSearchFileSuccess() {
                super.onSearchFileSuccess();
            }

            @Override
            public void onSearchCloudFileFinish(long startTime) {
                super.onSearchCloudFileFinish(startTime);
            }

            @Override
            public void onSearchNoFile() {
                super.onSearchNoFile();
            }

            @Override
            public void onPasswordError() {
                super.onPasswordError();
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onSearchDeviceFileFinish(long startTime) {
                super.onSearchDeviceFileFinish(startTime);
            }
        });
        // Runs after the listeners and the cut bar link are set, so the positions its posted
        // runnable reads come from linked bars.
        displayCloudVideo();

    }


    @Override
    public void setPicPath(String filePath) {

    }

    @Override
    public void showLoadingAnim() {

    }

    @Override
    public long getStartTime() {
        // May lie partly outside the file; only the share click clamps it into the file.
        return selectedStartTime;
    }

    @Override
    public long getEndTime() {
        return selectedEndTime;
    }

    @Override
    public boolean hasValidCloudFiles() {

        // During a drag the selection fields are stale, because they are refreshed only when the
        // drag stops.
        if(timebarScrolling){
            return false;
        }

        // Overlap test: any intersection with the file's range counts, e.g. file 100..200 with
        // selection 150..250 gives true, and 210..250 gives false.
        return selectedStartTime <= cloudFile.getStopTime() && selectedEndTime >= cloudFile.getStartTime();
    }

    @Override
    public boolean isTimebarScroll() {
        return timebarScrolling;
    }

    @Override
    public void noValidCloudFilesTip() {
        new EZDialog.Builder(getActivity()).setMessage(R.string.selected_scpoe_null).
                setPositiveButton(R.string.certain, null).show();
    }


    /*
     * 剪切时长不超过10秒或不少于60秒时给出提示
     */
    private HistoryTimeCutBar.OnHistoryCutListener historyCutListener = new HistoryTimeCutBar.OnHistoryCutListener() {
        @Override
        public void onHistoryCutListener(long cutStartTime, long cutEndTime) {

            // Cut length in ms: 10000 or less shows the minimum tip, 60000 or more the maximum
            // tip, e.g. 5000 gives the minimum tip and 30000 none.
            long cutTime = cutEndTime - cutStartTime;
            String toastStr = null;

            if (cutTime <= 10 * 1000) {
                toastStr = getActivity().getString(R.string.cloud_share_min_tip);
                showToast(toastStr);
            } else if (cutTime >= 60 * 1000) {
                toastStr = getActivity().getString(R.string.cloud_share_max_tip);
                showToast(toastStr);
            }

            HikStat.onEvent(13134);

            viewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            viewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);

            // The new range is stored even after a tip; the share click checks the length again.
            selectedStartTime = cutStartTime;
            selectedEndTime = cutEndTime;

        }

        @Override
        public void onStartHistoryCutListener() {
            // Playback stops as soon as the user starts moving the cut bar.
            getPlaybackRelay().stopPlayback();
        }
    };

    /**
     * Only drag start and stop matter: the start marks scrolling and stops playback, and the stop
     * reads the cut bar's new range.
     */
    private HistoryTimeBar.OnScrollListener timeBarScrollListener = new HistoryTimeBar.OnScrollListener() {
        @Override
        public void onScrollChanged(HistoryTimeBar view, long minTime, long maxTime) {

        }

        @Override
        public void onStartDragScroll(HistoryTimeBar view) {
            Log.d(TAG,"onStartDragScroll");
            timebarScrolling=true;
            HikStat.onEvent(13085);
            getPlaybackRelay().stopPlayback();
        }

        @Override
        public void onStopDragScroll(HistoryTimeBar view) {

            viewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            viewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);

            Log.d(TAG,"onStopDragScroll : "+viewHolder.mHistoryTimeCutBar.getCutStartTime()+"   "+viewHolder.mHistoryTimeCutBar.getCutEndTime());

            // The selection is read back from the cut bar, because it holds the range after the
            // time bar moved under it.
            selectedStartTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
            selectedEndTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();

            // Cleared last, so hasValidCloudFiles stays false until both selection fields are
            // updated.
            timebarScrolling=false;
        }

        @Override
        public void onStartZoom(HistoryTimeBar view) {

        }

        @Override
        public void onStopZoom(HistoryTimeBar view) {

        }
    };


    /**
     * 点击事件先交给埋点切面拦截，再由 handleShareClick 处理
     */
    @Override
    public void onClick(View view) {
        try {
            // Packs this plug and the view into a join point; the args array order (plug, view,
            // join point) is what ShareClickClosure.run unpacks.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // handleShareClick runs only when the interceptor runs this closure.
            interceptor.hookOnClick(new ShareClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged; sneakyThrow never returns, and
            // the throw lets the method end in a throw statement.
            throw ShareBusinessPlug.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @Override
    public void updateWindowSize() {
        // The height is the navigation bar height plus 264 dp converted to pixels; the relay
        // resizes the playback window to it.
        int height = LocalInfo.getInstance().getNavigationBarHeight() + (CommonUtils.dip2px(getActivity(), 264));
        getPlaybackRelay().updateWindowSize(height);
    }

    private boolean isSelectionTooShort() {

        // Clamps the selection into the file before measuring, e.g. file 0..100000 and selection
        // -5000..8000 give 0..8000, so 8000 ms, which is too short.
        long playSrartTime = selectedStartTime > cloudFile.getStartTime() ?
                selectedStartTime : cloudFile.getStartTime();
        long playEndTime = selectedEndTime > cloudFile.getStopTime() ?
                cloudFile.getStopTime() : selectedEndTime;
        long cutTime = playEndTime - playSrartTime;
        // Strictly below 10000 ms; exactly 10000 passes here, although the cut listener already
        // shows its tip at 10000.
        return cutTime < 10 * 1000;
    }

    private void displayCloudVideo() {

        shareButton.setEnabled(true);

        List<CloudFile> cloudFileList = new ArrayList<>();
        // The time bar and the search get a new CloudFile filled by copy, not this.cloudFile
        // itself.
        CloudFile cloudFile=new CloudFile();
        cloudFile.copy(this.cloudFile);
        cloudFileList.add(cloudFile);
        viewHolder.mHistoryTimeBar.setCloudFile(cloudFileList);

        // Deferred to the cut bar's message queue, so it runs after onCreate returns.
        viewHolder.mHistoryTimeCutBar.post(new Runnable() {
            @Override
            public void run() {

                LogUtil.e("displayCloudVideo", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", playbackTime ));
                // Jumps to playbackTime + 30000 without animation; the cut window's range is then
                // read back, and the indicator is placed at its start.
                scrollTimeBar(playbackTime+30000, false);
                viewHolder.indicator.setOffX(viewHolder.mHistoryTimeBar.getOffxPosition(viewHolder.mHistoryTimeCutBar.getCutStartTime()));
                selectedStartTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
                selectedEndTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
            }
        });

        // A search already marked done, holding just this file and dated on playbackTime's day, is
        // handed to the relay.
        RemoteFileSearch remoteFileSearch=new RemoteFileSearch();
        remoteFileSearch.setCloudFiles(cloudFileList);
        remoteFileSearch.setSearchDone(true);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date(playbackTime));
        remoteFileSearch.setCurrentDate(calendar);
        getPlaybackRelay().setRemoteFileSearch(remoteFileSearch);
    }

    /**
     * 时间条向时间scroll
     *
     * @param time time
     * @param isExceed 是否平滑滚动
     */
    private void scrollTimeBar(long time, boolean isExceed) {
        LogUtil.d(TAG,"scrollTimeBar  "+time);
        if (isExceed) {
            viewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
        } else {
            viewHolder.mHistoryTimeBar.scrollTimeTo(time);
        }
    }

    /**
     * Static, with a weak reference, so queued messages don't keep the plug alive; once the plug
     * is collected, its messages are dropped.
     */
    static class ShareHandler extends Handler{

        private WeakReference<ShareBusinessPlug> mPlugin;

        private ShareHandler(ShareBusinessPlug plug) {
            mPlugin = new WeakReference<>(plug);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareBusinessPlug plug=mPlugin.get();
            if(plug==null){
                return;
            }
            switch (msg.what){
                case 1:
                    plug.updatePlayTime();
                    break;
                default:
                    break;
            }
        }
    }

    private void updatePlayTime() {
        // The indicator moves only while PLAYING, but the next tick is scheduled either way, so
        // the loop runs until a callback removes message 1.
        if(getPlaybackRelay().getPlaybackStatus()==PlaybackStatus.PLAYING) {
            Calendar calendar = getPlaybackRelay().getOSDTime();
            // The OSD time is clamped to the cut window, e.g. window 1000..31000 with OSD 40000
            // gives 31000, so the indicator stays inside the window.
            if (calendar != null && (playbackTime==0||calendar.getTimeInMillis()!=playbackTime)) {
                long time = Math.max(viewHolder.mHistoryTimeCutBar.getCutStartTime(),
                        calendar.getTimeInMillis());
                time = Math.min(viewHolder.mHistoryTimeCutBar.getCutEndTime(), time);
                float xMax = viewHolder.mHistoryTimeBar.getOffxPosition(time);
                LogUtil.d("updatePlayTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss",calendar)+"   "+xMax);
                viewHolder.indicator.setOffX(xMax);
            }
        }

        handler.sendEmptyMessageDelayed(1,500);
    }

    /**
     * Acts only on the share button. A selection outside the file shows the empty-scope dialog,
     * and a clamped length under 10000 ms shows the minimum tip. Otherwise the selection is
     * clamped into the file and a trimmed copy is downloaded.
     */
    static final void handleShareClick(ShareBusinessPlug plug, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.share_button) {

            if (plug.cloudFile == null) {
                return;
            }

            if (plug.selectedStartTime> plug.cloudFile.getStopTime() || plug.selectedEndTime < plug.cloudFile.getStartTime()) {
                new EZDialog.Builder(plug.getActivity()).setMessage(R.string.selected_scpoe_null).
                        setPositiveButton(R.string.certain, null).show();
            } else if (plug.isSelectionTooShort()) {

                new EZDialog.Builder(plug.getActivity()).setMessage(R.string.cloud_share_min_tip).
                        setPositiveButton(R.string.certain, null)
                        .show();
            } else {
                // The clamped values are written back into the fields, so the panel keeps the
                // trimmed selection after sharing.
                plug.selectedStartTime = plug.selectedStartTime < plug.cloudFile.getStartTime() ? plug.cloudFile.getStartTime() : plug.selectedStartTime;
                plug.selectedEndTime = plug.selectedEndTime > plug.cloudFile.getStopTime() ? plug.cloudFile.getStopTime() : plug.selectedEndTime;

                long selectTime = plug.selectedEndTime - plug.selectedStartTime;
                long duration = plug.cloudFile.getStopTime() - plug.cloudFile.getStartTime();
                CloudFile cf = new CloudFile();
                cf.copy(plug.cloudFile);
                // The size scales by the selected share of the duration, e.g. 6000000 bytes over
                // 60000 ms with 15000 ms selected gives 1500000; multiplying first keeps integer
                // precision.
                cf.setFileSize(plug.cloudFile.getFileSize() * selectTime / duration);
                cf.setStartTime(plug.selectedStartTime);
                cf.setStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plug.selectedStartTime));
                cf.setStopTime(plug.selectedEndTime);
                cf.setStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plug.selectedEndTime));

                DownloadShareDialog dlg = new DownloadShareDialog(plug.getActivity(), plug.getDeviceCameraInfo());
                dlg.show();
                dlg.startDownloadVideo(cf);
            }
        }
    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates as it is.
        throw (T) thrown;
    }

}
