/*
 * Fetches device-add data from the server through a Retrofit API proxy, one blocking request per
 * method. The constructor builds the proxy once from the V3 factory, and every method calls it,
 * runs execute() on the calling thread and unwraps the reply. Most methods return a single field
 * of the response, or nothing. deviceDealerAddOnline first serializes a bean to a JSON body, and
 * deviceNetConfig merges a list of entries into one config object. No method catches anything, so
 * whatever execute() throws goes to the caller.
 */
package com.videogo.add.http.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.google.gson.Gson;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.http.AddAPi;
import com.videogo.add.http.AddDataSource;
import com.videogo.add.http.bean.DealerItemInfo;
import com.videogo.add.http.bean.DeviceActiveResp;
import com.videogo.add.http.bean.DeviceBetweenErrorInfoResp;
import com.videogo.add.http.bean.DeviceFrozenInfo;
import com.videogo.add.http.bean.DeviceNetCfgResp;
import com.videogo.add.http.bean.DeviceTokenInfo;
import com.videogo.add.http.bean.DeviceTokenResp;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceBaseCofigVoListBean;
import com.videogo.model.v3.device.DeviceConfigInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddRemoteDataSource extends BaseDataSource implements AddDataSource {
    /**
     * Created in the constructor and reused by every call; because it is public, it can be
     * replaced after construction.
     */
    public AddAPi mApi;

    public AddRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(AddAPi.class);
    }

    @Override
    public String bindVirtualDevice(String deviceSerial, String productId) throws VideoGoNetSDKException {
        // The serial is read from the response metadata's extra-info entry "devSerial", not from a
        // body field.
        BaseRespV3 baseRespV3 = mApi.bindVirtualDevice(deviceSerial, productId).execute();
        return baseRespV3.meta.moreInfo.get("devSerial");
    }

    @Override
    public void devConfigSearch(String deviceSerial, int lockState) throws VideoGoNetSDKException {
        // The response is discarded, so the caller learns only whether the call succeeded or
        // threw.
        mApi.devConfigSearch(deviceSerial, lockState).execute();
    }

    @Override
    public DeviceTokenInfo devToken() throws VideoGoNetSDKException {
        DeviceTokenResp deviceTokenResp = mApi.devToken().execute();
        return deviceTokenResp.deviceTokenInfo;
    }

    @Override
    public String deviceBetweenError(String deviceSerial, int errCode, String deviceVersion) throws VideoGoNetSDKException {
        DeviceBetweenErrorInfoResp resp = mApi.deviceBetweenError(deviceSerial, errCode, deviceVersion).execute();
        return resp.result;
    }

    @Override
    public void deviceDealerAddOnline(String phase, String deviceSerial, long regTime, String userName) throws VideoGoNetSDKException {
        DealerItemInfo dealerItemInfo = new DealerItemInfo();
        // The phase argument is stored as the dealer id.
        dealerItemInfo.setDealerId(phase);
        dealerItemInfo.setDeviceSN(deviceSerial);
        dealerItemInfo.setRegTime(regTime);
        dealerItemInfo.setUserName(userName);
        // Gson takes the JSON keys from the bean's field names or their serialized-name
        // annotations, so renaming a field in DealerItemInfo changes what the server receives.
        String dataJson = new Gson().toJson(dealerItemInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson);
        mApi.deviceDealerAddOnline(requestBody).execute();
    }

    @Override
    public DeviceConfigInfo deviceNetConfig(String deviceSerial, String deviceVersion) throws VideoGoNetSDKException {
        DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo();
        // The current language from WifiConfigUtil is sent as the first argument, ahead of the
        // serial and version.
        DeviceNetCfgResp deviceNetCfgResp = mApi.deviceNetConfig(WifiConfigUtil.getLanguage(), deviceSerial, deviceVersion).execute();
        List<DeviceNetCfgResp.NetCfgData> configDatas = deviceNetCfgResp.data;
        List<DeviceBaseCofigVoListBean> deviceBaseCofigVoListBeans = new ArrayList<>();
        // Each entry adds at most one mode and any number of descriptions. For example, entries
        // {netCfg "a", desc [x]} and {netCfg "", desc [y, z]} give modes [a] and descriptions [x,
        // y, z]; an empty or null netCfg and a null netDesc are skipped.
        for (DeviceNetCfgResp.NetCfgData netCfgData : configDatas){
            if (!TextUtils.isEmpty(netCfgData.getNetCfg())){
                // The add reaches the result only if this getter returns the object's stored list.
                deviceConfigInfo.getNetConfigModes().add(netCfgData.getNetCfg());
            }
            if (netCfgData.getNetDesc() != null){
                deviceBaseCofigVoListBeans.addAll(netCfgData.getNetDesc());
            }
        }
        deviceConfigInfo.setDeviceBaseCofigVoList(deviceBaseCofigVoListBeans);
        return deviceConfigInfo;
    }

    @Override
    public DeviceFrozenInfo devicesActivation(String api) throws VideoGoNetSDKException {
        DeviceActiveResp deviceActiveResp = mApi.devicesActivation(api).execute();
        return deviceActiveResp.deviceFrozenInfo;
    }

    @Override
    public void shuntStitch(String deviceSerial, int slot, int type, int sheet) throws VideoGoNetSDKException {
        // As with devConfigSearch, the caller can tell the call worked only because no exception
        // was thrown.
        mApi.shuntStitch(deviceSerial, slot, type, sheet).execute();
    }
}
