/*
 * Reads two mall settings objects from the v3 mall API. Each is a request with no local step whose
 * rawRemote makes one synchronous call and returns the response's data. No singleton is kept, and
 * each run builds a fresh API proxy.
 */
package com.videogo.data.mall;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.MallApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.mall.MallConfigInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;

/**
 * The mall's settings, from the server only: callers keep what they need in LocalInfo.
 */
public class MallRepository extends BaseRepository {

    /**
     * Returns the full mall settings, taken from the data field as the server sent it, without a
     * null check.
     */
    public static DataRequest<MallConfigInfo, VideoGoNetSDKException> getMallConfig() {
        return new BaseDataRequest<MallConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public MallConfigInfo rawRemote(MallConfigInfo preResult) throws VideoGoNetSDKException {
                // preResult is not used; the result is only what this call returns.
                return RetrofitFactory.createV3().create(MallApi.class).getMallConfig().execute().data;
            }
        };
    }

    /**
     * Returns the settings for the native mall screens, using the same pattern with no null check
     * on the data.
     */
    public static DataRequest<MallNativeConfigInfo, VideoGoNetSDKException> getNativeConfig() {
        return new BaseDataRequest<MallNativeConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public MallNativeConfigInfo rawRemote(MallNativeConfigInfo preResult) throws VideoGoNetSDKException {
                // A fresh API proxy is made on every run, as in getMallConfig.
                return RetrofitFactory.createV3().create(MallApi.class).getNativeConfig().execute().data;
            }
        };
    }
}
