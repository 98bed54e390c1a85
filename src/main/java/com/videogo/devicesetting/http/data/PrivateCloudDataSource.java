/*
 * Operations on a private cloud's linked cameras and on its banner. Each one may throw
 * VideoGoNetSDKException, and the implementing class decides where the data comes from.
 */
package com.videogo.devicesetting.http.data;

import com.videogo.devicesetting.http.bean.PlatRelCameraVo;
import com.videogo.devicesetting.http.bean.PrivateStorageCloudBannerResponse;
import com.videogo.exception.VideoGoNetSDKException;

import java.util.List;

public interface PrivateCloudDataSource {

    PrivateStorageCloudBannerResponse getBanner(String platform) throws VideoGoNetSDKException;

    List<PlatRelCameraVo> getCameras(String rootId) throws VideoGoNetSDKException;

    void deleteCamera(String serial, String rootId, String channelNo) throws VideoGoNetSDKException;
}
