/*
 * Sends the player's device requests to the cloud PlayerDeviceApi, built once per instance. Each
 * method makes one blocking call and returns one field of the response: the VTM info, or the
 * enable flag. The enable call returns nothing.
 */
package com.videogo.data.datasource.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.datasource.PlayerDeviceDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.PlayerDeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.VTMInfo;

public class PlayerDeviceRemoteDataSource extends BaseDataSource implements PlayerDeviceDataSource {

    private final PlayerDeviceApi mPlayerDeviceApi;

    public PlayerDeviceRemoteDataSource(BaseRepository repository) {
        super(repository);
        mPlayerDeviceApi = RetrofitFactory.createV3().create(PlayerDeviceApi.class);
    }

    @Override
    public VTMInfo getVTMInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        return mPlayerDeviceApi.getVTMInfo(deviceSerial, channelNo).execute().vtmInfo;
    }

    @Override
    public boolean getShuntAuthStatus(String deviceSerial) throws VideoGoNetSDKException {
        return mPlayerDeviceApi.getShuntAuthStatus(deviceSerial).execute().enable;
    }

    @Override
    public void enableShuntAuth(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The response is not read; success means only that execute did not throw.
        mPlayerDeviceApi.enableShuntAuth(deviceSerial, channelNo).execute();
    }
}
