package com.videogo.playback.ui.cloudspace;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * Pairs the personal cloud home (and its search) with its presenter: the space's size and expiry,
 * and its files a page at a time.
 */
public class PersonnalCloudContract {
    public interface View extends BaseContract.View<Presenter> {
        void getCloudSpaceFilesSuccess(List<CloudSpaceFile> files, boolean isRefresh);

        void getCloudSpaceFilesFailed(int errorCode, String errorMessage);

        void getSpaceInfoSuccess(CloudSpaceInfo spaceInfo);

        void getSpaceInfoFailed(int errorCode, String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getCloudSpaceInfo();

        /** Page pageIndex (from 1) of limit files whose name holds fileName (all when empty). */
        void getCloudSpaceFiles(int pageIndex, int limit, String fileName, boolean isRefresh);
    }
}
