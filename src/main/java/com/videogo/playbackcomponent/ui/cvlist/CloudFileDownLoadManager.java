/*
 * Shows a small popup over the anchor view with a download count and an animation, and starts
 * cloud-video downloads through the DownloadHelper singleton. The constructor inflates the layout,
 * hooks up the click listener, shows the current queue count and registers itself for count
 * changes. decryptionCloudVideos caches any saved device passwords and calls keyCheckSum. If every
 * encrypted file has a known password, keyCheckSum passes each file to downloadFile. Otherwise a
 * password dialog collects the missing ones and calls keyCheckSum again. setDeviceInfo must run
 * before these paths, because they read the serial from deviceInfo.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblatix.xrouter.XRouter;
import com.videogo.back.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.local.download.DownloadHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MemoryUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;

import java.util.ArrayList;
import java.util.List;

public class CloudFileDownLoadManager extends DownloadHelper.CloundDownloadListener {

    public static final String TAG = "CloudFileDownLoadManager";

    public DownloadHelper downloadHelper;
    /**
     * When null, most actions here return early.
     */
    public Activity activity;
    /**
     * Null until setDeviceInfo is called.
     */
    public DeviceInfo deviceInfo;
    @BindView(R.id.cloud_video_down_layout) public RelativeLayout mCloudVideoDownLayout;
    @BindView(R.id.downloading) public ImageView mDownLoading;
    @BindView(R.id.downloading_number) public TextView mDownLoadingNumber;
    /**
     * Replaced whenever mDownLoading's background resource changes, so it always refers to the
     * drawable currently shown.
     */
    public AnimationDrawable downloadAnimation;
    /**
     * Created on first show and reused afterwards.
     */
    public PopupWindow downloadPopupWindow;
    /**
     * Root of the inflated layout, used as the popup's content.
     */
    public View view;
    public View anchorView;
    public Animation shakeAnimation;
    /**
     * Keeps the low-storage dialog from showing more than once in a batch; decryptionCloudVideos
     * resets it.
     */
    public boolean memoryDialogShown;

    /**
     * initView must run first, because initDownloadState reads the background of mDownLoading.
     */
    public CloudFileDownLoadManager(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView(activity);
        initDownloadState();
    }

    // Accessors used by the listener classes of this manager
    public static void openImagesManagerOf(CloudFileDownLoadManager manager) {
        manager.openImagesManager();
    }

    public static Activity getActivity(CloudFileDownLoadManager manager) {
        return manager.activity;
    }

    public static DeviceInfo getDeviceInfo(CloudFileDownLoadManager manager) {
        return manager.deviceInfo;
    }

    /**
     * Lets the confirm handler in CloudFileDownLoadManager$3 reopen this private dialog.
     */
    public static void showVerifyDialogOf(CloudFileDownLoadManager manager, List list, List list1) {
        manager.showVerfiyDialog(list, list1);
    }

    public final void initDownloadState() {
        downloadHelper = DownloadHelper.getInstance();
        // With a null activity the animations are never loaded and this is not registered as a
        // listener.
        if (activity == null) {
            return;
        }

        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.button_shake);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(false);

        // This must be set before startDownloadAnimation, which checks whether it is running.
        downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();

        int countInQueue = downloadHelper.getDownloadCountInQueue();
        // An empty queue hides the popup and the count. A queue of 3 shows "3", starts the
        // animation and shows the popup.
        if (countInQueue <= 0) {
            dismissDownLoadPopupWindow();
            mCloudVideoDownLayout.clearAnimation();
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
        } else {
            mDownLoadingNumber.setText("" + countInQueue);
            startDownloadAnimation();
            showDownLoadPopupWindow();
        }

        // Registered last, so callbacks find the animations already set up.
        downloadHelper.setCloundDownloadListener(this);
    }

    public final void initView(Context context) {
        // Inflated with no parent, because it later becomes the popup's content.
        view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_video_down_load, null, false);
        mCloudVideoDownLayout = view.findViewById(R.id.cloud_video_down_layout);
        mDownLoading = view.findViewById(R.id.downloading);
        mDownLoadingNumber = view.findViewById(R.id.downloading_number);

        mCloudVideoDownLayout.setOnClickListener(new CloudFileDownLoadManager$1(this));
    }

    @Override
    public void countChangged(int downloadingCount, int waitingCount, int finishCount) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity(CloudFileDownLoadManager.this) == null) {
                        return;
                    }
                    int countInQueue = downloadHelper.getDownloadCountInQueue();
                    if (countInQueue <= 0) {
                        dismissDownLoadPopupWindow();
                        mDownLoadingNumber.setText("");
                        mDownLoadingNumber.setVisibility(View.INVISIBLE);
                    } else {
                        showDownLoadPopupWindow();
                        mDownLoadingNumber.setText(String.format("%d", countInQueue));
                        mDownLoadingNumber.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Passwords are looked up by the first file's serial and cached under deviceInfo's serial, so
     * every file in the list is taken to come from that device. Both stored passwords are read
     * (flags 1 and 0), and each non-empty one goes into the temporary cache that keyCheckSum
     * reads.
     */
    public void decryptionCloudVideos(final List<CloudFile> localFileList) {
        if (localFileList != null && localFileList.size() > 0) {
            memoryDialogShown = false;
            String defaultPassword =  DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), localFileList.get(0).getDeviceSerial(), 1);
            String safePassword = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), localFileList.get(0).getDeviceSerial(), 0);

            if (!TextUtils.isEmpty(defaultPassword)) {
                RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), defaultPassword);
            }
            if (!TextUtils.isEmpty(safePassword)) {
                RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), safePassword);
            }
            keyCheckSum(localFileList);
        }
    }

    /**
     * The animation is stopped even when the popup was not showing.
     */
    public void dismissDownLoadPopupWindow() {
        if (downloadPopupWindow != null && downloadPopupWindow.isShowing()) {
            downloadPopupWindow.dismiss();
        }
        stopDownloadAnimation();
    }

    /**
     * A file counts as encrypted only when its crypt value is nonzero and its checksum is
     * non-empty. Its password is looked up first in the remote-list store, then in the temporary
     * cache, both keyed by serial and checksum. A single unresolved file blocks the whole batch.
     * For example, with three files where one encrypted file has no password, nothing downloads
     * and the dialog asks about that one file while carrying all three. A null or empty list does
     * nothing.
     */
    public void keyCheckSum(List<CloudFile> fileList) {
        if (fileList != null && fileList.size() > 0) {
            List<CloudFile> verifyList = new ArrayList<>();
            boolean canDownLoad = true;
            for (CloudFile file : fileList) {
                if (file.getCrypt() != 0 && !TextUtils.isEmpty(file.getChecksum())) {// 加密视频
                    String password = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceInfo.getDeviceSerial(), file.getChecksum());
                    if (TextUtils.isEmpty(password)) {
                        password = RemoteListUtil.getTempCloudVideoPassword(deviceInfo.getDeviceSerial(), file.getChecksum());
                    }
                    if (TextUtils.isEmpty(password)) {// 存在密码为空的视频
                        verifyList.add(file);
                        canDownLoad = false;
                    }
                }
            }
            if (canDownLoad) {
                for (CloudFile file : fileList) {
                    downloadFile(file);
                }
            } else {
                showVerfiyDialog(verifyList, fileList);
            }
        }
    }

    /**
     * Undoes the registration made in initDownloadState.
     */
    public void removeCloundDownloadListener() {
        downloadHelper.removeCloundDownloadListener(this);
    }

    /**
     * Reads the locally held device record for the serial, not a fresh remote copy.
     */
    public void setDeviceInfo(String deviceSerial) {
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER)
                .local();
    }

    /**
     * The popup is created once and reused. Showing it is posted to the anchor view's queue, while
     * the animation starts right away.
     */
    public void showDownLoadPopupWindow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (downloadPopupWindow == null) {
            downloadPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        downloadPopupWindow.setBackgroundDrawable(new ColorDrawable());
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                downloadPopupWindow.setOutsideTouchable(false);
                downloadPopupWindow.setFocusable(false);

                int popHeight = 0;
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {// Android 7.0 (API 24) uses a larger bottom offset
                    popHeight = 130;
                } else {
                    popHeight = 90;
                }
                // Places the popup 5dp from the end edge and popHeight dp above the bottom; on API
                // 24, 130dp is converted to pixels by dip2px.
                downloadPopupWindow.showAtLocation(anchorView,
                            Gravity.BOTTOM | Gravity.END,
                            CommonUtils.dip2px(getActivity(CloudFileDownLoadManager.this), 5),
                            CommonUtils.dip2px(getActivity(CloudFileDownLoadManager.this), popHeight));
            }
        });
        startDownloadAnimation();
    }

    /**
     * Does the same work as the countChangged runnable, but synchronously on the calling thread.
     */
    public void updateDownloadingNumber() {
        int countInQueue = downloadHelper.getDownloadCountInQueue();
        if (countInQueue <= 0) {
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
            dismissDownLoadPopupWindow();
        } else {
            mDownLoadingNumber.setText("" + countInQueue);
            mDownLoadingNumber.setVisibility(View.VISIBLE);
            showDownLoadPopupWindow();
        }
    }

    /**
     * Refreshes the count shown before opening the images manager screen.
     */
    public final void openImagesManager() {
        if (activity != null) {
            updateDownloadingNumber();

            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }
    }

    /**
     * setBackgroundResource replaces the drawable, so the new AnimationDrawable must be fetched
     * again before start. Otherwise start would act on a drawable that is no longer displayed.
     */
    public final void startDownloadAnimation() {
        if (!downloadAnimation.isRunning()) {
            mDownLoading.setBackgroundResource(R.drawable.downback_ani_selector);
            downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();
            downloadAnimation.start();
        }
    }

    /**
     * Swaps back to the still selector and fetches it again, so the next isRunning check looks at
     * the drawable actually shown.
     */
    public final void stopDownloadAnimation() {
        if (downloadAnimation.isRunning()) {
            downloadAnimation.stop();
            mDownLoading.setBackgroundResource(R.drawable.downback_anitem_selector);
            downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();
        }
    }

    /**
     * The dialog cannot be cancelled from outside. Cancel drops the whole batch, and no file in it
     * is downloaded.
     */
    private void showVerfiyDialog(final List<CloudFile> verifyList, final List<CloudFile> files) {
        if (activity == null || verifyList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.safepwd_dialog, null);
        final EditText pwdEt = view.findViewById(R.id.safepwd_et);
        new EZDialog.Builder(activity)
                .setTitle(R.string.realplay_encrypt_password_error_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new CloudFileDownLoadManager$3(this, pwdEt, verifyList, files))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public final void downloadFile(final CloudFile file) {
        if (activity == null) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || MemoryUtil.getUnusedMemoryByte() <= (file.getFileSize() + file.getFileSize() + 100 * 1024)) {
            LogUtil.errorLog(TAG, "startDownAnimation 内存卡未加载或者内存空间不足");
            if (!memoryDialogShown) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(R.string.sd_memory_full_tip).setPositiveButton(R.string.certain,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(true).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
            }
            // Set even when the dialog was already shown, so later files in the same batch fail
            // without showing it again.
            memoryDialogShown = true;
            return;
        }
        PermissionHelper.showExternalStorageDialog(activity, null, new PermissionHelper.PermissionGetListener() {

            @Override
            public void onPermissionCancel() {
            }

            @Override
            public void onPermissionGet() {
                // Code 1002 gives the already-downloading toast and 1001 the max-count toast; any
                // other result counts as a queued task.
                int result = downloadHelper.addTask(deviceInfo.getDeviceSerial(), file);
                if (result == 1002) {
                    CommonUtils.showToast(getActivity(CloudFileDownLoadManager.this), R.string.already_downloading);
                } else if (result == 1001) {
                    CommonUtils.showToast(getActivity(CloudFileDownLoadManager.this), R.string.downcount_max);
                } else {
                    // In portrait, the event is logged, the indicator shakes and the count
                    // refreshes; in landscape, the popup is hidden instead.
                    if (getActivity(CloudFileDownLoadManager.this).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        HikStat.onEvent(getActivity(CloudFileDownLoadManager.this), HikAction.ACTION_PBACK_CLOUD_DOWNLOAD);
                        mCloudVideoDownLayout.startAnimation(shakeAnimation);
                        updateDownloadingNumber();
                    } else {
                        dismissDownLoadPopupWindow();
                    }
                }
            }
        });
    }

}
