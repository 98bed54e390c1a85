/*
 * Remote source for private-cloud data: each method builds a call on one shared API proxy, runs it
 * with execute() and only then returns. The banner response and the deletion pass straight
 * through. The camera query instead unwraps the list field of its response wrapper. A failed call
 * reaches the caller only as a VideoGoNetSDKException.
 */
package com.videogo.devicesetting.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.devicesetting.http.api.PrivateCloudApi;
import com.videogo.devicesetting.http.bean.PlatRelCameraVo;
import com.videogo.devicesetting.http.bean.PlatRelCamerasResponse;
import com.videogo.devicesetting.http.bean.PrivateStorageCloudBannerResponse;
import com.videogo.devicesetting.http.data.PrivateCloudDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;

import java.util.List;

public class PrivateCloudRemoteDataSource extends BaseDataSource implements PrivateCloudDataSource {

    /**
     * One proxy per data source instance, created from the V3 Retrofit factory when the object is
     * built and shared by all three methods.
     */
    public final PrivateCloudApi mPrivateCloudApi = RetrofitFactory.createV3().create(PrivateCloudApi.class);

    public PrivateCloudRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public PrivateStorageCloudBannerResponse getBanner(String platform) throws VideoGoNetSDKException {
        return mPrivateCloudApi.getBanner(platform).execute();
    }

    @Override
    public List<PlatRelCameraVo> getCameras(String rootId) throws VideoGoNetSDKException {
        PlatRelCamerasResponse response = mPrivateCloudApi.getCameras(rootId).execute();
        // Only the list is handed back and the wrapper is dropped, so a response with no list
        // yields null rather than an empty list.
        return response.list;
    }

    @Override
    public void deleteCamera(String serial, String rootId, String channelNo) throws VideoGoNetSDKException {
        // The returned value is ignored, so the caller learns of a failed delete only through a
        // thrown exception.
        mPrivateCloudApi.deleteCamera(serial, rootId, channelNo).execute();
    }
}
