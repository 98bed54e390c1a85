/*
 * Turns account operations into DataRequest objects by passing a lambda or method reference to
 * remoteOnly, which wraps it in a BaseDataRequest without a local side. When a request runs,
 * rawRemote builds a fresh UserOperationRemoteDataSource bound to the shared singleton and invokes
 * the call on it, so the network work and any session bookkeeping happen in that source. The
 * factory methods are static and only capture their arguments; nothing is sent until the returned
 * request is run.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.user.http.data.impl.UserOperationRemoteDataSource;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

import java.util.List;

/**
 * Account operations as requests. They are remote only: nothing is cached on the phone, so get,
 * remote and the async forms all make the one call.
 */
public class UserOperationRepository extends BaseRepository {
    /**
     * Lazily created singleton; volatile, so a thread that reads it as non-null also sees the
     * fully built object under double-checked locking.
     */
    public static volatile UserOperationRepository mInstance;

    public static UserOperationRepository getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (UserOperationRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserOperationRepository();
                }
            }
        }
        return mInstance;
    }

    /** One call on the remote source. */
    public interface RemoteCall<T> {
        /**
         * Implemented by each operation's lambda; it gets a source already built, and any
         * VideoGoNetSDKException it throws leaves rawRemote unchanged.
         */
        T call(UserOperationRemoteDataSource source) throws VideoGoNetSDKException;
    }

    /**
     * Shared adapter behind the static operations below: each returns what this builds, so a
     * change here changes them all.
     */
    public static <T> DataRequest<T, VideoGoNetSDKException> remoteOnly(final RemoteCall<T> remoteCall) {
        return new BaseDataRequest<T, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public T rawRemote(T preResult) throws VideoGoNetSDKException {
                // A new source, and with it a new API proxy from RetrofitFactory, is made on each
                // run; preResult is ignored.
                return remoteCall.call(new UserOperationRemoteDataSource(getInstance()));
            }
        };
    }

    /** Signs in with the account and the MD5 of its password; returns the session id. */
    public static DataRequest<String, VideoGoNetSDKException> login(final String account, final String password,
                                                                    final String loginVersion, final String captcha) {
        // The session id returned has already been stored in LocalInfo by the source before it
        // reaches the caller.
        return remoteOnly(source -> source.login(account, password, loginVersion, captcha));
    }

    public static DataRequest<String, VideoGoNetSDKException> quickLogin(final String account, final String password) {
        // Same as login but through the quick-login call, with no version or captcha; the session
        // is kept the same way.
        return remoteOnly(source -> source.quickLogin(account, password));
    }

    public static DataRequest<String, VideoGoNetSDKException> oauthLogin(final String oauth, final String userId,
                                                                         final String accessToken, final String loginVersion) {
        // Signs in with an outside provider's user id and access token; on success the session is
        // kept like a password sign-in.
        return remoteOnly(source -> source.oauthLogin(oauth, userId, accessToken, loginVersion));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> logout() {
        // The source's logout clears the stored session only after the server call returns.
        return remoteOnly(UserOperationRemoteDataSource::logout);
    }

    public static DataRequest<RegisterSessionInfo, VideoGoNetSDKException> register(
            final String account, final String password, final String area, final String verifyCode, final String name,
            final Integer type, final Integer sourceType, final String dealer, final String authCode,
            final String authToken, final String authSource, final String oneKeyToken) {
        // All twelve arguments pass through in order and unchanged; unlike the sign-ins, the new
        // session is returned but not stored locally.
        return remoteOnly(source -> source.register(account, password, area, verifyCode, name, type, sourceType, dealer,
                authCode, authToken, authSource, oneKeyToken));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> initWeakest(final String account, final String password,
                                                                           final String area, final String verifyCode) {
        // Yields true once the server call returns; a failure comes only as an exception.
        return remoteOnly(source -> source.initWeakest(account, password, area, verifyCode));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> initWeakUser(final String sourceType, final String password,
                                                                            final String account, final String accountAreaCode,
                                                                            final String areaCode, final String mobilePhone) {
        return remoteOnly(source -> source.initWeakUser(sourceType, password, account, accountAreaCode, areaCode, mobilePhone));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> verifyReferrers(final String code) {
        return remoteOnly(source -> source.verifyReferrers(code));
    }

    public static DataRequest<ConfusedInfo, VideoGoNetSDKException> getConfusedInfo(final String account) {
        // The result may be null when the reply is empty, unlike the list operations, which fall
        // back to an empty list.
        return remoteOnly(source -> source.getConfusedInfo(account));
    }

    public static DataRequest<UnLoginGetVerifySmsCodeData, VideoGoNetSDKException> getSmsCode(final String confusedPhone) {
        // The result may be null when the reply is empty.
        return remoteOnly(source -> source.getSmsCode(confusedPhone));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> reset(final int receiver, final String account,
                                                                     final String password, final String verifyCode) {
        // The password goes to the API unchanged, without the MD5 step that oAuthBind applies in
        // the source.
        return remoteOnly(source -> source.reset(receiver, account, password, verifyCode));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> resetV2(final String verifyCode, final String password) {
        return remoteOnly(source -> source.resetV2(verifyCode, password));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> checkSmsCode(final String verifyCode) {
        return remoteOnly(source -> source.checkSmsCode(verifyCode));
    }

    public static DataRequest<List<AreaInfo>, VideoGoNetSDKException> getAreaInfos() {
        // The list is not null: a missing one becomes empty in the source.
        return remoteOnly(UserOperationRemoteDataSource::getAreaInfos);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> getDomaimInfo() {
        // Unlike the other Boolean operations, false is a real outcome here: the server gave no
        // address for the region in GlobalVariable.AREA_ID, and nothing was stored.
        return remoteOnly(UserOperationRemoteDataSource::getDomaimInfo);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> oAuthBind(final String oauth, final String userId,
                                                                         final String accessToken, final String account,
                                                                         final String password) {
        return remoteOnly(source -> source.oAuthBind(oauth, userId, accessToken, account, password));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> checkOauthBind(final String oauth, final String userId,
                                                                              final String accessToken, final String account,
                                                                              final String verifyCode) {
        // Completes a binding with the code sent for account; true once the call returns.
        return remoteOnly(source -> source.checkOauthBind(oauth, userId, accessToken, account, verifyCode));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> checkOauthBindThird(final String oauth, final String userId,
                                                                                   final String accessToken) {
        // The source sends this through the API's bindThird call.
        return remoteOnly(source -> source.checkOauthBindThird(oauth, userId, accessToken));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> unbindThirdAccount(final String oauth, final String userId) {
        // Sends oauth and userId to the API's unbindThird call.
        return remoteOnly(source -> source.unbindThirdAccount(oauth, userId));
    }

    /**
     * An empty reply gives an empty list, not null.
     */
    public static DataRequest<List<ThirdBindInfo>, VideoGoNetSDKException> getThirdBind() {
        return remoteOnly(UserOperationRemoteDataSource::getThirdBind);
    }
}
