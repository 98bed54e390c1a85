/*
 * Drives a floating download badge for cloud recordings and starts their downloads. The
 * constructor inflates the badge layout and syncs it with the queue of the shared DownloadHelper.
 * It then registers itself as that helper's listener, so countChangged refreshes the count, popup
 * and animation on the UI thread. decryptionCloudVideos is the entry path. It caches stored
 * passwords, then keyCheckSum looks up a key for each encrypted file and either downloads the
 * whole batch or sends the files still lacking a key to the password dialog. deviceInfo must be
 * set through setDeviceInfo before these paths, as they read its serial.
 */
package com.videogo.playback.cvlist;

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
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.local.download.DownloadHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.R;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.MemoryUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存件的下载管理
 */
public class CloudFileDownLoadManager extends DownloadHelper.CloundDownloadListener {
    public static final String TAG = "CloudFileDownLoadManager";

    /**
     * Host screen; every public path returns early when it is null.
     */
    public Activity activity;
    /**
     * Inflated badge layout, used as the content of downloadPopupWindow.
     */
    public View view;
    @BindView(2131427621)
    public RelativeLayout mCloudVideoDownLayout;
    @BindView(2131427766)
    public ImageView mDownLoading;
    @BindView(2131427767)
    public TextView mDownLoadingNumber;
    public DownloadHelper downloadHelper;
    /**
     * Frame animation read from mDownLoading's background; reassigned whenever that background is
     * swapped.
     */
    public AnimationDrawable downloadAnimation;
    public Animation shakeAnimation;
    public DeviceInfo deviceInfo;
    public PopupWindow downloadPopupWindow;
    /**
     * Keeps the low-storage dialog to one showing per batch; decryptionCloudVideos resets it.
     */
    public boolean memoryWarningShown;
    /**
     * Parent for showAtLocation and the view whose queue the show call is posted to.
     */
    public View anchorView;

    /**
     * initView must run before initDownloadState, which reads mDownLoading's background and writes
     * the count label.
     */
    public CloudFileDownLoadManager(Activity activity, View view) {
        this.activity = activity;
        this.anchorView = view;
        initView(activity);
        initDownloadState();
    }

    public void setDeviceInfo(String deviceSerial) {
        // Takes the locally cached copy of the device found under ALL_FILTER.
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    /**
     * 打开缓存列表
     */
    public final void openDownloadList() {
        if (activity == null) {
            return;
        }
        // Refreshes the badge before leaving for the images manager screen.
        updateDownloadingNumber();
        XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
    }

    /**
     * videoInfos holds only the encrypted files still without a key and shrinks as passwords
     * match; files is the whole batch, handed back to keyCheckSum once videoInfos is empty.
     */
    private void showVerfiyDialog(List<CloudFile> videoInfos, List<CloudFile> files) {
        if (activity == null || videoInfos == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.safepwd_dialog, null);
        final EditText password = (EditText) view.findViewById(R.id.safepwd_et);
        new EZDialog.Builder(activity).setTitle(R.string.realplay_encrypt_password_error_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (activity == null) {
                            return;
                        }
                        String inputPassword = password.getText().toString();
                        String firstDigest = MD5Util.getMD5String(inputPassword);
                        //云存储安全密码校验值是经过两次加密的。
                        //第一次加密得到的密码摘要进行第二次加密得到摘要值参与校验值计算的。
                        firstDigest = MD5Util.getMD5String(firstDigest);
                        // Becomes true when the entered password matches at least one pending
                        // file.
                        boolean isResolved = false;
                        // One password can unlock several files that share a checksum, so every
                        // match is removed in the same pass.
                        for (int i = 0; i < videoInfos.size(); i++) {
                            String digest = videoInfos.get(i).getChecksum();
                            // An empty entry never matches, even though its hash is still
                            // computed.
                            if (!TextUtils.isEmpty(inputPassword) && !TextUtils.isEmpty(digest) && firstDigest.equalsIgnoreCase(digest)) {
                                isResolved = true;
                                //先判断能不能作为设备密码，如果不能再当做加密密码才用
                                if (firstDigest.equalsIgnoreCase(DeviceInfoEx.getInstance(deviceInfo).getEncryptPwd())) {
                                    DeviceInfoEx.getInstance(deviceInfo).setPassword(inputPassword);
                                    DevPwdUtil.savePwd(activity, deviceInfo.getDeviceSerial(), inputPassword, DeviceInfoEx.getInstance(deviceInfo).getSupportChangeSafePasswd());
                                } else {
                                    DeviceInfoEx.getInstance(deviceInfo).setCloudSafeModePasswd(inputPassword);
                                }
                                // Stores the plain password under the device serial in the
                                // temporary cloud-video store.
                                RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), inputPassword);
                                videoInfos.remove(i);
                                // Steps back so the element shifted into slot i is checked; with
                                // three files and a match at index 0, i goes to -1, then 0, which
                                // is the former index 1.
                                i--;
                            }
                        }
                        // On a wrong password, Retry reopens the dialog with the same pending
                        // list; Cancel drops the whole batch.
                        if (!isResolved) {
                            // 显示密码错误提示框
                            new EZDialog.Builder(activity).setMessage(R.string.common_passwd_error)
                                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showVerfiyDialog(videoInfos, files);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                        } else {
                            // Files with a different checksum still need another password; once
                            // none remain, the full batch goes back through keyCheckSum.
                            if (videoInfos.size() > 0) {
                                showVerfiyDialog(videoInfos, files);
                            } else {
                                keyCheckSum(files);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 初始化下载页面
     */
    public final void initDownloadState() {
        // Taken before the null check so later calls on downloadHelper still have it when activity
        // is null.
        downloadHelper = DownloadHelper.getInstance();
        if (activity == null) {
            return;
        }
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.button_shake);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(false);
        // Depends on the inflated layout giving mDownLoading an AnimationDrawable background,
        // since the cast fails otherwise.
        downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();

        int downloadCount = downloadHelper.getDownloadCountInQueue();
        // An empty queue hides the popup and badge and stops the animation. A non-empty queue
        // shows the count and the popup; showDownLoadPopupWindow's own start call is then a no-op
        // because the animation is already running.
        if (downloadCount <= 0) {
            dismissDownLoadPopupWindow();
            mCloudVideoDownLayout.clearAnimation();
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
        } else {
            mDownLoadingNumber.setText("" + downloadCount);
            startDownloadAnimation();
            showDownLoadPopupWindow();
        }
        // Registration lets countChangged follow queue changes; removeCloundDownloadListener
        // undoes it.
        downloadHelper.setCloundDownloadListener(this);

    }

    /**
     * 初始化落地布局
     *
     * @param context
     */
    public final void initView(Context context) {
        // Inflated without a parent because the layout is shown in a PopupWindow, not added to the
        // activity's view tree.
        view = LayoutInflater.from(context).inflate(R.layout.cloud_video_down_load, null, false);
        mCloudVideoDownLayout = (RelativeLayout) view.findViewById(R.id.cloud_video_down_layout);
        mDownLoading = (ImageView) view.findViewById(R.id.downloading);
        mDownLoadingNumber = (TextView) view.findViewById(R.id.downloading_number);
        // 点击下载框事件
        mCloudVideoDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadList();
            }
        });
    }


    /**
     * 更新下载框角标数字
     */
    public void updateDownloadingNumber() {
        // Unlike initDownloadState, this also makes the label visible again when the count is
        // positive.
        int downloadCount = downloadHelper.getDownloadCountInQueue();
        if (downloadCount <= 0) {
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
            dismissDownLoadPopupWindow();
        } else {
            mDownLoadingNumber.setText("" + downloadCount);
            mDownLoadingNumber.setVisibility(View.VISIBLE);
            showDownLoadPopupWindow();
        }
    }

    /**
     * 显示下载框PopupWindow
     */
    public void showDownLoadPopupWindow() {
        // Skips a finishing activity so no window is shown for a screen that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Created once and reused, so later calls reshow the same window around the same content
        // view.
        if (downloadPopupWindow == null) {
            downloadPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        downloadPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The show is posted to anchorView's queue instead of run inline, which defers it until
        // the anchor is attached and can supply a window token.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                downloadPopupWindow.setOutsideTouchable(false);
                downloadPopupWindow.setFocusable(false);
                // The popup sits 5dp from the end edge. It sits 130dp above the bottom on API 24
                // and 90dp on every other level.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    downloadPopupWindow.showAtLocation(
                            anchorView,
                            Gravity.BOTTOM | Gravity.END,
                            CommonUtils.dip2px(activity, 5f),
                            CommonUtils.dip2px(activity, 130f));
                } else {
                    downloadPopupWindow.showAtLocation(
                            anchorView,
                            Gravity.BOTTOM | Gravity.END,
                            CommonUtils.dip2px(activity, 5f),
                            CommonUtils.dip2px(activity, 90f));
                }
            }
        });
        // Runs right away, before the posted show executes.
        startDownloadAnimation();
    }

    /**
     * 关闭下载框PopupWindow
     */
    public void dismissDownLoadPopupWindow() {
        // Dismisses only a showing window, but the animation is stopped in every case.
        if (downloadPopupWindow != null && downloadPopupWindow.isShowing()) {
            downloadPopupWindow.dismiss();
        }
        stopDownloadAnimation();
    }

    /**
     * 开启下载动画
     */
    public final void startDownloadAnimation() {
        // setBackgroundResource creates a new drawable, so the field is re-read; starting the old
        // reference would not animate what is on screen.
        if (!downloadAnimation.isRunning()) {
            mDownLoading.setBackgroundResource(R.drawable.downback_ani_selector);
            downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();
            downloadAnimation.start();
        }
    }

    /**
     * 关闭下载动画
     */
    public final void stopDownloadAnimation() {
        // Swaps to the static background and re-reads it, so the next isRunning check looks at the
        // drawable actually shown.
        if (downloadAnimation.isRunning()) {
            downloadAnimation.stop();
            mDownLoading.setBackgroundResource(R.drawable.downback_anitem_selector);
            downloadAnimation = (AnimationDrawable) mDownLoading.getBackground();
        }
    }

    /**
     * 检索设备密码,判断是否解密视频
     *
     * @param videoInfos
     */
    public void decryptionCloudVideos(List<CloudFile> videoInfos) {
        // A null or empty batch does nothing, so memoryWarningShown keeps its old value.
        if (videoInfos == null || videoInfos.size() <= 0) {
            return;
        }
        // Lets this batch raise the low-storage dialog once.
        memoryWarningShown = false;
        // The serial for the password lookup comes from the first file, while the caching below
        // uses deviceInfo's serial.
        String deviceSerial = videoInfos.get(0).getDeviceSerial();
        String localPassword = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), deviceSerial, 1);
        String cloudSafepasswd = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), deviceSerial, 0);
        // Both stored passwords are copied into the temporary store before keys are checked; empty
        // ones are skipped.
        if (!TextUtils.isEmpty(localPassword)) {
            RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), localPassword);
        }
        if (!TextUtils.isEmpty(cloudSafepasswd)) {
            RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), cloudSafepasswd);
        }
        keyCheckSum(videoInfos);
    }

    /**
     * For each encrypted file with a checksum, the encrypted-list password is tried first and the
     * temporary password second. Files found with neither go to the dialog. For example, with one
     * plain file, one with a cached key and one without, the dialog gets one file and all three
     * are kept as the batch.
     */
    public void keyCheckSum(List<CloudFile> videoInfos) {
        if (videoInfos == null || videoInfos.size() <= 0) {
            return;
        }
        List<CloudFile> noKeyVideos = new ArrayList<>();
        String key;
        // Starts true, so a batch with no encrypted files downloads at once.
        boolean isResolved = true;
        for (CloudFile file : videoInfos) {
            if (file.getCrypt() == 0 || TextUtils.isEmpty(file.getChecksum())) {
                continue;
            } else {
                key = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceInfo.getDeviceSerial(), file.getChecksum());
                if (TextUtils.isEmpty(key)) {
                    key = RemoteListUtil.getTempCloudVideoPassword(deviceInfo.getDeviceSerial(), file.getChecksum());
                }
                if (TextUtils.isEmpty(key)) {
                    isResolved = false;
                    noKeyVideos.add(file);
                }
            }
        }

        if (isResolved) {
            for (CloudFile videoInfo : videoInfos) {
                // Every file is queued, plain ones included.
                startDownload(videoInfo);
            }
        } else {
            showVerfiyDialog(noKeyVideos, videoInfos);
        }
    }


    /**
     * 缓存云存件
     *
     * @param videoInfo
     */
    public final void startDownload(CloudFile videoInfo) {
        if (activity == null) {
            return;
        }
        // Needs mounted external storage and free space above twice the file size plus 100 KiB; a
        // 10,000,000-byte file needs more than 20,102,400 free bytes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (MemoryUtil.getUnusedMemoryByte() > (videoInfo.getFileSize() + videoInfo.getFileSize() + 100 * 1024))) {
            int result = downloadHelper.addTask(deviceInfo.getDeviceSerial(), videoInfo);
            // Result 1002 shows the already-downloading toast and 1001 the download-limit toast;
            // any other value takes the queued path.
            if (result == 1002) {
                CommonUtils.showToast(activity, R.string.already_downloading);
            } else if (result == 1001) {
                CommonUtils.showToast(activity, R.string.downcount_max);
            } else {
                // Portrait logs the stat event, shakes the badge and refreshes the count;
                // landscape hides the popup and stops its animation.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    HikStat.onEvent(activity, HikAction.ACTION_PBACK_CLOUD_DOWNLOAD);
                    mCloudVideoDownLayout.startAnimation(shakeAnimation);
                    updateDownloadingNumber();
                } else {
                    dismissDownLoadPopupWindow();
                }
            }
        } else {
            LogUtil.errorLog(TAG, "startDownAnimation 内存卡未加载或者内存空间不足");
            // Only the first failure in a batch shows the dialog; later files are just logged.
            if (!memoryWarningShown) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(R.string.sd_memory_full_tip)
                        .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                alertDialog.show();
            }
            memoryWarningShown = true;
        }
    }

    @Override
    public void countChangged(final int mode, int maxCount, final int currentCount) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-checked when the runnable runs, since activity may have been cleared
                    // after the post.
                    if (activity == null) {
                        return;
                    }
                    int downloadCount = downloadHelper.getDownloadCountInQueue();
                    if (downloadCount <= 0) {
                        dismissDownLoadPopupWindow();
                        mDownLoadingNumber.setText("");
                        mDownLoadingNumber.setVisibility(View.INVISIBLE);
                    } else {
                        showDownLoadPopupWindow();
                        mDownLoadingNumber.setText(String.format("%d", downloadCount));
                        mDownLoadingNumber.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Stops countChangged from being called for this instance.
     */
    public void removeCloundDownloadListener() {
        downloadHelper.removeCloundDownloadListener(this);
    }
}
