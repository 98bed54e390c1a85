package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's own data: profile, settings, terminals and verification codes.
 */
public interface UserApi {

    class UserInfoResp extends BaseRespV3 {
        public UserInfo userInfo;
    }

    @GET("v3/users/info")
    OblatixCall<UserInfoResp> getUserInfo();

    class AvatarResp extends BaseRespV3 {
        public String avatarPath;
    }

    /** The user's (or, named by serial, a device's) picture: avatar is Base64 the caller has percent-encoded. */
    @FormUrlEncoded
    @POST("v3/users/avatar")
    OblatixCall<AvatarResp> updateAvatar(@Field("fileName") String fileName, @Field(value = "avatar", encoded = true) String avatar);

    /** Binds the phone number to the account; smsCode is the code sent to that number. */
    @FormUrlEncoded
    @POST("v3/users/phone/bind")
    OblatixCall<BaseRespV3> bindPhone(@Field("phone") String phone, @Field("smsCode") String smsCode);

    @GET("v3/users/autoupgrade")
    OblatixCall<DataRespV3<AutoUpgradeInfo>> getAutoUpgradeInfo();

    @FormUrlEncoded
    @POST("v3/users/autoupgrade")
    Observable<BaseRespV3> configDeviceAutoUpgrade(@Field("autoUpgrade") int autoUpgrade, @Field("timeType") int timeType);

    /** Sends a verification code to the account's phone (type 1) or e-mail (type 2) for a purpose. */
    @FormUrlEncoded
    @POST("v3/users/code/send")
    OblatixCall<BaseRespV3> sendCode(@Field("account") String account, @Field("type") Integer type,
                                     @Field("bizType") String bizType, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("v3/users/email/code/send")
    OblatixCall<BaseRespV3> sendEmailCode(@Field("email") String email, @Field("newEmail") String newEmail);

    @FormUrlEncoded
    @POST("v3/users/email/check")
    OblatixCall<BaseRespV3> checkEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("v3/users/email/change")
    OblatixCall<BaseRespV3> changeEmail(@Field("email") String email, @Field("newEmail") String newEmail,
                                        @Field("smsCode") String code);

    /** Whether the user takes the service of a type on a device (0 no, 1 yes), under "data". */
    @GET("v3/users/devices/sp")
    OblatixCall<DataRespV3<Integer>> getUserDeviceSpStatus(@Query("deviceSerial") String deviceSerial, @Query("type") String type);

    /** 1 when the user agreed to the privacy policy, under "data". */
    @GET("v3/users/privacy")
    OblatixCall<DataRespV3<Integer>> getPrivacyAgreement();

    /** How the account is verified before an operation (0 by code, 1 by password ...), under "data". */
    @GET("v3/users/auth/init")
    OblatixCall<DataRespV3<Integer>> getAuthInitInfo(@Query("account") String account, @Query("authType") Integer authType,
                                                    @Query("appName") String appName, @Query("accountAuth") String accountAuth);

    @GET("v3/users/terminals")
    OblatixCall<DataRespV3<List<Terminal>>> getTerminals(@Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @POST("v3/users/terminals/delete")
    OblatixCall<BaseRespV3> deleteTerminals(@Field("ids") String ids, @Field("userName") String userName);

    @FormUrlEncoded
    @POST("v3/users/terminals/bind")
    OblatixCall<BaseRespV3> bindTerminal(@Field("featureCode") String featureCode, @Field("cuName") String cuName,
                                         @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("v3/users/terminals/status")
    OblatixCall<BaseRespV3> updateTerminalStatus(@Field("featureCode") String featureCode, @Field("status") int status);

    @GET("v3/users/terminals/status")
    OblatixCall<DataRespV3<TerminalStatus>> getTerminalStatus();
}
