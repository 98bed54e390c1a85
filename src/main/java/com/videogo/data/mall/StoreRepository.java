package com.videogo.data.mall;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.mall.YSPaiNewsInfo;

import retrofit2.http.GET;

/**
 * The user's store (shop) account, from the server only: whether the user keeps a store, and the
 * newest news of the store's message feed.
 */
public class StoreRepository extends BaseRepository {

    /** The cloud API's calls for the store. */
    public interface StoreApi {
        /** Whether the account is a store's account, under "data". */
        @GET("v3/mall/store/accountType")
        OblatixCall<DataRespV3<Boolean>> getAccountType();

        /** The newest news of the store's feed, under "data"; none when it has none. */
        @GET("v3/mall/store/news/newest")
        OblatixCall<DataRespV3<YSPaiNewsInfo>> getNewestYSPaiMsg();
    }

    private static StoreApi api() {
        return RetrofitFactory.createV3().create(StoreApi.class);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> getAccountType() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                Boolean storeAccount = api().getAccountType().execute().data;
                return storeAccount != null && storeAccount;
            }
        };
    }

    public static DataRequest<YSPaiNewsInfo, VideoGoNetSDKException> getNewestYSPaiMsg() {
        return new BaseDataRequest<YSPaiNewsInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public YSPaiNewsInfo rawRemote(YSPaiNewsInfo preResult) throws VideoGoNetSDKException {
                return api().getNewestYSPaiMsg().execute().data;
            }
        };
    }
}
