/*
 * Builds an auth result from the data URI of a returned Intent, reading the result code, auth code
 * and push URI from its query parameters by the keys AuthParamEnum defines.
 */
package com.oblatix.sdk.auth.common;

import android.content.Intent;
import android.net.Uri;

public class AuthResponse {
    public final static String TAG = AuthResponse.class.getSimpleName();
    /**
     * Stays -1 when the URI has no resultCode parameter.
     */
    public int resultCode = -1;
    public String authCode;
    public String pushAuthCodeUri;

    /**
     * Invalid when the Intent is null or has no data URI; parse then returns null.
     */
    public static boolean hasValidData(Intent data) {
        boolean valid = true;
        if (data == null || data.getData() == null) {
            valid = false;
        }
        if (!valid) {
            LogUtil.e(TAG, "invalid intent!");
        }
        return valid;
    }

    public static AuthResponse parse(Intent data) {
        if (!hasValidData(data)) {
            return null;
        }
        AuthResponse response = new AuthResponse();
        Uri uri = data.getData();
        String resultCode = uri.getQueryParameter(AuthParamEnum.RESULT_CODE.getKey());
        if (resultCode != null) {
            // A non-numeric value such as resultCode=ok makes Integer.parseInt throw
            // NumberFormatException, which reaches the caller instead of producing null.
            response.resultCode = Integer.parseInt(resultCode);
        }
        // A missing code or pushUri parameter leaves the field null.
        response.authCode = uri.getQueryParameter(AuthParamEnum.AUTH_CODE.getKey());
        response.pushAuthCodeUri = uri.getQueryParameter(AuthParamEnum.PUSH_AUTH_CODE_URI.getKey());
        return response;
    }
}
