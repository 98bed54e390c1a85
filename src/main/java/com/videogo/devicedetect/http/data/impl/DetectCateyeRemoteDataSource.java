/*
 * Remote data source for cat-eye detection settings. The constructor creates a DetectCateyeApi
 * client from the V3 factory, and each method forwards its arguments as given to the matching call
 * and runs it with execute(), ignoring the response.
 */
package com.videogo.devicedetect.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.devicedetect.http.api.DetectCateyeApi;
import com.videogo.devicedetect.http.data.DetectCateyeDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;

public class DetectCateyeRemoteDataSource extends BaseDataSource implements DetectCateyeDataSource {
    /**
     * Final, so it is set once in the constructor and shared by both methods.
     */
    public final DetectCateyeApi mCatEyeApiDetect;
    public DetectCateyeRemoteDataSource(BaseRepository mBaseRepository) {
        super(mBaseRepository);
        mCatEyeApiDetect = RetrofitFactory.createV3().create(DetectCateyeApi.class);
    }

    @Override
    public void cateyeSwitch(String deviceSerial, int sesenCode, int senValue, int status) throws VideoGoNetSDKException {
        // Arguments go through in the same order they arrive; failures reach the caller only as
        // VideoGoNetSDKException.
        mCatEyeApiDetect.cateyeSwitch(deviceSerial,sesenCode,senValue,status).execute();
    }

    @Override
    public void setSensitivity(String deviceSerial, int sensitivity) throws VideoGoNetSDKException {
        mCatEyeApiDetect.setSensitivity(deviceSerial,sensitivity).execute();
    }
}
