/*
 * Wraps the Android DownloadManager behind a lazily created shared instance. startDownload queues
 * the update package URL from an IClientVersionInfo and records the returned id in
 * GlobalVariable.UPDATE_DOWNLOAD_ID. getDownloadStatus later reads that download's status by id.
 * Both go through getDM, which fetches the system service once and reuses it.
 */
package com.videogo.update;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.util.GlobalVariable;

/**
 * 文件下载管理器
 */
public class FileDownloadManager {

    public static final int HANDLE_DOWNLOAD = 1;

    public DownloadManager downloadManager;
    public static FileDownloadManager instance;

    public static FileDownloadManager getInstance() {
        if(instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDM(Context context) {
        if (downloadManager == null) {
            // Uses the application context, so the cached reference is not tied to the caller's
            // activity.
            downloadManager = (DownloadManager)context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }
    /**
     * 获取下载状态
     */
    public int getDownloadStatus(Context context, long downloadID){
        // Stays -1 when the query returns no cursor or no row, for example for an unknown id;
        // otherwise it is one of DownloadManager's STATUS_ values.
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadID);
        Cursor c = getDM(context).query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    status = c.getInt(c
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                // Closed in finally so the cursor is released even if the status column is
                // missing.
                c.close();
            }
        }
        return status;
    }
    /**
     * 启动应用内下载
     * @param context
     * @return downloadId
     */
    public long startDownload(Context context,String versionName, IClientVersionInfo clientVersionInfo){
        // With a patch active on a ClientVersionInfoProxy, this is the patch URL rather than the
        // full APK URL.
        String name = clientVersionInfo.getUpdatePackageUrl();
        Request request = new Request(Uri.parse(name));
        // all network types
        request.setAllowedNetworkTypes(-1);
        // The -1 above sets every network-type bit; roaming is still refused by this line.
        request.setAllowedOverRoaming(false);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, UpdateConstant.FILE_NAME);
        request.setTitle(versionName);
        request.setDescription(clientVersionInfo.getChangeLog());
        long id = getDM(context).enqueue(request);
        //save downloadId
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(id);
        return id;
    }


}
