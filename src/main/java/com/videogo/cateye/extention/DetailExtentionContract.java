/*
 * Declares the presenter and view contract for the cloud extension screen. The presenter fetches
 * cloud files, cloud space files and space info, advertisements and play service status. The view
 * receives the results through callbacks. Most callbacks come in success and failure pairs, with
 * the failure carrying a VideoGoNetSDKException. The cloud advertisement reports failure as an int
 * code instead, and the detail advertisement has only an update callback.
 */
package com.videogo.cateye.extention;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public interface DetailExtentionContract {

    interface Presenter extends BaseContract.Presenter {
        void getCloudFileList(String cameraId, int day);
        void getCloudSpaceFileList(int date, int inited);
        void getCloudSpaceInfo();

        void getPlayDetailAdvertisement();
        void getCloudAdvertisement(String cameraId, int day);

        void getPlayService(String deviceSerial, int checkMode);
    }

    /**
     * Bound to this contract's Presenter type through BaseContract.View's type parameter.
     */
    interface View extends BaseContract.View<Presenter> {
        void getCloudFileListSuccess(List<CloudFile> list);
        void getCloudFileListFail(VideoGoNetSDKException e);
        void getCloudSpaceFileListSuccess(CloudSpaceAssembleData data);
        void getCloudSpaceFileListFail(VideoGoNetSDKException e);
        void getCloudSpaceInfoSuccess(CloudSpaceInfo data);
        void getCloudSpaceInfoFail(VideoGoNetSDKException e);
        //回放界面详细广告位数据
        void updatePlayDetailAd(Advertisement ad);

        /**
         * Success and failure for the cloud advertisement; failure carries only a numeric code.
         */
        void getCloudAdSuccess(PlaybackAdvertisementInfo list);
        void getCloudAdFail(int code);

        /**
         * Success and failure for the user's device service status, each carrying a response or an
         * exception.
         */
        void getUserDeviceSpStatusSuccess(ValueAddInfoResp value);
        void getUserDeviceSpStatusFail(VideoGoNetSDKException e);
    }

}
