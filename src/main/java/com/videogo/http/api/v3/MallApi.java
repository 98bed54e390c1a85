package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.mall.MallConfigInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;

import retrofit2.http.GET;

/**
 * The mall's settings for this client.
 */
public interface MallApi {

    /** The mall's settings: footer tabs, title setting and red gift switch. */
    @GET("v3/mall/config")
    OblatixCall<DataRespV3<MallConfigInfo>> getMallConfig();

    /** The native mall tab's settings, with their version. */
    @GET("v3/mall/native/config")
    OblatixCall<DataRespV3<MallNativeConfigInfo>> getNativeConfig();
}
