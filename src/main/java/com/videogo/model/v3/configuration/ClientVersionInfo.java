/*
 * Holds one published app version: change log, version text, the package URL with its MD5 and
 * size, plus int codes for key, update type and slienceUpdate. Its getters and setters line up
 * with IClientVersionInfo, apart from isUpdatePatch.
 */
package com.videogo.model.v3.configuration;

public class ClientVersionInfo {
    public String changeLog;
    public int key;
    public String latestVersion;
    /**
     * slienceUpdate and updateType are plain int codes. This class gives them no meaning and
     * checks no range.
     */
    public int slienceUpdate;
    public String updatePackageMd5;
    /**
     * A long, so sizes past the int limit of about 2.1 billion still fit.
     */
    public long updatePackageSize;
    public String updatePackageUrl;
    public int updateType;

    public String getChangeLog() {
        return changeLog;
    }

    public int getKey() {
        return key;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getSlienceUpdate() {
        return slienceUpdate;
    }

    public String getUpdatePackageMd5() {
        return updatePackageMd5;
    }

    public long getUpdatePackageSize() {
        return updatePackageSize;
    }

    public String getUpdatePackageUrl() {
        return updatePackageUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setSlienceUpdate(int slienceUpdate) {
        this.slienceUpdate = slienceUpdate;
    }

    public void setUpdatePackageMd5(String updatePackageMd5) {
        this.updatePackageMd5 = updatePackageMd5;
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
