/*
 * Declares the device-adding operations as a data-source contract whose remote implementation is
 * AddRemoteDataSource. Most methods return domain types or plain strings instead of the raw
 * response beans that AddAPi returns, and each reports failure through VideoGoNetSDKException.
 */
package com.videogo.add.http;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.add.http.bean.DeviceFrozenInfo;
import com.videogo.add.http.bean.DeviceTokenInfo;
import com.videogo.add.http.impl.AddRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;

/**
 * The annotation names AddRemoteDataSource as the remote implementation behind these methods.
 */
@DataSource(remote = AddRemoteDataSource.class)
public interface AddDataSource {


    /**
     * The dealer fields arrive as separate arguments, while AddAPi's matching endpoint takes a
     * ready-made RequestBody.
     */
    @Method
    void deviceDealerAddOnline(String dealerId, String deviceSN, long regTime, String userName) throws VideoGoNetSDKException;

    @Method
    DeviceConfigInfo deviceNetConfig(String deviceType, String version) throws VideoGoNetSDKException;

    @Method
    DeviceTokenInfo devToken() throws VideoGoNetSDKException;

    @Method
    void devConfigSearch(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    /**
     * Returns a String here, while AddAPi's matching endpoint yields a DeviceBetweenErrorInfoResp.
     */
    @Method
    String deviceBetweenError(String deviceSerial, int channelNo, String targetDeviceSerial) throws VideoGoNetSDKException;

    @Method
    DeviceFrozenInfo devicesActivation(String deviceSerial) throws VideoGoNetSDKException;

    @Method
    String bindVirtualDevice(String productId, String version) throws VideoGoNetSDKException;

    @Method
    void shuntStitch(String deviceSerial, int channelNo, int enable, int type) throws VideoGoNetSDKException;

}
