package com.videogo.data.cardvr;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cardvr.CarDvrInfo;

import java.util.List;

/**
 * The user's car recorders: kept on the phone (CarDvrRealmDataSource) and on the server
 * (CarDvrRemoteDataSource).
 */
public interface CarDvrDataSource {

    Boolean addCarDvr(String deviceSerial, String model, String name, String ssid, String verificationCode) throws VideoGoNetSDKException;

    Boolean saveCarDvrInfo(CarDvrInfo info);

    CarDvrInfo getCarDvr(String deviceSerial);

    List<CarDvrInfo> getCarDvr();

    Boolean removeCarDvr(String deviceSerial) throws VideoGoNetSDKException;
}
