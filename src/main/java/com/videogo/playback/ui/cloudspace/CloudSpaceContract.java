/*
 * Pairs a presenter that saves recordings from one device channel as a named cloud-space file with
 * a view that receives either success or a failure code and message.
 */
package com.videogo.playback.ui.cloudspace;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 *@Description 云空间录像存储
 */
public class CloudSpaceContract {

    public interface Presenter extends BaseContract.Presenter{
        void addCloudSpaceFile(String deviceSerial, int channelNo, String name, int version, List<CloudFile> cloudFiles);
    }

    public interface View{
        void handleAddCloudSpaceFileSuccess();
        void handleAddCloudSpaceFileFail(int code , String message);
    }
}
