/*
 * Declares the three server requests the player makes about a device, bound by the annotation to
 * PlayerDeviceRemoteDataSource. A failure in any of them arrives as VideoGoNetSDKException.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.data.datasource.impl.PlayerDeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VTMInfo;

/** What the player asks of the server about a device; remote only. */
@DataSource(remote = PlayerDeviceRemoteDataSource.class)
public interface PlayerDeviceDataSource {

    VTMInfo getVTMInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    boolean getShuntAuthStatus(String deviceSerial) throws VideoGoNetSDKException;

    void enableShuntAuth(String deviceSerial, int channelNo) throws VideoGoNetSDKException;
}
