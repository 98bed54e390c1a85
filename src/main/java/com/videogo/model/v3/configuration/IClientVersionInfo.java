package com.videogo.model.v3.configuration;

/**
 * A published version of the app: what changed, whether it installs without asking, and where
 * its package is (a bsdiff patch to it, when isUpdatePatch).
 */
public interface IClientVersionInfo {
    String getChangeLog();

    int getSlienceUpdate();

    String getUpdatePackageUrl();

    boolean isUpdatePatch();

    String getUpdatePackageMd5();

    long getUpdatePackageSize();

    String getLatestVersion();

    int getUpdateType();

    int getKey();

    void setUpdatePackageMd5(String updatePackageMd5);

    void setUpdatePackageSize(long updatePackageSize);

    void setUpdatePackageUrl(String updatePackageUrl);

    void setLatestVersion(String latestVersion);

    void setSlienceUpdate(int slienceUpdate);

    void setChangeLog(String changeLog);

    void setKey(int key);

    void setUpdateType(int updateType);
}
