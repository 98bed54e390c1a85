/*
 * Drives the update page: checkVersion keeps the found version and passes the result to the view.
 * startDownload hands that version to UpdateUtils.download and turns its result code into a
 * download status and a toast. installApk opens the installer once the install permission is
 * there. The status lives only in this presenter and is seeded in the constructor from the
 * download id saved in GlobalVariable, so a page reopened while the system download manager is
 * still working shows it as downloading. startDownload does nothing until checkVersion's callback
 * has delivered a version.
 */
package com.videogo.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Environment;

import com.videogo.R;
import com.videogo.common.ActivityStack;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;

/**
 * The update page's presenter: runs the version check, starts the package download (its progress
 * is followed by the page through the download manager) and the install.
 */
public class UpdatePresenter extends BasePresenter implements UpdateContract.Presenter {

    private final Activity activity;
    private final UpdateContract.View view;
    /**
     * Null until the version check answers, and startDownload returns early while it is.
     */
    private IClientVersionInfo versionInfo;
    /**
     * One of the UpdateConstant statuses; the page reads it and may overwrite it through
     * getDownLoadStatus and setDownLoadStatus.
     */
    private int downloadStatus;

    /** activity is the page, which is also the presenter's view. */
    public UpdatePresenter(Activity activity) {
        this.activity = activity;
        // The activity must implement UpdateContract.View, or this cast throws ClassCastException.
        this.view = (UpdateContract.View) activity;
        // -1 means no download is saved; cancelUpdate writes -1 back.
        long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
        int status = id == -1 ? -1 : FileDownloadManager.getInstance().getDownloadStatus(activity, id);
        // Only a running or pending system download counts as downloading; successful, paused,
        // failed or no download all start as unstarted.
        downloadStatus = status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                ? UpdateConstant.STATUS_DOWNLOADING : UpdateConstant.STATUS_UNSTART;
    }

    @Override
    public void checkVersion() {
        new CheckVersionAsyncTask(activity, new ICheckVersionTaskCallBack() {
            @Override
            public void callback(int status, IClientVersionInfo info, boolean apkExist) {
                // Stored before the view is told, so a download started from onCheckVersion
                // already finds the version.
                versionInfo = info;
                view.onCheckVersion(status, info, apkExist);
            }
        }, false).execute();
    }

    @Override
    public void startDownload() {
        if (versionInfo == null) {
            return;
        }
        // Codes as UpdateUtils.download documents them; 1 and 4 only show a toast and leave the
        // status as it was.
        int code = UpdateUtils.download(activity, activity.getString(R.string.app_name), versionInfo);
        switch (code) {
            case 0:
                downloadStatus = UpdateConstant.STATUS_DOWNLOADING;
                CommonUtils.showToast(activity, R.string.download_start);
                break;
            case 1:
                CommonUtils.showToast(activity, R.string.system_download_component_disable);
                break;
            case 2:
                downloadStatus = UpdateConstant.STATUS_DOWNLOADING;
                CommonUtils.showToast(activity, R.string.download_already);
                break;
            // Already downloaded with a matching MD5: the page gets a full bar and nothing new is
            // enqueued.
            case 3:
                downloadStatus = UpdateConstant.STATUS_COMPLETE;
                view.onDownloadProgress(100);
                break;
            case 4:
                CommonUtils.showToast(activity, R.string.download_pause);
                break;
            // -1, from a RuntimeException in the status query or the enqueue.
            default:
                downloadStatus = UpdateConstant.STATUS_DOWNLOADING_EXCEPTION;
                CommonUtils.showToast(activity, R.string.download_error);
                break;
        }
    }

    @Override
    public void installApk() {
        // Install is refused with a toast unless external storage is mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            CommonUtils.showToast(activity, R.string.images_manager_no_SDCard);
            return;
        }
        // If the app may already install packages the installer opens at once; otherwise it opens
        // only from permissionGranted below.
        if (PermissionHelper.canRequestPackageInstalls(activity)) {
            UpdateUtils.startInstall(activity);
            return;
        }
        // Only permissionGranted acts; cancel, denial, rationale and the settings callback leave
        // the page as it is.
        PermissionHelper.requestInstall(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionSetting(int requestCode) {
            }

            @Override
            public void permissionGranted(int requestCode) {
                UpdateUtils.startInstall(activity);
            }

            @Override
            public void permissionCancel(int requestCode) {
            }

            @Override
            public void permissionDenied(int requestCode) {
            }

            @Override
            public void permissionRationale(int requestCode) {
            }
        });
    }

    @Override
    public void exitApp() {
        // Every stacked activity is finished first, then this page itself.
        ActivityStack.getInstance().finishAllSingleActivitys();
        ActivityStack.getInstance().finishAllActivity();
        activity.finish();
    }

    @Override
    public int getDownLoadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownLoadStatus(int status) {
        downloadStatus = status;
    }

    @Override
    public void cancelUpdate() {
        // With no saved id nothing happens; DownloadManager.remove cancels the download, and
        // resetting the id to -1 makes the next start enqueue anew.
        long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
        if (id != -1) {
            FileDownloadManager.getInstance().getDM(activity).remove(id);
            GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
        }
    }
}
