/*
 * Builds advertisement requests for the ad service and returns them as RxJava Observables for
 * callers to subscribe to. Each method makes a fresh AdvertisementApi proxy from
 * RetrofitFactory.create() and copies request fields into the call. One variant also maps the
 * reply into banner items. The parameter-object variant takes device, network and app fields from
 * shared singleton holders and adds an ownership flag read from AdDataCache.
 */
package com.videogo.http.data.impl;

import com.videogo.http.api.AdvertisementApi;
import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.IAdvertisementBiz;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.http.requestparameter.AppInfoParameter;
import com.videogo.http.requestparameter.TerminalDeviceInfoParameter;
import com.videogo.http.requestparameter.TerminalDeviceNetInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.HotBannerInfo;
import com.videogo.util.LocalInfo;
import com.videogo.utils.AdDataCache;
import com.videogo.utils.AdvertisementUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementBiz implements IAdvertisementBiz {

    @Override
    public Observable<AdvertisementResp> getAdvertisement(AdvertisementReq req) {
        AdvertisementApi advertisementApi = RetrofitFactory.create().create(AdvertisementApi.class);
        // Passes the request's fields straight through in the order the API method declares them.
        // No field is checked or defaulted here, so a null req throws before any call is built.
        return advertisementApi.getAdvertisement(req.adType, req.pt, req.w, req.h, req.sw, req.sh, req.tp, req.brd,
                req.sn, req.nop, req.tm,req.myFeatureCode,req.language, req.mac, req.connectionType, req.carrier);
    }

    @Override
    public Observable<List<HotBannerInfo>> getAdvertisementForMyAd(String userId,String sessionId) {
        // The request comes from AdvertisementUtil with fixed arguments, not from the caller.
        AdvertisementReq req = AdvertisementUtil.createAdvertisementReq(317, 0);
        AdvertisementApi advertisementApi = RetrofitFactory.create().create(AdvertisementApi.class);
        return advertisementApi.getAdvertisement(req.adType, req.pt, req.w, req.h, req.sw, req.sh, req.tp, req.brd, req.sn, req.nop, req.tm, req.myFeatureCode,req.language, req.mac, req.connectionType, req.carrier)
                .map(new Function<AdvertisementResp, List<HotBannerInfo>>() {
                    @Override
                    public List<HotBannerInfo> apply(AdvertisementResp advertisementResp) throws Exception {
                        ArrayList<Advertisement> ad = advertisementResp.ad;
                        List<HotBannerInfo> tempList = new ArrayList<HotBannerInfo>();
                        // A reply with no ad list gives an empty list, not null, so subscribers
                        // can iterate without a check.
                        if (ad != null) {
                            for (int i = 0; i < ad.size(); i++) {
                                HotBannerInfo hotBannerInfo = new HotBannerInfo();
                                Advertisement advertisement = ad.get(i);
                                hotBannerInfo.setBannerImgUrl(advertisement.getDefaultAdUrl());
                                hotBannerInfo.setBannerLinkUrl(advertisement.getRedirectUrl());
                                hotBannerInfo.setId(advertisement.getAdId());
                                hotBannerInfo.setAdIndex(advertisement.getAdIndex());
                                hotBannerInfo.setContent(advertisement.getContent());
                                tempList.add(hotBannerInfo);
                            }
                        }
                        return tempList;
                    }
                });
    }

    @Override
    public Observable<AdvertisementResp> getAdvertisement(int tap, AdvertisementReq req) {

        AdvertisementApi advertisementApi = RetrofitFactory.create().create(AdvertisementApi.class);
        // Uses the main-tab endpoint. It sends tap in place of req.adType and only the request
        // fields up to myFeatureCode, so language, mac, connection type and carrier are not
        // passed.
        return advertisementApi.getMainTabAdvertisement(tap, req.pt, req.w, req.h, req.sw, req.sh, req.tp, req.brd,
                req.sn, req.nop, req.tm, req.myFeatureCode);
    }

    @Override
    public Observable<AdvertisementResp> getAdvertisement(AdvertisementInfoParameter advertisementInfoParameter) {
        AdvertisementApi advertisementApi = RetrofitFactory.create().create(AdvertisementApi.class);
        // These three holders supply the device, network and app values, and their fields are read
        // when this call runs.
        TerminalDeviceInfoParameter terminalDeviceInfoParameter = TerminalDeviceInfoParameter.getInstance();
        TerminalDeviceNetInfoParameter terminalDeviceNetInfoParameter = TerminalDeviceNetInfoParameter.getInstance();
        AppInfoParameter appInfoParameter = AppInfoParameter.getInstance();
        // ownFlag becomes "1" only when the cache maps the current user ID to true. If the cache,
        // its map or the user's entry is absent, the lookup throws, and the catch leaves the flag
        // at "0".
        String ownFlag = "0";
        try {
            if (AdDataCache.DEVICE_OWN_FLAG.get().get(LocalInfo.getInstance().getUserID())) {
                ownFlag = "1";
            }
        } catch(Throwable e){
            e.printStackTrace();
        }
        // Every value is positional and must follow the API's parameter order. Slot, media type,
        // ad type, position, size and page details come from the caller; the rest come from the
        // holders and the flag.
        return advertisementApi.getAdvertisement(advertisementInfoParameter.slotId, advertisementInfoParameter.mediaType, advertisementInfoParameter.adType, advertisementInfoParameter.adPos, advertisementInfoParameter.width, advertisementInfoParameter.height, terminalDeviceInfoParameter.deviceType, terminalDeviceInfoParameter.idfa, terminalDeviceInfoParameter.imei, terminalDeviceInfoParameter.mac, terminalDeviceInfoParameter.language, terminalDeviceInfoParameter.osType, terminalDeviceInfoParameter.featureCode, terminalDeviceInfoParameter.model, terminalDeviceInfoParameter.brand, terminalDeviceInfoParameter.screenWidth, terminalDeviceInfoParameter.screenHeight, terminalDeviceNetInfoParameter.ip, terminalDeviceNetInfoParameter.connectionType, appInfoParameter.appName, appInfoParameter.packageName, appInfoParameter.appVersion, advertisementInfoParameter.urls, advertisementInfoParameter.title, advertisementInfoParameter.keywords, advertisementInfoParameter.userAgent, ownFlag);
    }
}
