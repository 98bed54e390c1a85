/*
 * Builds a request with no local side that fetches the user's synced settings map over the V3 API
 * and stores the whole map in GlobalVariable.USER_SYNCHRO_SAVE_DATA, where other code can read it;
 * the Boolean only tells whether a map arrived.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.user.http.api.UserOperationApi;
import com.videogo.user.http.bean.UserSynchroResp;
import com.videogo.util.GlobalVariable;

/**
 * The user's settings kept on the server, loaded after sign-in.
 */
public class UserLoadSynchroRepository extends BaseRepository {

    /** Loads the settings and keeps them; true once they are kept. */
    public static DataRequest<Boolean, VideoGoNetSDKException> loadUserSynchroData() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // With no local copy, the only way to answer is rawRemote.
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                UserSynchroResp resp = RetrofitFactory.createV3().create(UserOperationApi.class)
                        .getSynchroData().execute();
                // An empty reply yields false and leaves the settings held before untouched; a
                // failed call throws from execute instead of returning false.
                if (resp == null || resp.synchroData == null) {
                    return false;
                }
                // The received map is set as a whole in place of the previous one, not merged with
                // it.
                GlobalVariable.USER_SYNCHRO_SAVE_DATA.set(resp.synchroData);
                return true;
            }
        };
    }
}
