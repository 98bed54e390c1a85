package com.videogo.http.restful;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.user.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's own details sent to the server in one call: the fields of a UserInfo as they stand.
 */
public class UserVideoGoNetSDK {
    private static volatile UserVideoGoNetSDK instance;

    public interface UserInfoApi {
        @FormUrlEncoded
        @POST("v3/users/info/update")
        OblatixCall<BaseRespV3> updateUserInfo(@Field("userName") String userName, @Field("homeTitle") String homeTitle,
                                               @Field("phone") String phone, @Field("email") String email,
                                               @Field("location") String location, @Field("birth") String birth,
                                               @Field("gender") int gender);
    }

    public static UserVideoGoNetSDK getInstance() {
        if (instance == null) {
            synchronized (UserVideoGoNetSDK.class) {
                if (instance == null) {
                    instance = new UserVideoGoNetSDK();
                }
            }
        }
        return instance;
    }

    /** Sends the user's details; a field left null is not sent and stays as the server has it. */
    public void updateUserInfo(UserInfo userInfo) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(UserInfoApi.class).updateUserInfo(userInfo.getUserName(), userInfo.getHomeTitle(),
                userInfo.getPhone(), userInfo.getEmail(), userInfo.location, userInfo.getBirth(), userInfo.getGender()).execute();
    }
}
