package com.videogo.doorlock.opendoorrecord;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface OpenDoorRecordContract {

    interface Presenter extends BaseContract.Presenter {
        void obtainOpenDoorRecord(String doorLockSerial, Integer startRecordNo, Integer limit);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainOpenDoorRecordFail(VideoGoNetSDKException e);

        void obtainOpenDoorRecordSuccess(List<OpenDoorRecordInfo> openDoorRecordInfos);
    }
}
