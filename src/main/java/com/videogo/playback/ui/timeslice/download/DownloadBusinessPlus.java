/*
 * Lets the user choose a time window on one day's cloud recording timeline, preview it, and
 * request a download of that span. The presenter loads the day's cloud files, and
 * displayCloudVideo shows them on the time bar. The cut bar's edges become startTime and endTime,
 * which buildTimeSections splits into playback sections by recording type and checksum. Playback
 * callbacks chain those sections and drive a handler that moves the position indicator every 500
 * ms. The download button sends the window to the presenter, which reports back through the view
 * methods: warning dialogs, a password prompt for encrypted files, or finishing the activity on
 * success.
 */
package com.videogo.playback.ui.timeslice.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.cloud.CloudTimeSection;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.ui.timeslice.PlayBackBusinessPlus;
import com.videogo.playback.widget.HistoryTimeCutBar;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts both as the presenter's view contract and as the click listener for the download and retry
 * buttons.
 */
public class DownloadBusinessPlus extends PlayBackBusinessPlus<DownloadBusinessContact.Presenter>
        implements DownloadBusinessContact.View , View.OnClickListener {

    private static final String TAG = DownloadBusinessPlus.class.getName();

    /**
     * Day being shown, in milliseconds. It is formatted as the query date, sets the initial scroll
     * position, and is compared against the on-screen time in updatePlayTime.
     */
    private long date;
    private ImageButton downloadButton;
    /**
     * True from the start of a time bar drag until it stops. While it is set, hasValidCloudFiles
     * reports false.
     */
    private boolean timebarScrolling = false;
    private PortraitViewHolder viewHolder;
    /**
     * Selected cut window in milliseconds. Both stay zero until the posted runnable in
     * displayCloudVideo reads them, and onClick ignores download taps while either is still zero.
     */
    private long startTime;
    private long endTime;
    /**
     * Stays null until displayCloudVideo stores the loaded list.
     */
    private List<CloudFile> cloudFiles;
    /**
     * Set by the presenter through setPicPath and passed along with every download request.
     */
    private String picPath;
    /**
     * Open password dialog, kept so dismissPasswordDialog can close it. It is null when no dialog
     * is showing.
     */
    private Dialog dialog;

    /**
     * Message 1 on this handler means "poll the play position".
     */
    private DownloadHandler handler;
    /**
     * Position in mTimeSectionList of the section now playing. Both buildTimeSections and
     * getEndTime reset it to 0.
     */
    private int sectionIndex = 0;
    private List<CloudTimeSection> mTimeSectionList;

    /**
     * The no-argument Handler binds to the looper of the constructing thread. That lets the
     * callbacks registered in onCreate post to it.
     */
    public DownloadBusinessPlus(@NonNull ComPlaybackActivity activity, long date, ImageButton downloadButton) {
        super(activity);
        this.date = date;
        this.downloadButton = downloadButton;
        handler = new DownloadHandler(this);
        mTimeSectionList = new ArrayList<>();
    }

    @Override
    public View createPlayView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // This business supplies only a control view, so there is no play view and no landscape
        // view.
        return null;
    }

    @Override
    public View createLandscapeView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View createControlView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Every other method dereferences viewHolder, so this must run before onCreate.
        viewHolder = new PortraitViewHolder(this, layoutInflater, viewGroup);
        return viewHolder.rootView;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        viewHolder.mHistoryTimeBar.setSupportDoublePointer(false);
        viewHolder.mHistoryTimeBar.setOnScrollListener(scrollListener);
        // Binds the cut bar to the time bar, passing 60000 ms.
        viewHolder.mHistoryTimeCutBar.setHistoryTimeBar(viewHolder.mHistoryTimeBar, 60000L);
        viewHolder.mHistoryTimeCutBar.setOnHistoryCutListener(historyCutListener);
        viewHolder.mHistoryTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", date));
        // The presenter has to be set before loadCloudVideo is called on it. The query date uses
        // the "yyyy-MM-dd" form, while the time bar above uses "yyyy/MM/dd".
        setPresenter(new DownloadBusinessPresenter(this));
        getPresenter().loadCloudVideo(getDeviceCameraInfo().getDeviceSerial(),
                getDeviceCameraInfo().getChannelNo(),
                EZDateFormat.format("yyyy-MM-dd", date), null);
        updateWindowSize();

        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onPasswordError() {
                super.onPasswordError();
            }

            @Override
            public void onPlayStart(int resolutionWidth) {
                super.onPlayStart(resolutionWidth);
                updateWindowSize();
            }

            @Override
            public void onPlayStop() {
                super.onPlayStop();
                // Stops the position poll once playback ends, so the indicator freezes.
                handler.removeMessages(1);
                updateWindowSize();
            }

            @Override
            public void onPlaySuccess(float ratio) {
                super.onPlaySuccess(ratio);
                // updatePlayTime reposts itself every 500 ms. Removing any pending message 1 first
                // keeps a single poll chain running; without the removal, each success would add
                // another chain.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1*1000);
            }

            @Override
            public void onPlayRatioChanged(float ratio) {
                // A ratio change is handled as a fresh success, which restarts the poll.
                onPlaySuccess(ratio);
            }

            @Override
            public void onPlayFinish(Calendar time) {
                super.onPlayFinish(time);
                updateWindowSize();
                // Chains the next section when one finishes. With three sections, finishing index
                // 0 starts index 1 and finishing index 1 starts index 2. Finishing index 2, where
                // size - 1 is 2, starts nothing.
                if (sectionIndex < mTimeSectionList.size() - 1) {
                    sectionIndex++;
                    CloudTimeSection section = mTimeSectionList.get(sectionIndex);
                    getPlaybackRelay().startPlayback(section.getStartTime(),
                            section.getEndTime(), getActivity().getQualityEnum());
                }
            }

            @Override
            public void onPlayFailed(int error) {
                super.onPlayFailed(error);
                handler.removeMessages(1);
                updateWindowSize();
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                // Resuming restarts the poll that onPauseSuccess stopped.
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                handler.removeMessages(1);
            }

            @Override
            public void onSearchFileSuccess() {
                super.onSearchFileSuccess();
            }

            @Override
            public void onSearchFileFail() {
                super.onSearchFileFail();
            }

            @Override
            public void onSearchDeviceFileFinish(long foundFileCount) {
                super.onSearchDeviceFileFinish(foundFileCount);
            }

            @Override
            public void onSearchCloudFileFinish(long foundFileCount) {
                super.onSearchCloudFileFinish(foundFileCount);
            }

            @Override
            public void onSearchNoFile() {
                super.onSearchNoFile();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showLoadingAnim() {

    }

    @Override
    public void onLoadingCloudVideos() {
        showLoading();
    }

    @Override
    public void displayCloudVideo(List<CloudFile> cloudFiles) {
        // Enables the download button and swaps the loading layout for the timeline.
        showCutReady();
        viewHolder.mHistoryTimeBar.setCloudFile(cloudFiles);
        // The runnable runs later from the UI thread's queue, after this method returns. By then
        // this.cloudFiles, assigned below, already holds the new list that buildTimeSections
        // reads.
        viewHolder.mHistoryTimeCutBar.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to one minute past date. The indicator is then placed at the cut start,
                // and the cut window is read and split into sections.
                scrollTimeBar(date + 60000L, false);
                viewHolder.indicator.setOffX(viewHolder.mHistoryTimeBar.getOffxPosition(viewHolder.mHistoryTimeCutBar.getCutStartTime()));
                startTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
                endTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
                buildTimeSections(startTime, endTime);
            }
        });
        this.cloudFiles = cloudFiles;
        // Wraps the already loaded files in a search object marked done for this date, and hands
        // it to the playback relay.
        RemoteFileSearch search = new RemoteFileSearch();
        search.setCloudFiles(cloudFiles);
        search.setSearchDone(true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        search.setCurrentDate(calendar);
        getPlaybackRelay().setRemoteFileSearch(search);
    }

    @Override
    public boolean hasValidCloudFiles() {
        if (timebarScrolling) {
            return false;
        }
        // A file overlaps the window when it starts before endTime and stops after startTime. For
        // a 1000–2000 ms window, a 1500–2500 file counts, but a 2000–3000 file does not.
        List<CloudFile> cloudFiles = new ArrayList<>();
        for(CloudFile cloudFile : this.cloudFiles) {
            if (cloudFile.getStartTime() < endTime &&
                            cloudFile.getStopTime() > startTime) {
                cloudFiles.add(cloudFile);
            }
        }
        return cloudFiles.size() > 0;
    }

    @Override
    public void noValidCloudFiles() {
        new EZDialog.Builder(getActivity())
                .setMessage(R.string.no_valid_cloudfiles_tip)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    @Override
    public void noValidCloudFilesTip() {
        noValidCloudFiles();
    }

    @Override
    public void onCloudFileCrypt() {
        // Cloud files that need a password open the password prompt.
        showPasswordError();
    }

    @Override
    public void tooManyCheckSum(CloudFile lastFile, long maxLength) {
        // Moves the cut bar's right edge to lastFile's stop time minus maxLength, then rereads the
        // window and rebuilds sections before warning the user.
        setCutRightEdge(lastFile, maxLength);
        new EZDialog.Builder(getActivity())
                .setMessage(R.string.too_many_sum_files)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    @Override
    public void tooManyVideoType(CloudFile lastFile, long maxLength) {
        setCutRightEdgeAndApply(lastFile, maxLength);
        new EZDialog.Builder(getActivity())
                .setMessage(R.string.too_many_diff_video_types)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    @Override
    public void displayLoadCloudVideoFailed() {
        showLoadFailed();
    }

    @Override
    public void displayDownloadSpaceFull() {
        new EZDialog.Builder(getActivity())
                .setMessage(R.string.sd_memory_full_tip)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    @Override
    public void displayStartDownloadingVideo() {
        // Download has started, so the activity closes with RESULT_OK for its caller.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    @OnClick(2131427762)
    public void onClick(View v) {
        if (v.getId() == R.id.download_button) {
            HikStat.onEvent(13060);
            // A zero edge means the window has not been read from the cut bar yet.
            if (startTime == 0 || endTime == 0) {
                return;
            }
            if (cloudFiles == null || cloudFiles.size() == 0) {
                return;
            }
            if (getDeviceCameraInfo() == null) {
                return;
            }
            // The first attempt sends a null password. If the files turn out encrypted,
            // showPasswordError repeats this call with the typed password.
            getPresenter().downloadCloudTimeSlot(getDeviceCameraInfo(), cloudFiles, new Date(startTime),
                    new Date(endTime), null, picPath);
        } else if (v.getId() == R.id.retry) {
            // Retry reloads the same day's cloud files.
            getPresenter().loadCloudVideo(getDeviceCameraInfo().getDeviceSerial(),
                    getDeviceCameraInfo().getChannelNo(),
                    EZDateFormat.format("yyyy-MM-dd", date), null);
        }
    }

    @Override
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * Resets the section index and returns the end of the first section when any sections exist,
     * so a span from getStartTime to this value covers only that section. onPlayFinish then chains
     * the rest from index 1. With no sections, the whole window end is returned.
     */
    @Override
    public long getEndTime() {
        sectionIndex = 0;
        if (mTimeSectionList.size() > 0) {
            return mTimeSectionList.get(sectionIndex).getEndTime();
        }
        return endTime;
    }

    @Override
    public boolean isTimebarScroll() {
        return timebarScrolling;
    }

    /**
     * Keeps the files overlapping the window, in list order, and groups consecutive files that
     * share a cloud type and a checksum. Each group becomes one section, running from its first
     * file's start to its last file's stop. Example with window 50–250: A (type 1, sum x, 0–100),
     * B (type 1, sum x, 100–200) and C (type 2, 200–300) give 0–200 and 200–300. The head/tail
     * step then clamps these to 50–200 and 200–250.
     */
    private void buildTimeSections(long startTime, long endTime) {
        mTimeSectionList.clear();
        sectionIndex = 0;
        List<CloudFile> cloudFileList = new ArrayList<>();
        for (CloudFile cloudFile : cloudFiles) {
            if (cloudFile.getStartTime() < endTime &&
                    cloudFile.getStopTime() > startTime) {
                cloudFileList.add(cloudFile);
            }
        }

        CloudFile cloudFile = null;//标示起点
        for (int i = 0; i < cloudFileList.size(); i++) {
            // Logs each kept file's cloud type and checksum.
            LogUtil.d("loadCloudVideo", cloudFileList.get(i).getCloudType() + "   " + cloudFileList.get(i).getChecksum());
            if (cloudFile == null) {
                cloudFile = cloudFileList.get(i);
            } else {
                if (cloudFile.getCloudType() != cloudFileList.get(i).getCloudType()) {
                    //两个录像类型不一样,切分
                    CloudTimeSection timeSection = new CloudTimeSection();
                    timeSection.setStartTime(cloudFile.getStartTime());
                    timeSection.setEndTime(cloudFileList.get(i - 1).getStopTime());
                    mTimeSectionList.add(timeSection);
                    cloudFile = cloudFileList.get(i);
                } else {//两个录像类型一样
                    //checksum标记判断不同文件
                    if (!isSameCloudFile(cloudFile, cloudFileList.get(i))) {
                        //不是一个文件,切分
                        CloudTimeSection timeSection = new CloudTimeSection();
                        timeSection.setStartTime(cloudFile.getStartTime());
                        timeSection.setEndTime(cloudFileList.get(i - 1).getStopTime());
                        mTimeSectionList.add(timeSection);
                        cloudFile = cloudFileList.get(i);
                    }
                }
            }

            // The last file always closes the open group. A single file therefore yields one
            // section, because it becomes the group start above and is closed here.
            if (i == cloudFileList.size() - 1) {
                CloudTimeSection timeSection = new CloudTimeSection();
                timeSection.setStartTime(cloudFile.getStartTime());
                timeSection.setEndTime(cloudFileList.get(i).getStopTime());
                mTimeSectionList.add(timeSection);
            }
        }
        //头尾处理
        if (mTimeSectionList.size() > 0) {
            mTimeSectionList.get(0).setStartTime(startTime);
            mTimeSectionList.get(mTimeSectionList.size() - 1).setEndTime(endTime);
        }
    }

    /**
     * Two files with empty or null checksums count as the same file. An empty checksum against a
     * non-empty one counts as different. Otherwise plain string equality decides.
     */
    private boolean isSameCloudFile(CloudFile preCloudFile, CloudFile curCloudFile) {
        if (TextUtils.isEmpty(preCloudFile.getChecksum())) {
            if (TextUtils.isEmpty(curCloudFile.getChecksum())) {
                return true;
            } else {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(curCloudFile.getChecksum())) {
                return false;
            } else {
                if (preCloudFile.getChecksum().equals(curCloudFile.getChecksum())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public void updateWindowSize() {
        // Playback window height is the navigation bar height plus 233 dp converted to pixels.
        int height = LocalInfo.getInstance().getNavigationBarHeight() + CommonUtils.dip2px(getActivity(), 233);
        getPlaybackRelay().updateWindowSize(height);
    }

    /**
     * Loading state shows the spinner, hides retry, and hides the timeline without freeing its
     * space.
     */
    private void showLoading() {
        viewHolder.mHistoryTimebarLayout.setVisibility(View.INVISIBLE);
        viewHolder.mLoadLayout.setVisibility(View.VISIBLE);
        viewHolder.mLoadingBar.setVisibility(View.VISIBLE);
        viewHolder.mRetryTv.setVisibility(View.GONE);
    }

    /**
     * Failed state swaps the spinner for the retry text, which onClick handles with another load.
     */
    private void showLoadFailed() {
        viewHolder.mHistoryTimebarLayout.setVisibility(View.INVISIBLE);
        viewHolder.mLoadLayout.setVisibility(View.VISIBLE);
        viewHolder.mLoadingBar.setVisibility(View.GONE);
        viewHolder.mRetryTv.setVisibility(View.VISIBLE);
    }

    /**
     * Ready state enables download and shows the timeline.
     */
    private void showCutReady() {
        downloadButton.setEnabled(true);
        viewHolder.mHistoryTimebarLayout.setVisibility(View.VISIBLE);
        viewHolder.mLoadLayout.setVisibility(View.GONE);
    }

    private void showPasswordError() {
        // Any earlier password dialog is closed first, so only one stays open.
        dismissPasswordDialog();
        View passwordErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.password_error_layout, null);
        final SingleEditText passwordEdit = (SingleEditText) passwordErrorLayout.findViewById(R.id.new_password);
        // Password input is capped at 16 characters.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView errorMsg1 = (TextView) passwordErrorLayout.findViewById(R.id.message1);
        TextView errorMsg2 = (TextView) passwordErrorLayout.findViewById(R.id.message2);
        errorMsg2.setVisibility(View.GONE);
        // When the camera's decrypt-password flag is set, the SMS-decryption failure text is
        // shown. Otherwise the plain password prompt appears, plus an SMS decryption link when the
        // remote auth randcode support value is 1 and the camera is not shared.
        if (getDeviceCameraInfo().isDecryptPassword()) {
            errorMsg1.setText(R.string.decrypt_cloud_picture_via_sms_verification_code_fail);
        } else {
            errorMsg1.setText(R.string.message_encrypt_inputpsw_tip_title);
            if (getDeviceCameraInfo().getSupportRemoteAuthRandcode() == 1
                    && !getDeviceCameraInfo().isSharedCamera()) {
                TextView tvDecrypt = (TextView) passwordErrorLayout.findViewById(R.id.decrypt);
                tvDecrypt.setText(R.string.decrypt_via_sms_verification_code);
                tvDecrypt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPasswordDialog();
                        // Clears the flag before leaving for the SMS decryption screen.
                        getDeviceCameraInfo().setDecryptPassword(false);
                        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSmsDecryptActivity(
                                getDeviceCameraInfo().getDeviceSerial());
                    }
                });
                tvDecrypt.setVisibility(View.VISIBLE);
            }
        }
        EZDialog.Builder builder = new EZDialog.Builder(getActivity())
                .setTitle(R.string.realplay_encrypt_password_error_title)
                .setView(passwordErrorLayout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissPasswordDialog();
                        // Retries the same window and files with the typed password.
                        getPresenter().downloadCloudTimeSlot(getDeviceCameraInfo(), cloudFiles, new Date(startTime),
                                new Date(endTime), passwordEdit.getText().toString(), picPath);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        // No dialog is shown while the activity is finishing, and dialog then stays null.
        if (!getActivity().isFinishing()) {
            dialog = builder.show();
        }
        // Asks for the soft keyboard on the password field. The request goes through even when the
        // dialog was not shown.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    private void dismissPasswordDialog() {
        // Hides the keyboard through the window's soft input mode. The field is cleared in every
        // case, even when the dialog was not showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (dialog != null && dialog.isShowing() && !getActivity().isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }


    /**
     * A drag stops playback and marks the timeline as scrolling. When the drag ends, the window is
     * reread from the cut bar and the sections are rebuilt.
     */
    private HistoryTimeBar.OnScrollListener scrollListener = new HistoryTimeBar.OnScrollListener() {
        @Override
        public void onScrollChanged(HistoryTimeBar historyTimeBar, long startTime, long stopTime) {

        }

        @Override
        public void onStartDragScroll(HistoryTimeBar historyTimeBar) {
            Log.d(TAG, "onStartDragScroll");
            HikStat.onEvent(13085);
            getPlaybackRelay().stopPlayback();
            timebarScrolling = true;
        }

        @Override
        public void onStopDragScroll(HistoryTimeBar historyTimeBar) {
            timebarScrolling = false;
            // Hides the download tip once the window has moved.
            viewHolder.mCloudFileDownTip.setVisibility(View.INVISIBLE);
            Log.d(TAG, "onStopDragScroll : " + viewHolder.mHistoryTimeCutBar.getCutStartTime() + "   " + viewHolder.mHistoryTimeCutBar.getCutEndTime());
            startTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
            endTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
            buildTimeSections(startTime, endTime);
        }

        @Override
        public void onStartZoom(HistoryTimeBar historyTimeBar) {
        }

        @Override
        public void onStopZoom(HistoryTimeBar historyTimeBar) {
        }
    };

    /**
     * Grabbing a cut handle stops playback. Releasing it adopts the new window even when it is out
     * of range: a span of 10000 ms or less shows the minimum tip, and 300000 ms or more shows the
     * maximum tip. For example, 8000 ms warns but is still stored.
     */
    private HistoryTimeCutBar.OnHistoryCutListener historyCutListener = new HistoryTimeCutBar.OnHistoryCutListener() {
        @Override
        public void onStartHistoryCutListener() {
            getPlaybackRelay().stopPlayback();
        }

        @Override
        public void onHistoryCutListener(long startTime, long endTime) {
            if (endTime - startTime <= 10000) {
                showToast(getActivity().getString(R.string.cloud_down_min_tip));
            } else if (endTime - startTime >= 300000) {
                showToast(getActivity().getString(R.string.cloud_down_max_tip));
            }
            HikStat.onEvent(13085);
            viewHolder.mCloudFileDownTip.setVisibility(View.INVISIBLE);
            DownloadBusinessPlus.this.startTime = startTime;
            DownloadBusinessPlus.this.endTime = endTime;
            buildTimeSections(startTime, endTime);
        }
    };

    private void setCutRightEdge(CloudFile cloudFile, long maxLength) {
        viewHolder.mHistoryTimeCutBar.setRightEdge(cloudFile.getStopTime() - maxLength);
        startTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
        endTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
        buildTimeSections(startTime, endTime);
    }

    /**
     * Same steps as setCutRightEdge, used for the video-type warning.
     */
    private void setCutRightEdgeAndApply(CloudFile cloudFile, long maxLength) {
        viewHolder.mHistoryTimeCutBar.setRightEdge(cloudFile.getStopTime() - maxLength);
        startTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
        endTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
        buildTimeSections(startTime, endTime);
    }

    /**
     * Holds the business weakly, so delayed messages still queued do not keep it reachable. A
     * message arriving after it is collected is dropped.
     */
    private static class DownloadHandler extends Handler {
        private WeakReference<DownloadBusinessPlus> mPlugin;

        private DownloadHandler(DownloadBusinessPlus plugin) {
            mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadBusinessPlus plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    plugin.updatePlayTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While playing, reads the on-screen time, clamps it to the cut window and moves the indicator
     * there. For a 1000–5000 cut, an on-screen time of 6000 puts the indicator at 5000. A time
     * exactly equal to a non-zero date is skipped.
     */
    private void updatePlayTime() {
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
            Calendar calendar = getPlaybackRelay().getOSDTime();
            if (calendar != null) {
                if (date == 0 || calendar.getTimeInMillis() != date) {
                    long time = Math.max(viewHolder.mHistoryTimeCutBar.getCutStartTime(), calendar.getTimeInMillis());
                    time = Math.min(viewHolder.mHistoryTimeCutBar.getCutEndTime(), time);
                    float offset = viewHolder.mHistoryTimeBar.getOffxPosition(time);
                    LogUtil.d("updatePlayTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", calendar) + "   " + offset);
                    viewHolder.indicator.setOffX(offset);
                }
            }
        }
        // Reposts whatever the status, so polling continues until a callback removes message 1.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Jumps the time bar to the given time, animating only when smooth is true.
     */
    private void scrollTimeBar(long time, boolean smooth) {
        LogUtil.d(TAG, "scrollTimeBar  " + time);
        if (smooth) {
            viewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
        } else {
            viewHolder.mHistoryTimeBar.scrollTimeTo(time);
        }
    }
}
