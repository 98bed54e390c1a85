/*
 * Retrofit interface mapping each method to a V3 endpoint: form-encoded POSTs send each @Field as
 * a form field, GETs send @Query parameters. Most calls return OblatixCall, while the two captcha
 * steps return RxJava Observables so the caller can chain schedulers. Retrofit leaves out of the
 * request any @Field or @Query whose argument is null, so boxed or String parameters passed as
 * null are simply not sent.
 */
package com.videogo.user.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.user.http.bean.AreaDomainResp;
import com.videogo.user.http.bean.AreaListResp;
import com.videogo.user.http.bean.ConfusedInfoResp;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.bean.FrequentAlarmDevicesResp;
import com.videogo.user.http.bean.RegisterResp;
import com.videogo.user.http.bean.SmsCodeDataResp;
import com.videogo.user.http.bean.ThirdBindResp;
import com.videogo.user.http.bean.UserLoginResp;
import com.videogo.user.http.bean.UserSynchroResp;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account calls of the cloud API: signing in and out, registering, proving an account is one's
 * own and resetting its password, regions, outside sign-ins.
 */
public interface UserOperationApi {

    /** Passwords travel as their MD5. */
    @FormUrlEncoded
    @POST("v3/users/login")
    OblatixCall<UserLoginResp> login(@Field("account") String account, @Field("password") String password,
                                     @Field("loginVersion") String loginVersion, @Field("captcha") String captcha);

    /**
     * Only account and password, unlike login, which also sends loginVersion and captcha.
     */
    @FormUrlEncoded
    @POST("v3/users/login/quick")
    OblatixCall<UserLoginResp> quickLogin(@Field("account") String account, @Field("password") String password);

    /**
     * Signs in with an outside account's user id and access token instead of a password.
     */
    @FormUrlEncoded
    @POST("v3/users/login/oauth")
    OblatixCall<UserLoginResp> oauthLogin(@Field("oauth") String oauth, @Field("userId") String userId,
                                          @Field("accessToken") String accessToken, @Field("loginVersion") String loginVersion);

    /**
     * Carries no parameters.
     */
    @POST("v3/users/logout")
    OblatixCall<BaseRespV3> logout();

    /**
     * Twelve fields; the boxed type and sourceType are left out when null.
     */
    @FormUrlEncoded
    @POST("v3/users/register")
    OblatixCall<RegisterResp> register(@Field("account") String account, @Field("password") String password,
                                       @Field("areaId") String areaId, @Field("smsCode") String smsCode,
                                       @Field("userName") String userName, @Field("type") Integer type,
                                       @Field("sourceType") Integer sourceType, @Field("dealer") String dealer,
                                       @Field("authCode") String authCode, @Field("authToken") String authToken,
                                       @Field("authSource") String authSource, @Field("oneKeyToken") String oneKeyToken);

    @FormUrlEncoded
    @POST("v3/users/weak/password")
    OblatixCall<BaseRespV3> initWeakest(@Field("account") String account, @Field("password") String password,
                                        @Field("areaId") String areaId, @Field("smsCode") String smsCode);

    /**
     * sourceType is a String here, unlike register's Integer.
     */
    @FormUrlEncoded
    @POST("v3/users/weak/init")
    OblatixCall<BaseRespV3> initWeakUser(@Field("sourceType") String sourceType, @Field("password") String password,
                                         @Field("account") String account, @Field("accountAreaCode") String accountAreaCode,
                                         @Field("areaCode") String areaCode, @Field("mobilePhone") String mobilePhone);

    @FormUrlEncoded
    @POST("v3/users/referrers/verify")
    OblatixCall<BaseRespV3> verifyReferrers(@Field("code") String code);

    /**
     * Returns the account's hidden contact details that the reset flow shows.
     */
    @GET("v3/users/password/confused")
    OblatixCall<ConfusedInfoResp> getConfusedInfo(@Query("account") String account);

    /**
     * Takes the hidden phone number from getConfusedInfo's answer, not the real one.
     */
    @GET("v3/users/password/smsdata")
    OblatixCall<SmsCodeDataResp> getSmsCode(@Query("phone") String confusedPhone);

    /**
     * Field order follows VerifyAccountContract.resetPsw: receiver, account, new password, then
     * the code as smsCode.
     */
    @FormUrlEncoded
    @POST("v3/users/password/reset")
    OblatixCall<BaseRespV3> reset(@Field("receiver") int receiver, @Field("account") String account,
                                  @Field("password") String password, @Field("smsCode") String smsCode);

    /**
     * Sends no account, matching resetPsw2, which takes only the code and the new password.
     */
    @FormUrlEncoded
    @POST("v3/users/password/reset/v2")
    OblatixCall<BaseRespV3> resetV2(@Field("smsCode") String smsCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("v3/users/password/code/check")
    OblatixCall<BaseRespV3> checkSmsCode(@Field("smsCode") String smsCode);

    /**
     * Takes no parameters; the answer is the full area list.
     */
    @GET("v3/users/areas")
    OblatixCall<AreaListResp> getAreaInfos();

    /**
     * areaId is a primitive int, so it is always sent.
     */
    @GET("v3/users/areas/domain")
    OblatixCall<AreaDomainResp> getAreaDomain(@Query("areaId") int areaId);

    @FormUrlEncoded
    @POST("v3/users/oauth/bind")
    OblatixCall<BaseRespV3> oAuthBind(@Field("oauth") String oauth, @Field("userId") String userId,
                                      @Field("accessToken") String accessToken, @Field("account") String account,
                                      @Field("password") String password);

    /**
     * Same outside-account fields as oAuthBind, with a code in place of the password.
     */
    @FormUrlEncoded
    @POST("v3/users/oauth/bind/code")
    OblatixCall<BaseRespV3> checkOauthBind(@Field("oauth") String oauth, @Field("userId") String userId,
                                           @Field("accessToken") String accessToken, @Field("account") String account,
                                           @Field("smsCode") String smsCode);

    /** Binds an outside sign-in to the signed-in user. */
    @FormUrlEncoded
    @POST("v3/users/oauth/third/bind")
    OblatixCall<BaseRespV3> bindThird(@Field("oauth") String oauth, @Field("userId") String userId,
                                      @Field("accessToken") String accessToken);

    /**
     * Only oauth and userId; no access token is sent.
     */
    @FormUrlEncoded
    @POST("v3/users/oauth/third/unbind")
    OblatixCall<BaseRespV3> unbindThird(@Field("oauth") String oauth, @Field("userId") String userId);

    /**
     * Lists the outside sign-ins bound to the signed-in user.
     */
    @GET("v3/users/oauth/third")
    OblatixCall<ThirdBindResp> getThirdBind();

    @GET("v3/users/synchro")
    OblatixCall<UserSynchroResp> getSynchroData();

    /**
     * Takes no parameters.
     */
    @GET("v3/alarms/frequent/devices")
    OblatixCall<FrequentAlarmDevicesResp> getAlarmsFrequentDevices();

    /** First step of the human check before an SMS code is sent. */
    @FormUrlEncoded
    @POST("v3/users/captcha/first")
    Observable<FirstAuthInfoResp> getFirstAuth(@Field("provider") String provider, @Field("captchaId") String captchaId,
                                               @Field("clientType") String clientType);

    /** Second step: the solved check, then the code goes to the phone. The answer is kept as text. */
    @FormUrlEncoded
    @POST("v3/users/captcha/second")
    Observable<ResponseBody> getSecondAuth(@Field("provider") String provider, @Field("captchaId") String captchaId,
                                           @Field("clientType") String clientType, @Field("challenge") String challenge,
                                           @Field("validate") String validate, @Field("seccode") String seccode,
                                           @Field("phone") String phone, @Field("status") int status,
                                           @Field("bizType") String bizType);
}
