/*
 * Declares the one power request of battery cameras, bound by the annotation to
 * BatteryManageRemoteDataSource. Failures arrive as VideoGoNetSDKException.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.data.device.impl.BatteryManageRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** Power requests of battery cameras; remote only. */
@DataSource(remote = BatteryManageRemoteDataSource.class)
public interface BatteryManageDataSource {

    void sendDelaySleep(String deviceSerial, int channelNo, int delayType) throws VideoGoNetSDKException;
}
