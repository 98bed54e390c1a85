package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.WishListInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's wishes (suggestions sent to the service) and the replies to them; remote only.
 */
public class WishListRepository extends BaseRepository {

    /** The cloud API's calls for the wishes. */
    public interface WishListApi {
        @FormUrlEncoded
        @POST("v3/users/wishes")
        OblatixCall<BaseRespV3> saveWish(@Field("content") String content);

        /** The newest wishes first from offset on, each with its replies, under "data". */
        @GET("v3/users/wishes")
        OblatixCall<DataRespV3<List<WishListInfo>>> getWishList(@Query("offset") int offset);
    }

    private static WishListApi api() {
        return RetrofitFactory.createV3().create(WishListApi.class);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> saveWishList(final String content) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                api().saveWish(content).execute();
                return true;
            }
        };
    }

    /** pageSize is where the page starts: WishListActivity passes the count of wishes it holds. */
    public static DataRequest<List<WishListInfo>, VideoGoNetSDKException> getWishList(final int pageSize) {
        return new BaseDataRequest<List<WishListInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<WishListInfo> rawRemote(List<WishListInfo> preResult) throws VideoGoNetSDKException {
                DataRespV3<List<WishListInfo>> resp = api().getWishList(pageSize).execute();
                return resp == null ? null : resp.data;
            }
        };
    }
}
