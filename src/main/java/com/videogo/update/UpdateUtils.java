/*
 * Handles the update package in the app's Downloads folder. getApkFilePath fixes its place; the
 * isApkExist and checkApkMd5 methods test it by size or by MD5. download enqueues it through
 * FileDownloadManager unless the saved download id shows it already running, paused or done, and
 * mergeUpdatePatch rebuilds it from the installed APK and a bsdiff patch. startInstall hands it to
 * the system installer through a FileProvider uri. The download id shared with UpdatePresenter
 * lives in GlobalVariable.UPDATE_DOWNLOAD_ID, where -1 means none.
 */
package com.videogo.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

/**
 * The update package on the phone: where it is kept, whether it is complete (its MD5), its
 * download through the system download manager, the bsdiff patch that turns the installed APK
 * into it, and its installation.
 */
public class UpdateUtils {
    private static final String TAG = "UpdateUtils";
    /**
     * Package of the system download provider; download checks its enabled state before starting.
     */
    private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";

    public static String getApkFilePath(Context context) {
        // getExternalFilesDir gives null when shared storage is unavailable; the package then goes
        // under the internal files folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Makes sure the folder exists before anyone writes the package into it.
        dir.mkdirs();
        return new File(dir, UpdateConstant.FILE_NAME).getPath();
    }

    /** Whether an update package is on the phone. */
    public static boolean isApkExist(Context context) {
        File apk = new File(getApkFilePath(context));
        // Presence and non-zero size only; a half-written file also passes, unlike the MD5
        // variant.
        return apk.isFile() && apk.length() > 0;
    }

    /** Whether the update package on the phone is the one with this MD5. */
    public static boolean isApkExist(Context context, String md5) {
        return !TextUtils.isEmpty(md5) && checkApkMd5(getApkFilePath(context), md5);
    }

    public static boolean checkApkMd5(String path, String md5) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5)) {
            return false;
        }
        String fileMd5 = MD5Util.getFileMD5String(new File(path));
        // Case is ignored, so an upper-case and a lower-case hex hash of the same bytes match; a
        // null hash from MD5Util gives false.
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    public static PackageInfo getInstalledApkPackageInfo(Context context, String packageName) {
        try {
            // A package that is not installed gives null instead of an exception.
            return PrivacyMethod.getPackageInfo(context.getPackageManager(), packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The APK file an installed package runs from. */
    public static String getSourceApkPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Applies the downloaded patch to the installed APK the version found; the result becomes
     * the update package only if its MD5 is the one the version gives. False when anything is
     * missing or does not match.
     */
    public static boolean mergeUpdatePatch(Context context, ClientVersionInfoProxy version, File patchFile) {
        // Empty when no installed source is found; then nothing is merged.
        String oldApk = version.getOldApkSource(context);
        if (TextUtils.isEmpty(oldApk) || patchFile == null || !patchFile.isFile()) {
            LogUtil.warnLog(TAG, "no patch to merge: old " + oldApk + ", patch " + patchFile);
            return false;
        }
        String patchMd5 = version.getUpdatePatchMd5();
        // The patch is verified only when the version gives its MD5; otherwise only the merged
        // result is checked.
        if (!TextUtils.isEmpty(patchMd5) && !checkApkMd5(patchFile.getPath(), patchMd5)) {
            LogUtil.warnLog(TAG, "patch file damaged: " + patchFile);
            return false;
        }
        File apk = new File(getApkFilePath(context));
        // The output goes to a side file so a failed or mismatched merge leaves any existing
        // package untouched.
        File merged = new File(apk.getPath() + ".merge");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(merged))) {
            // Both whole files are read into memory before patching; the new APK is streamed to
            // the side file.
            Patch.patch(Files.readAllBytes(new File(oldApk).toPath()), Files.readAllBytes(patchFile.toPath()), out);
        } catch (IOException | InvalidHeaderException | org.apache.commons.compress.compressors.CompressorException | RuntimeException e) {
            LogUtil.errorLog(TAG, "patch failed", e);
            // The partial side file is removed on any patch failure.
            merged.delete();
            return false;
        }
        // If the version gives no package MD5, checkApkMd5 returns false and the merge is
        // rejected.
        if (!checkApkMd5(merged.getPath(), version.getUpdatePackageMd5())) {
            LogUtil.warnLog(TAG, "merged package does not match " + version.getUpdatePackageMd5());
            merged.delete();
            return false;
        }
        // The old package goes before the rename puts the merged one in its place; if the rename
        // fails, neither file remains and false is returned.
        apk.delete();
        if (!merged.renameTo(apk)) {
            merged.delete();
            return false;
        }
        return true;
    }

    /**
     * Downloads the version's package with the system download manager. 0 started, 1 the
     * download component is disabled, 2 already downloading, 3 already downloaded, 4 paused,
     * -1 failed.
     */
    public static int download(Context context, String title, IClientVersionInfo version) {
        try {
            // Throws IllegalArgumentException when the provider package is absent; the download is
            // then tried anyway.
            int enabled = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
            if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return 1;
            }
        } catch (IllegalArgumentException e) {
            LogUtil.debugLog(TAG, "no download provider state: " + e.getMessage());
        }
        // This try covers the status query and the enqueue, so a RuntimeException from either
        // gives -1.
        try {
            long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
            // Without a saved id the checks are skipped and a new download always starts.
            if (id != -1) {
                int status = FileDownloadManager.getInstance().getDownloadStatus(context, id);
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                    return 2;
                }
                // Success counts only if the file's MD5 matches the version; a successful download
                // with a mismatched file, or a failed one, falls through and is enqueued again.
                if (status == DownloadManager.STATUS_SUCCESSFUL && isApkExist(context, version.getUpdatePackageMd5())) {
                    return 3;
                }
                if (status == DownloadManager.STATUS_PAUSED) {
                    return 4;
                }
            }
            FileDownloadManager.getInstance().startDownload(context, title, version);
            return 0;
        } catch (RuntimeException e) {
            LogUtil.errorLog(TAG, "download failed", e);
            return -1;
        }
    }

    /** Opens the system installer on the update package. */
    public static void startInstall(Activity activity) {
        File apk = new File(getApkFilePath(activity));
        // No package file: nothing opens and the caller is not told.
        if (!apk.isFile()) {
            return;
        }
        // The authority must match a declared FileProvider whose paths cover the package folder,
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content uri; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
