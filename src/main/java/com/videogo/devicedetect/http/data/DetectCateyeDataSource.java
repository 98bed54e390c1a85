/*
 * Declares the cat-eye detection operations, bound by the annotation to a local and a remote
 * implementation, each able to throw VideoGoNetSDKException.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.devicedetect.http.data.impl.DetectCateyeRealmDataSource;
import com.videogo.devicedetect.http.data.impl.DetectCateyeRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** A cat-eye viewer's detection settings: sent to the device (remote), kept on the phone (local). */
@DataSource(local = DetectCateyeRealmDataSource.class, remote = DetectCateyeRemoteDataSource.class)
public interface DetectCateyeDataSource {

    /**
     * Mirrors DetectCateyeApi.cateyeSwitch parameter for parameter.
     */
    @Method
    void cateyeSwitch(String deviceSerial, int channelNo, int enable, int type) throws VideoGoNetSDKException;

    /**
     * Takes no channel, matching the device-wide sensitivity call.
     */
    @Method
    void setSensitivity(String deviceSerial, int sensitivity) throws VideoGoNetSDKException;
}
