/*
 * Wraps the server's ClientVersionInfo together with an optional PatchSpec, so callers get either
 * the full package or an incremental patch through one IClientVersionInfo. While isUpdatePatch
 * holds, the MD5, size and URL getters answer from the patch spec. Every other getter and every
 * setter goes straight to the wrapped info. In this class oldApkSource is filled only by
 * getOldApkSource, so getUpdatePatchSpec and then getOldApkSource must run before a patch can be
 * chosen.
 */
package com.videogo.update;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.patch.PatchCheck;
import com.videogo.patch.PatchService;
import com.videogo.patch.PatchSpec;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;

import java.io.File;

public class ClientVersionInfoProxy implements IClientVersionInfo{
    public ClientVersionInfo clientVersionInfo = null;
    //增量升级相关
    public PatchSpec patchSpec = null;

    public ClientVersionInfoProxy(ClientVersionInfo clientVersionInfo) {
        this.clientVersionInfo = clientVersionInfo;
    }

    public void cleanUpdatePatch(){
        // Removes the same patches directory that getUpdatePatchFile writes into.
        FileUtil.deleteFiles(LocalInfo.getExternalFilePath() + "/patches");
    }

    @Override
    public boolean isUpdatePatch() {
        if (patchSpec == null) {
            return false;
        }
        // A patch is used only when all of these hold: it is enabled, of type 1, built for the
        // latest version name, not in mode 1, accepted by PatchCheck.checkUserSpec, and has both a
        // download URL and a located old APK.
        if (!patchSpec.enable
                || patchSpec.patchType != 1
                || !TextUtils.equals(patchSpec.patchName, getLatestVersion())
                || patchSpec.mode == 1
                || !PatchCheck.checkUserSpec(patchSpec)){
            return false;
        }
        return !TextUtils.isEmpty(patchSpec.patchUrl) && !TextUtils.isEmpty(patchSpec.oldApkSource);
    }

    public String getOldApkSource(Context context) {
        // Runs the lookup only while oldApkSource is unset, so a found path is kept and later
        // calls just return it. The installed APK is accepted only if its MD5 equals oldApkMd5,
        // and any exception leaves the field null.
        if (patchSpec != null && patchSpec.oldApkSource == null && patchSpec.enable
                && patchSpec.patchType == 1
                && TextUtils.equals(patchSpec.patchName, getLatestVersion())) {
            try {
                if (UpdateUtils.getInstalledApkPackageInfo(context, "com.oblatix.enjoylife") != null) {
                    String source = UpdateUtils.getSourceApkPath(context, "com.oblatix.enjoylife");
                    if (!TextUtils.isEmpty(source) && UpdateUtils.checkApkMd5(source, patchSpec.oldApkMd5)) {
                        patchSpec.oldApkSource = source;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return patchSpec != null ? patchSpec.oldApkSource : null;
    }

    /**
     * 更新包MD5，增量版本为新apk的md5
     * @return
     */
    @Override
    public String getUpdatePackageMd5() {
        return isUpdatePatch() ? patchSpec.newApkMd5 : clientVersionInfo.getUpdatePackageMd5();
    }

    /**
     * 更新包大小
     * @return
     */
    @Override
    public long getUpdatePackageSize() {
        // With a patch, this is the size of the patch download, not of the final APK.
        return isUpdatePatch() ? patchSpec.patchSize : clientVersionInfo.getUpdatePackageSize();
    }

    /**
     * 更新包地址，增量升级返回补丁包下载地址
     * @return
     */
    @Override
    public String getUpdatePackageUrl() {
        return isUpdatePatch() ? patchSpec.patchUrl : clientVersionInfo.getUpdatePackageUrl();
    }


    /**
     * 当前的正式版本号
     * @return
     */
    @Override
    public String getLatestVersion() {
        return clientVersionInfo.getLatestVersion();
    }

    /**
     * 是否是静默升级
     * @return
     */
    @Override
    public int getSlienceUpdate() {
        return clientVersionInfo.getSlienceUpdate();
    }

    /**
     * 更新日志
     * @return
     */
    @Override
    public String getChangeLog() {
        return clientVersionInfo.getChangeLog();
    }

    /**
     * 更新类型:1:强制升级；2:建议升级
     * @return
     */
    @Override
    public int getUpdateType() {
        return clientVersionInfo.getUpdateType();
    }

    @Override
    public int getKey() {
        return clientVersionInfo.getKey();
    }

    /**
     * 更新包MD5，增量版本为新apk的md5
     * @param updatePackageMD5
     */
    @Override
    public void setUpdatePackageMd5(String updatePackageMD5) {
        // Setters write only to the wrapped info, so while a patch is active, setting the MD5,
        // size or URL does not change what the matching getter returns.
        clientVersionInfo.setUpdatePackageMd5(updatePackageMD5);
    }

    /**
     * 更新包大小
     * @param updatePackageSize
     */
    @Override
    public void setUpdatePackageSize(long updatePackageSize) {
        clientVersionInfo.setUpdatePackageSize(updatePackageSize);
    }

    /**
     * 更新包地址，增量升级返回补丁包下载地址
     * @param updatePackageUrl
     */
    @Override
    public void setUpdatePackageUrl(String updatePackageUrl) {
        clientVersionInfo.setUpdatePackageUrl(updatePackageUrl);
    }

    /**
     * 当前的正式版本号
     * @param latestVersion
     */
    @Override
    public void setLatestVersion(String latestVersion) {
        clientVersionInfo.setLatestVersion(latestVersion);
    }

    /**
     * 是否是静默升级
     * @param slienceUpdate
     */
    @Override
    public void setSlienceUpdate(int slienceUpdate) {
        clientVersionInfo.setSlienceUpdate(slienceUpdate);
    }

    /**
     * 更新日志
     * @param changeLog
     */
    @Override
    public void setChangeLog(String changeLog) {
        clientVersionInfo.setChangeLog(changeLog);
    }

    @Override
    public void setKey(int key) {
        clientVersionInfo.setKey(key);
    }

    /**
     * 更新类型:1:强制升级；2:建议升级
     * @param updateType
     */
    @Override
    public void setUpdateType(int updateType) {
        clientVersionInfo.setUpdateType(updateType);
    }

    public void getUpdatePatchSpec(){
        // Replaces any earlier spec, including an oldApkSource or enable flag set on it.
        patchSpec = PatchService.getUpdatePatchSpec();
    }

    public String getUpdatePatchMd5() {
        return patchSpec != null ? patchSpec.patchMd5 : null;
    }

    public String getUpdatePatchVersion() {
        return patchSpec != null ? patchSpec.patchVersion : null;
    }

    public File getUpdatePatchFile() {
        File directory = new File(LocalInfo.getExternalFilePath(), "patches");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Names the file after the patch MD5, falling back to the patch name when the MD5 is
        // empty; patchMd5 "abc" gives patches/abc.patch. Needs patchSpec to be non-null.
        String patchName = (TextUtils.isEmpty(patchSpec.patchMd5)? patchSpec.patchName : patchSpec.patchMd5) + ".patch";
        return new File(directory, patchName);
    }

    public File getUpdateFile(Context context) {
        // Points at the patch file while a patch is active, otherwise at the full APK path from
        // UpdateUtils.
        return isUpdatePatch() ? getUpdatePatchFile() : new File(UpdateUtils.getApkFilePath(context));
    }

    public ClientVersionInfo getClientVersionInfo() {
        return clientVersionInfo;
    }

    public void setUpdatePatchEnable(boolean enable) {
        // Turning enable off makes isUpdatePatch false, which switches MD5, size, URL and update
        // file back to the full package; without a spec this does nothing.
        if (this.patchSpec != null) {
            this.patchSpec.enable = enable;
        }
    }

}
