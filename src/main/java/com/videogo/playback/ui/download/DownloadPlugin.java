/*
 * Adds a download entry to the playback screen, in both the control panel and the landscape
 * layout, each a ViewHolder that forwards clicks here. It creates a DownloadPresenter in onCreate
 * and serves as its view: cloud files pass network checks before the presenter queues them, and
 * queue counts refresh both holders. Clicks go through the user-action interceptor before
 * onDownloadLayoutClick hides the entry and opens the images manager, and the time-slice cut
 * screen reports back through onActivityResult.
 */
package com.videogo.playback.ui.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 回放下载插件
 */
public class DownloadPlugin extends PlaybackPlugin<DownloadContract.Presenter> implements DownloadContract.View, View.OnClickListener {
    public static final String TAG = DownloadPlugin.class.getName();

    /**
     * 控制面板布局
     */
    public ViewHolder controlHolder;
    /**
     * 横屏布局
     */
    public ViewHolder landscapeHolder;

    /**
     * 是否仍需提示非wifi网络下载,仅提示一次
     */
    public boolean wifiPromptPending;

    public DownloadPlugin(@NonNull PlaybackActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter constructor already calls displayVideoDownload with the current queue
        // count.
        setPresenter(new DownloadPresenter(this, getDeviceCameraInfo()));
    }

    /**
     * Request codes that onActivityResult branches on; the cut screen is started with
     * REQUEST_CODE_START_DOWNLOAD.
     */
    private static final int REQUEST_CODE_DOWNLOAD = 1;
    private static final int REQUEST_CODE_START_DOWNLOAD = 2;

    @Override
    public View createControlView(LayoutInflater inflater, ViewGroup container) {
        controlHolder = new ViewHolder(this, false, inflater, container);
        return controlHolder.rootView;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        landscapeHolder = new ViewHolder(this,true, inflater, container);
        return landscapeHolder.rootView;
    }

    @Override
    public void startDownloadVideo(CloudFile cloudFile, long videoDurationMills) {
        if (cloudFile == null) {
            return;
        }

        // Off Wi-Fi with the prompt pending, the flag is cleared first so the warning shows at
        // most once, and the download then starts only if the user confirms.
        if (!NetworkUtil.isWifi(getActivity()) && wifiPromptPending) {
            wifiPromptPending = false;
            new EZDialog.Builder(getActivity()).setMessage(R.string.wifi_status_prompt)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.goon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectivity is checked again at confirmation, as it may have
                            // changed while the dialog was open.
                            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                                showToast(R.string.device_upgrade_no_network);
                                return;

                            }
                            getPresenter().startVideoDownload(cloudFile);
                        }
                    }).show();
        } else {
            // Otherwise the download starts at once if any network is available; if none is, only
            // a toast appears.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                showToast(R.string.device_upgrade_no_network);
                return;
            }
            getPresenter().startVideoDownload(cloudFile);
        }
    }


    @Override
    public void startDownloadVideo(String deviceSerial, int videoType, long videoDurationMills, int videoQuality, int startTime, String rect) {
        // Parameters travel to TimeSliceCutActivity as intent extras, with the DOWNLOAD ordinal as
        // its index; the result returns under REQUEST_CODE_START_DOWNLOAD.
        Intent intent = new Intent(getActivity(), TimeSliceCutActivity.class);
        intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", videoDurationMills);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", videoType);
        intent.putExtra("com.videogo.EXTRA_PLACE_MODE", videoQuality);
        intent.putExtra("com.videogo.EXTRA_CORRECT_MODE", startTime);
        intent.putExtra("com.videogo.EXTRA_PICTURE_PATH", rect);
        intent.putExtra("com.videogo.EXTRA_INDEX", TimeSliceCutActivity.TimeSliceIndex.DOWNLOAD.ordinal());
        startActivityForResult(intent, REQUEST_CODE_START_DOWNLOAD);
    }

    @Override
    public void displayVideoDownload(int downloadingCount) {
        // Posted to the UI thread so callers on any thread can use it; both holders are
        // dereferenced, so both create view methods must have run first.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controlHolder.displayVideoDownload(downloadingCount);
                landscapeHolder.displayVideoDownload(downloadingCount);
            }
        });
    }

    @Override
    public void displayStartDownloadingVideo() {
        // Touches the views directly, unlike displayVideoDownload, so it needs the UI thread.
        controlHolder.displayStartDownloadingVideo();
        landscapeHolder.displayStartDownloadingVideo();
    }

    @Override
    public void displayDownloadSpaceFull() {
        new EZDialog.Builder(getActivity()).setMessage(R.string.sd_memory_full_tip)
                .setPositiveButton(R.string.certain, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under REQUEST_CODE_DOWNLOAD an empty queue hides the entry in both layouts, since
        // ViewHolder.displayVideoDownload clears the badge but keeps the layout visible.
        if (requestCode == REQUEST_CODE_DOWNLOAD) {
            LogUtil.d(TAG, "REQUEST_CODE_DOWNLOAD");
            if (getPresenter().getDownloadingCount() <= 0) {
                controlHolder.mDownloadLayout.setVisibility(View.GONE);
                landscapeHolder.mDownloadLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_CODE_START_DOWNLOAD) {
            LogUtil.d(TAG, "REQUEST_CODE_START_DOWNLOAD");
            // The badge is refreshed only when tasks are queued; an empty queue leaves the display
            // as it was.
            if (getPresenter().getDownloadingCount() > 0) {
                displayVideoDownload(getPresenter().getDownloadingCount());
            }
        }
    }

    @Override
    public void updateWindowSize() {
    }

    @Override
    public void showLoadingAnim() {

    }

    /**
     * AspectJ description of onClick(View), built once at class load and reused for each click's
     * join point.
     */
    public static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

    public static /* synthetic */ void initJoinPoints(){
        Factory factory = new Factory("DownloadPlugin.java", DownloadPlugin.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.videogo.playback.ui.download.DownloadPlugin","android.view.View","v","","void"),154);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body is not run here: the plugin, the view and a new join point go into a
            // closure whose run calls onDownloadLayoutClick, and the interceptor receives that
            // closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DownloadPlugin$AjcClosure1(new Object[]{this,v, Factory.makeJP(clickJoinPoint,this,this,v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the interceptor throws, checked or not, is rethrown unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final  void onDownloadLayoutClick(DownloadPlugin downloadPlugin, View view, JoinPoint joinPoint) {
        // Only the download entry's id is acted on; the entry is hidden in both layouts before
        // navigating.
        if (view.getId() == R.id.download_layout) {
            downloadPlugin.controlHolder.mDownloadLayout.setVisibility(View.GONE);
            downloadPlugin.landscapeHolder.mDownloadLayout.setVisibility(View.GONE);
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }
    }

    /**
     * 原样抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape without a throws clause; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
