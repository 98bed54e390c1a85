/*
 * Runs account calls synchronously with execute() on a UserOperationApi built from
 * RetrofitFactory.createV3 at construction, and shapes each reply for the repository. The three
 * sign-in paths pass their replies through keepSession, which writes the session id, refresh id
 * and user details into LocalInfo and GlobalVariable; logout clears the ids after its call
 * returns. Calls without a useful payload return true once execute returns, list calls replace a
 * missing list with an empty one, and getDomaimInfo stores the region's server address in
 * LocalInfo. Exceptions from execute propagate unchanged.
 */
package com.videogo.user.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.user.http.api.UserOperationApi;
import com.videogo.user.http.bean.AreaDomainResp;
import com.videogo.user.http.bean.AreaListResp;
import com.videogo.user.http.bean.ConfusedInfoResp;
import com.videogo.user.http.bean.RegisterResp;
import com.videogo.user.http.bean.SmsCodeDataResp;
import com.videogo.user.http.bean.ThirdBindResp;
import com.videogo.user.http.bean.UserLoginResp;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The account calls on the cloud API. A sign-in keeps the session it opens (and whose it is), a
 * sign-out drops it.
 */
public class UserOperationRemoteDataSource extends BaseDataSource {

    /**
     * Built once per source; UserOperationRepository.remoteOnly makes a new source for every
     * request, so each request gets its own proxy.
     */
    public UserOperationApi mApi;

    public UserOperationRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(UserOperationApi.class);
    }

    public String login(String account, String password, String loginVersion, String captcha) throws VideoGoNetSDKException {
        // The session id is returned only after keepSession has stored it.
        return keepSession(mApi.login(account, password, loginVersion, captcha).execute());
    }

    public String quickLogin(String account, String password) throws VideoGoNetSDKException {
        return keepSession(mApi.quickLogin(account, password).execute());
    }

    public String oauthLogin(String oauth, String userId, String accessToken, String loginVersion) throws VideoGoNetSDKException {
        return keepSession(mApi.oauthLogin(oauth, userId, accessToken, loginVersion).execute());
    }

    /** @return the new session id */
    public final String keepSession(UserLoginResp resp) throws VideoGoNetSDKException {
        // Without a non-empty session id nothing is stored and the sign-in fails with code 99999,
        // even though execute returned.
        if (resp == null || resp.sessionInfo == null || TextUtils.isEmpty(resp.sessionInfo.sessionId)) {
            throw new VideoGoNetSDKException("Server Exception", 99999);
        }
        LocalInfo localInfo = LocalInfo.getInstance();
        localInfo.setSessionID(resp.sessionInfo.sessionId);
        // A missing refresh id is stored as an empty string, so a refresh id left from an earlier
        // session is still overwritten.
        localInfo.setRfSessionID(resp.sessionInfo.refreshSessionId == null ? "" : resp.sessionInfo.refreshSessionId);
        // Records now, in milliseconds since the epoch, as the time of the last session refresh.
        GlobalVariable.REFRESH_SESSION_TIME.set(System.currentTimeMillis());
        // User details are optional: with no loginUser, the user id, phone and name held before
        // stay as they were.
        if (resp.loginUser != null) {
            localInfo.setUserID(resp.loginUser.userId);
            // The phone is stored even when null, replacing any earlier value.
            GlobalVariable.USER_PHONE.set(resp.loginUser.phone);
            // An empty username keeps the global user name already held, while userId above is set
            // whatever its value.
            if (!TextUtils.isEmpty(resp.loginUser.username)) {
                localInfo.setGlobalUserName(resp.loginUser.username);
            }
        }
        return resp.sessionInfo.sessionId;
    }

    public Boolean logout() throws VideoGoNetSDKException {
        // The server call comes first; if it throws, the local session stays in place and the
        // clearing below does not run.
        mApi.logout().execute();
        LocalInfo localInfo = LocalInfo.getInstance();
        // Session, refresh id and user id become empty strings; USER_PHONE and the global user
        // name are left as they are.
        localInfo.setSessionID("");
        localInfo.setRfSessionID("");
        localInfo.setUserID("");
        return true;
    }

    public RegisterSessionInfo register(String account, String password, String area, String verifyCode, String name,
                                        Integer type, Integer sourceType, String dealer, String authCode,
                                        String authToken, String authSource, String oneKeyToken) throws VideoGoNetSDKException {
        RegisterResp resp = mApi.register(account, password, area, verifyCode, name, type, sourceType, dealer,
                authCode, authToken, authSource, oneKeyToken).execute();
        // An empty reply gives a blank RegisterSessionInfo whose sessionId is null, so callers
        // must check the id, not the object; nothing is written to LocalInfo here.
        return resp == null || resp.sessionInfo == null ? new RegisterSessionInfo() : resp.sessionInfo;
    }

    public Boolean initWeakest(String account, String password, String area, String verifyCode) throws VideoGoNetSDKException {
        mApi.initWeakest(account, password, area, verifyCode).execute();
        // The reply body is not read; true means only that execute returned.
        return true;
    }

    public Boolean initWeakUser(String sourceType, String password, String account, String accountAreaCode,
                                String areaCode, String mobilePhone) throws VideoGoNetSDKException {
        mApi.initWeakUser(sourceType, password, account, accountAreaCode, areaCode, mobilePhone).execute();
        return true;
    }

    public Boolean verifyReferrers(String code) throws VideoGoNetSDKException {
        mApi.verifyReferrers(code).execute();
        return true;
    }

    public ConfusedInfo getConfusedInfo(String account) throws VideoGoNetSDKException {
        ConfusedInfoResp resp = mApi.getConfusedInfo(account).execute();
        // Null when the reply is empty, so callers need a null check.
        return resp == null ? null : resp.confusedInfo;
    }

    public UnLoginGetVerifySmsCodeData getSmsCode(String confusedPhone) throws VideoGoNetSDKException {
        SmsCodeDataResp resp = mApi.getSmsCode(confusedPhone).execute();
        // May be null as well when the reply is empty.
        return resp == null ? null : resp.smsData;
    }

    public Boolean reset(int receiver, String account, String password, String verifyCode) throws VideoGoNetSDKException {
        mApi.reset(receiver, account, password, verifyCode).execute();
        return true;
    }

    public Boolean resetV2(String verifyCode, String password) throws VideoGoNetSDKException {
        mApi.resetV2(verifyCode, password).execute();
        return true;
    }

    public Boolean checkSmsCode(String verifyCode) throws VideoGoNetSDKException {
        mApi.checkSmsCode(verifyCode).execute();
        return true;
    }

    public List<AreaInfo> getAreaInfos() throws VideoGoNetSDKException {
        AreaListResp resp = mApi.getAreaInfos().execute();
        // Falls back to a fresh empty list, so the result is not null.
        return resp == null || resp.areaList == null ? new ArrayList<AreaInfo>() : resp.areaList;
    }

    /** Asks the server address of the region picked (AREA_ID) and keeps it. */
    public Boolean getDomaimInfo() throws VideoGoNetSDKException {
        // Uses whatever area id GlobalVariable.AREA_ID holds at call time.
        AreaDomainResp resp = mApi.getAreaDomain(GlobalVariable.AREA_ID.get()).execute();
        RedirectInfo domain = resp == null ? null : resp.areaDomain;
        // A missing or empty domain returns false and leaves the stored server address unchanged.
        if (domain == null || TextUtils.isEmpty(domain.getDomain())) {
            return false;
        }
        LocalInfo.getInstance().setServAddr(domain.getDomain());
        return true;
    }

    /** The password as typed; it travels as its MD5, like a sign-in's. */
    public Boolean oAuthBind(String oauth, String userId, String accessToken, String account, String password) throws VideoGoNetSDKException {
        // Only the password is hashed; account, userId and the token go as given.
        mApi.oAuthBind(oauth, userId, accessToken, account, MD5Util.md5Crypto(password)).execute();
        return true;
    }

    public Boolean checkOauthBind(String oauth, String userId, String accessToken, String account, String verifyCode) throws VideoGoNetSDKException {
        mApi.checkOauthBind(oauth, userId, accessToken, account, verifyCode).execute();
        return true;
    }

    public Boolean checkOauthBindThird(String oauth, String userId, String accessToken) throws VideoGoNetSDKException {
        // Sent through the API's bindThird call.
        mApi.bindThird(oauth, userId, accessToken).execute();
        return true;
    }

    public Boolean unbindThirdAccount(String oauth, String userId) throws VideoGoNetSDKException {
        mApi.unbindThird(oauth, userId).execute();
        return true;
    }

    public List<ThirdBindInfo> getThirdBind() throws VideoGoNetSDKException {
        ThirdBindResp resp = mApi.getThirdBind().execute();
        // A null list becomes an empty one.
        return resp == null || resp.thirdBinds == null ? new ArrayList<ThirdBindInfo>() : resp.thirdBinds;
    }
}
