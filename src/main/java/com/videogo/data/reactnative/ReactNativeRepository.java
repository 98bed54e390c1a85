/*
 * Gives a lazily created singleton and a static request factory for the package configuration; the
 * factory does not use the instance. The request reports a remote source and no local one. Its
 * rawLocal passes preResult through, and rawRemote fetches the list for a user name and replaces
 * null data with an empty list.
 */
package com.videogo.data.reactnative;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The React Native extension packages configured for the user (which biz/entry pages a device
 * category opens), from the cloud API.
 */
public class ReactNativeRepository extends BaseRepository {

    /**
     * volatile makes sure a thread that sees a non-null instance sees it fully constructed.
     */
    private static volatile ReactNativeRepository sInstance;

    public static ReactNativeRepository getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // class lock, makes two racing threads create only one instance.
        if (sInstance == null) {
            synchronized (ReactNativeRepository.class) {
                if (sInstance == null) {
                    sInstance = new ReactNativeRepository();
                }
            }
        }
        return sInstance;
    }

    /** The cloud API's call for the package configuration. */
    public interface ReactNativeApi {
        /** The packages configured for this user, under "data". */
        @GET("v3/configurations/rn/packages")
        OblatixCall<DataRespV3<List<YSRNModulePakageInfo>>> getRnPakageConfigration(@Query("userName") String userName);
    }

    public static DataRequest<List<YSRNModulePakageInfo>, VideoGoNetSDKException> getRnPakageConfigration(final String userName) {
        return new BaseDataRequest<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<YSRNModulePakageInfo> rawLocal(List<YSRNModulePakageInfo> preResult) {
                // Returns its input unchanged.
                return preResult;
            }

            @Override
            public List<YSRNModulePakageInfo> rawRemote(List<YSRNModulePakageInfo> preResult) throws VideoGoNetSDKException {
                List<YSRNModulePakageInfo> list = RetrofitFactory.createV3().create(ReactNativeApi.class)
                        .getRnPakageConfigration(userName).execute().data;
                // Null data becomes an empty list, so callers can iterate without checking. The
                // response object itself is used without a null check.
                return list == null ? new ArrayList<YSRNModulePakageInfo>() : list;
            }
        };
    }
}
