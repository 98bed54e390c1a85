/*
 * Bridges the download view to the shared DownloadHelper singleton. The constructor pushes the
 * current queue count to the view and registers a listener that forwards later count changes,
 * which release unregisters. startVideoDownload admits unencrypted files directly and encrypted
 * ones only when a stored password matches the checksum, and startDownload then checks storage and
 * queues the task.
 */
package com.videogo.playback.ui.download;

import android.os.Environment;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.local.download.DownloadHelper;
import com.videogo.log.control.AppActionEvent;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.MD5Util;
import com.videogo.util.MemoryUtil;

public class DownloadPresenter extends BasePresenter implements DownloadContract.Presenter {


    public DownloadContract.View view;
    public PlaybackDeviceCameraInfo cameraInfo;

    public DownloadHelper downloadHelper;
    public DownloadHelper.CloundDownloadListener downloadListener;

    public DownloadPresenter(DownloadContract.View view, PlaybackDeviceCameraInfo cameraInfo) {
        this.view = view;
        this.cameraInfo = cameraInfo;
        this.downloadHelper = DownloadHelper.getInstance();
        this.view.displayVideoDownload(downloadHelper.getDownloadCountInQueue());
        this.downloadListener = new DownloadHelper.CloundDownloadListener() {
            @Override
            public void countChangged(int type, int channelNo, int downloadSize) {
                // Only the reported size reaches the view; type and channel are ignored.
                DownloadPresenter.this.view.displayVideoDownload(downloadSize);
            }
        };
        downloadHelper.setCloundDownloadListener(downloadListener);
    }

    @Override
    public int getDownloadingCount() {
        return downloadHelper.getDownloadCountInQueue();
    }

    @Override
    public void release() {
        // Removing the listener from the singleton helper stops count callbacks into a view being
        // torn down.
        downloadHelper.removeCloundDownloadListener(downloadListener);
        super.release();
    }

    @Override
    public void startVideoDownload(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }
        // Files with crypt 0 or no checksum need no password check.
        if (cloudFile.getCrypt() == 0 || TextUtils.isEmpty(cloudFile.getChecksum())) {
            startDownload(cloudFile);
        } else {
            String password = cameraInfo.getPassword();
            // The checksum is compared with the MD5 of the MD5 of each password, ignoring case; an
            // encrypted file that matches neither password is not downloaded, and no message is
            // shown.
            String localPasswordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
            String safePassword = cameraInfo.getCloudSafeModePasswd(cloudFile.getChecksum());
            String safePasswordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(safePassword));
            if ((!TextUtils.isEmpty(password) && localPasswordMd5.equalsIgnoreCase(cloudFile.getChecksum()))
                    ||
                    (!TextUtils.isEmpty(safePassword) && safePasswordMd5.equalsIgnoreCase(cloudFile.getChecksum()))
            ) {
                startDownload(cloudFile);
            }
        }
    }

    public final void startDownload(CloudFile cloudFile) {
        final String status = Environment.getExternalStorageState();
        // Free space must exceed twice the file size plus 102,400 bytes: a 1,000,000-byte file
        // needs more than 2,102,400 bytes free. Unmounted external storage is reported as full
        // too.
        if (!status.equals(Environment.MEDIA_MOUNTED) || MemoryUtil.getUnusedMemoryByte() <= (cloudFile.getFileSize() + cloudFile.getFileSize() + 10 * 10240)) {
            view.displayDownloadSpaceFull();
            return;
        }
        int downloadRet = downloadHelper.addTask(cameraInfo.getDeviceSerial(), cloudFile);
        // addTask results 1002 and 1001 each show their own toast; any other result logs action
        // event 1803, plays the start cue and refreshes the count.
        if (downloadRet == 1002) {
            view.showToast(R.string.already_downloading);
        } else if (downloadRet == 1001) {
            view.showToast(R.string.downcount_max);
        } else {
            OblatixLog.log(new AppActionEvent(1803));
            view.displayStartDownloadingVideo();
            view.displayVideoDownload(downloadHelper.getDownloadCountInQueue());
        }
    }
}
