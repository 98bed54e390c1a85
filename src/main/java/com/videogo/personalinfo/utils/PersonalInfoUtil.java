package com.videogo.personalinfo.utils;

import android.content.Context;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.utils.ActivityUtils;

/**
 * Shared handling of the personal info screens.
 */
public class PersonalInfoUtil {
    /** Tells why a verification code could not be sent or checked. */
    public static void handSendVerifyCodeFail(Context context, VideoGoNetSDKException e, String account) {
        ActivityUtils.handSendVerifyCodeFail(context, e, account);
    }
}
