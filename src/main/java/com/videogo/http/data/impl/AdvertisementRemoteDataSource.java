/*
 * Fetches advertisement data from the server over blocking Retrofit calls and turns the replies
 * into model objects. Most calls use the v3 proxy built once in the constructor. reportedAdSdkData
 * and the parameter-object fetch build a fresh proxy from RetrofitFactory.create() instead. The
 * slot-based fetch numbers its results and writes them to local storage through
 * AdvertisementRepository. The parameter-object fetch gathers device, network, app, location and
 * ownership details first and may clear the splash ad cache afterwards.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.xrouter.XRouter;
import com.google.gson.Gson;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.AdvertisementApi;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.bean.AppListResp;
import com.videogo.http.bean.Location;
import com.videogo.http.bean.v3.advertisement.AdTaskComplementResp;
import com.videogo.http.bean.v3.advertisement.AdvertisementPictureInfoResp;
import com.videogo.http.bean.v3.advertisement.PlaybackAdvertisementResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.AdvertisementDataSource;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.http.requestparameter.AppInfoParameter;
import com.videogo.http.requestparameter.TerminalDeviceInfoParameter;
import com.videogo.http.requestparameter.TerminalDeviceNetInfoParameter;
import com.videogo.login.SplashAdCache;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.advertisement.TaskComplementInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdDataCache;
import com.videogo.xrouter.navigator.LocationNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvertisementRemoteDataSource extends BaseDataSource implements AdvertisementDataSource {
    public final String TAG = AdvertisementRemoteDataSource.class.getSimpleName();

    public AdvertisementApi advertisementApi;

    public AdvertisementRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        // Built once per instance and reused by the task, slot, picture, app-list and playback
        // calls.
        advertisementApi = RetrofitFactory.createV3().create(AdvertisementApi.class);
    }

    @Override
    public TaskComplementInfo getAdTaskComplementIntegral(String deviceSerial) throws VideoGoNetSDKException {
        TaskComplementInfo taskComplementInfo = new TaskComplementInfo();
        // The fixed first argument goes with the device serial, and execute() blocks until the
        // reply arrives. The result is cast to AdTaskComplementResp, and its name and integral are
        // copied into a new TaskComplementInfo.
        Object object = advertisementApi.getAdTaskComplement("1002", deviceSerial).execute();
        AdTaskComplementResp response = (AdTaskComplementResp) object;
        taskComplementInfo.setTaskName(response.taskName);
        taskComplementInfo.setTaskIntegral(response.taskIntegral);
        return taskComplementInfo;
    }

    @Override
    public List<Advertisement> getAdvertisement(int slotId, int mediaType, int adType, int adPos, int width, int height, String idfa, String imei, String mac, String osType, int maxNums, String url) throws VideoGoNetSDKException {
        AdvertisementResp advertisementResp = advertisementApi.getAdvertisement(slotId, mediaType, adType, adPos, width, height, idfa, imei, mac, osType, maxNums, url).execute();
        ArrayList<Advertisement> advertisements = advertisementResp.ad;
        if (advertisements != null) {
            // Each ad's index becomes its list position; for example, three ads get 0, 1 and 2.
            // This is the field the local query sorts by.
            for (int i = 0; i < advertisements.size(); ++i) {
                advertisements.get(i).setIndex(i);
            }
        }
        // The list, which may be null, is written through the repository's local path before being
        // returned.
        AdvertisementRepository.saveAdvertisement(advertisements).local();

        return advertisements;
    }

    @Override
    public List<String> getAdvertisementPictures(int adId) throws VideoGoNetSDKException {
        AdvertisementPictureInfoResp advertisementPictureInfoResp = advertisementApi.getAdvertisementPictureInfo(adId).execute();
        return advertisementPictureInfoResp.pics;
    }

    @Override
    public List<String> getAppList() throws VideoGoNetSDKException {
        AppListResp appListResp = advertisementApi.getAppList(0).execute();
        List<String> templist = appListResp.appList;
        // The list is stored in AdDataCache.APP_LIST before it is returned, so readers of the
        // cache see the latest reply.
        AdDataCache.APP_LIST.set(templist);
        return templist;
    }

    @Override
    public List<PlaybackAdvertisementInfo> getPlaybackAdvertisementInfo(String deviceSerial, int brandId, int r, String IDFA) throws VideoGoNetSDKException {
        PlaybackAdvertisementResp playbackAdvertisementResp = advertisementApi.getPlaybackAdvertisementInfo(deviceSerial, brandId, r, IDFA).execute();
        return playbackAdvertisementResp.adList;
    }

    @Override
    public void reportedAdSdkData(int channelId, int errCode, int eventId) throws VideoGoNetSDKException {
        // Uses a new proxy from RetrofitFactory.create() rather than the v3 field. The reply is
        // not read.
        RetrofitFactory.create().create(AdvertisementApi.class).reportedAdSdkData(channelId, errCode, eventId).execute();
    }

    @Override
    public List<Advertisement> getAdvertisement(AdvertisementInfoParameter advertisementInfoParameter) throws VideoGoNetSDKException {
        TerminalDeviceInfoParameter terminalDeviceInfoParameter = TerminalDeviceInfoParameter.getInstance();
        TerminalDeviceNetInfoParameter terminalDeviceNetInfoParameter = TerminalDeviceNetInfoParameter.getInstance();
        AppInfoParameter appInfoParameter = AppInfoParameter.getInstance();

        Gson gson = new Gson();
        Location location = new Location();

        // Location fields come from the router's location service. String.valueOf turns a missing
        // key into the text "null"; for example, a map without "city" gives city "null". If the
        // lookup throws, the fields stay as the new Location left them.
        try {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddressDetail();
            location.setCountry(String.valueOf(hashMap.get("country")));
            location.setProvince(String.valueOf(hashMap.get("province")));
            location.setCity(String.valueOf(hashMap.get("city")));
            location.setArea(String.valueOf(hashMap.get("district")));
        }catch (Exception e){
            e.printStackTrace();
        }

        String locationJson = gson.toJson(location);
        // Location JSON is logged and sent only when the city is set and is not the text "null". Otherwise an
        // empty string is used.
        LogUtil.d(TAG, "AdvertisementInfoParameter -- " +  advertisementInfoParameter.toString() + "/r/nTerminalDeviceInfoParameter -- " + terminalDeviceInfoParameter.toString()
                + "/r/nTerminalDeviceNetInfoParameter -- " + terminalDeviceNetInfoParameter.toString() +
                "/r/nAppInfoParameter -- " + appInfoParameter.toString() + (locationJson != null && location.getCity() != null && !location.getCity().equals("null") ? locationJson : ""));

        // Same ownership flag as elsewhere: "1" only when the cache holds true for the current
        // user, otherwise "0", including when the lookup throws.
        String ownFlag = "0";
        try {
            if (AdDataCache.DEVICE_OWN_FLAG.get().get(LocalInfo.getInstance().getUserID())) {
                ownFlag = "1";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Starts empty, so a reply with neither list returns an empty list, not null.
        List<Advertisement> advertisements = new ArrayList<>();
        // Every argument is positional and must follow the API's declared order. The location
        // argument repeats the check used in the log line, so the log and the request carry the
        // same value.
        AdvertisementResp advertisementResp = RetrofitFactory.create()
                .create(AdvertisementApi.class)
                .getAdvertisement(advertisementInfoParameter.slotId, advertisementInfoParameter.mediaType,
                        advertisementInfoParameter.adType, advertisementInfoParameter.adPos,
                        advertisementInfoParameter.width, advertisementInfoParameter.height, terminalDeviceInfoParameter.deviceType,
                        terminalDeviceInfoParameter.idfa, terminalDeviceInfoParameter.imei, terminalDeviceInfoParameter.mac,
                        terminalDeviceInfoParameter.language, terminalDeviceInfoParameter.osType, terminalDeviceInfoParameter.featureCode,
                        terminalDeviceInfoParameter.model, terminalDeviceInfoParameter.brand, terminalDeviceInfoParameter.screenWidth,
                        terminalDeviceInfoParameter.screenHeight, terminalDeviceNetInfoParameter.ip, terminalDeviceNetInfoParameter.connectionType,
                        appInfoParameter.appName, appInfoParameter.packageName, appInfoParameter.appVersion, advertisementInfoParameter.urls,
                        advertisementInfoParameter.title, advertisementInfoParameter.keywords,
                        advertisementInfoParameter.userAgent, terminalDeviceInfoParameter.getAppList(),
                        terminalDeviceInfoParameter.screenDensity, terminalDeviceInfoParameter.screenOrientation,
                        terminalDeviceInfoParameter.imsi,terminalDeviceInfoParameter.serialNum,
                        LocalInfo.getInstance().getUserID(),
                        locationJson != null && location.getCity() != null && !location.getCity().equals("null") ? locationJson : "", ownFlag).execute();
        // Primary ads come first and sub ads after them. For example, two ad entries and one
        // sub_ad entry give a list of three in that order, and a missing list adds nothing.
        ArrayList<Advertisement> ad = advertisementResp.ad;
        if(ad != null) {
            advertisements.addAll(ad);
        }
        ArrayList<Advertisement> sub_ad = advertisementResp.sub_ad;
        if(sub_ad != null){
            advertisements.addAll(sub_ad);
        }
        if(advertisementResp.adYsFlag == 0){
            //adYsFlag 为 0 时清掉本地闪屏广告缓存
            SplashAdCache.getInstance().clearAdvertisement();
        }
        return advertisements;
    }

    @Override
    public void deleteAdvertisement(int adType) {

    }

    @Unimplemented
    @Override
    public List<Advertisement> getAdvertisement(int adType) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveAdvertisement(List<Advertisement> advertisements) {

    }
}
