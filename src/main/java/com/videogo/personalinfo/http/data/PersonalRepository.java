package com.videogo.personalinfo.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.personalinfo.http.api.PersonalApi;
import com.videogo.personalinfo.http.bean.UserTagInfo;
import com.videogo.personalinfo.http.bean.UserTagResp;

/**
 * The signed-in user's own calls as requests; remote only, nothing is cached on the phone.
 */
public class PersonalRepository extends BaseRepository {

    /** One call on the API. */
    public interface RemoteCall<T> {
        T call(PersonalApi api) throws VideoGoNetSDKException;
    }

    public static <T> DataRequest<T, VideoGoNetSDKException> remoteOnly(final RemoteCall<T> remoteCall) {
        return new BaseDataRequest<T, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public T rawRemote(T preResult) throws VideoGoNetSDKException {
                return remoteCall.call(RetrofitFactory.createV3().create(PersonalApi.class));
            }
        };
    }

    public static DataRequest<UserTagInfo, VideoGoNetSDKException> getUserTagInfo() {
        return remoteOnly(api -> {
            UserTagResp resp = api.getUserTagInfo().execute();
            return resp == null ? null : resp.userTagInfo;
        });
    }

    /** Changes the nickname (home title). */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateUserInfo(final String homeTitle) {
        return remoteOnly(api -> {
            api.updateNickname(homeTitle).execute();
            return true;
        });
    }

    /** Both passwords as their MD5. */
    public static DataRequest<Boolean, VideoGoNetSDKException> modifyPassword(final String oldPassword, final String newPassword) {
        return remoteOnly(api -> {
            api.modifyPassword(oldPassword, newPassword).execute();
            return true;
        });
    }

    /** Checks a code sent to the account for the business bizType. */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkCode(final String account, final String smsCode,
                                                                         final String bizType) {
        return remoteOnly(api -> {
            api.checkCode(account, smsCode, bizType).execute();
            return true;
        });
    }

    /** Moves the account to newPhone; oldAccount and oldCode are the proof from the first step. */
    public static DataRequest<Boolean, VideoGoNetSDKException> changePhone(final String oldAccount, final String oldCode,
                                                                           final String newPhone) {
        return remoteOnly(api -> {
            api.changePhone(oldAccount, oldCode, newPhone).execute();
            return true;
        });
    }
}
