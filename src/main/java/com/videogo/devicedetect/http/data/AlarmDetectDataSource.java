/*
 * Declares the alarm detection operations that the annotation binds to a local and a remote
 * implementation; each may throw VideoGoNetSDKException.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.devicedetect.http.data.impl.AlarmDetectRealmDataSource;
import com.videogo.devicedetect.http.data.impl.AlarmDetectRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** A camera's alarm detection settings: sent to the device (remote), kept on the phone (local). */
@DataSource(local = AlarmDetectRealmDataSource.class, remote = AlarmDetectRemoteDataSource.class)
public interface AlarmDetectDataSource {

    /**
     * Same values as the API's saveAlarmMotionDetectArea, with the area string named data.
     */
    @Method
    void saveAlarmMotionDetectInfo(String deviceSerial, int channelNo, int width, int height, String data) throws VideoGoNetSDKException;

    /**
     * channelNo stays text here, as in the API call; the local implementation does nothing for
     * either method.
     */
    @Method
    void configBright(String deviceSerial, String channelNo, int value) throws VideoGoNetSDKException;
}
