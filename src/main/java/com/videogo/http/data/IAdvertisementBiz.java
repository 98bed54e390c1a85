package com.videogo.http.data;

import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.square.HotBannerInfo;

import java.util.List;

import io.reactivex.Observable;

/** The advertisement requests, as observables of the server's answers. */
public interface IAdvertisementBiz {
    Observable<AdvertisementResp> getAdvertisement(AdvertisementReq req);

    Observable<List<HotBannerInfo>> getAdvertisementForMyAd(String userId, String sessionId);

    /** The main tab's advertisement of the group tap. */
    Observable<AdvertisementResp> getAdvertisement(int tap, AdvertisementReq req);

    Observable<AdvertisementResp> getAdvertisement(AdvertisementInfoParameter advertisementInfoParameter);
}
