package com.videogo.update;

import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.ui.BaseContract;

/** The update page: checking the client version, downloading and installing the new package. */
public interface UpdateContract {

    interface Presenter extends BaseContract.Presenter {
        /** Asks the server for the latest client; the answer comes in View.onCheckVersion. */
        void checkVersion();

        /** Downloads the checked version's package with the system download manager. */
        void startDownload();

        /** Opens the installer on the downloaded package (asking for the install permission first). */
        void installApk();

        /** Leaves the app: every screen is closed. */
        void exitApp();

        /** UpdateConstant.STATUS_UNSTART or STATUS_DOWNLOADING. */
        int getDownLoadStatus();

        void setDownLoadStatus(int status);

        /** Stops and removes the running download. */
        void cancelUpdate();
    }

    interface View extends BaseContract.View<Presenter> {
        /**
         * resultType is the check's UpdateConstant status: NO_UPDATE, FORCE_UPDATE, ADVISE_UPDATE,
         * UPDATE_FAIL, NETWORK_EXCEPTION or VERSION_NULL.
         */
        void onCheckVersion(int resultType, IClientVersionInfo version, boolean isApkExist);

        /** The download's progress in percent. */
        void onDownloadProgress(long progress);
    }
}
