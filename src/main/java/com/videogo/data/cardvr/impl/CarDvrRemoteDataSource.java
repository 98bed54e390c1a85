/*
 * Sends car recorder additions and deletions to the server through the v3 CarDvrApi. Each write
 * waits on its call and answers true once the call returns without throwing.
 */
package com.videogo.data.cardvr.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.cardvr.CarDvrDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CarDvrApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cardvr.CarDvrInfo;

import java.util.List;

/**
 * The server's list of the user's car recorders: adding and deleting. Reads and saves are local only.
 */
public class CarDvrRemoteDataSource extends BaseDataSource implements CarDvrDataSource {
    private final CarDvrApi api;

    public CarDvrRemoteDataSource(BaseRepository repository) {
        super(repository);
        // The API proxy is built once, in the constructor, and reused by every call on this
        // instance.
        api = RetrofitFactory.createV3().create(CarDvrApi.class);
    }

    @Override
    public Boolean addCarDvr(String deviceSerial, String model, String name, String ssid, String verificationCode) throws VideoGoNetSDKException {
        // execute() blocks until the server answers. A failure surfaces as the declared
        // VideoGoNetSDKException, so reaching the next line means the add succeeded.
        api.addCarDvr(deviceSerial, model, name, ssid, verificationCode).execute();
        // The response body is discarded; the Boolean only marks that no exception was thrown.
        return true;
    }

    @Override
    public Boolean saveCarDvrInfo(CarDvrInfo info) {
        return null;
    }

    @Override
    public CarDvrInfo getCarDvr(String deviceSerial) {
        return null;
    }

    @Override
    public List<CarDvrInfo> getCarDvr() {
        return null;
    }

    @Override
    public Boolean removeCarDvr(String deviceSerial) throws VideoGoNetSDKException {
        // Like addCarDvr, this waits for the delete call, and true means only that it returned.
        api.deleteCarDvr(deviceSerial).execute();
        return true;
    }
}
