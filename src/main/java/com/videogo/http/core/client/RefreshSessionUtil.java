package com.videogo.http.core.client;

import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Renews the session of the signed-in user with the refresh session id that sign-in gave.
 */
public final class RefreshSessionUtil {

    /** The refresh session id is missing or no longer valid: the user must sign in again. */
    public static final int EXPIRED = 1;
    public static final int SUCCESS = 0;

    /** The session pair that the server hands out. */
    public static class SessionInfo {
        public String sessionId;
        public String refreshSessionId;
    }

    public static class RefreshSessionResp extends BaseRespV3 {
        public SessionInfo sessionInfo;
    }

    public interface RefreshSessionApi {
        @FormUrlEncoded
        @POST("v3/apigateway/login")
        OblatixCall<RefreshSessionResp> refreshSession(@Field("refreshSessionId") String refreshSessionId,
                                                      @Field("featureCode") String featureCode);
    }

    private RefreshSessionUtil() {
    }

    /**
     * @return {@link #SUCCESS} with the new session stored, or {@link #EXPIRED}
     * @throws VideoGoNetSDKException when the server could not be asked (network or server failure)
     */
    public static int refreshSessionInfo(String refreshSessionId) throws VideoGoNetSDKException {
        if (TextUtils.isEmpty(refreshSessionId)) {
            return EXPIRED;
        }
        RefreshSessionResp resp;
        try {
            resp = RetrofitFactory.createV3().create(RefreshSessionApi.class)
                    .refreshSession(refreshSessionId, LocalInfo.getInstance().getHardwareCode()).execute();
        } catch (VideoGoNetSDKException e) {
            if (e.getObject() instanceof BaseRespV3) {
                // the server answered: the refresh session id is refused
                return EXPIRED;
            }
            throw e;
        }
        if (resp == null || resp.sessionInfo == null || TextUtils.isEmpty(resp.sessionInfo.sessionId)) {
            return EXPIRED;
        }
        LocalInfo.getInstance().setSessionID(resp.sessionInfo.sessionId);
        if (!TextUtils.isEmpty(resp.sessionInfo.refreshSessionId)) {
            LocalInfo.getInstance().setRfSessionID(resp.sessionInfo.refreshSessionId);
        }
        GlobalVariable.REFRESH_SESSION_TIME.set(System.currentTimeMillis());
        return SUCCESS;
    }
}
