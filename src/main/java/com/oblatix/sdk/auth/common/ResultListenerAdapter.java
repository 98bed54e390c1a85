/*
 * Wraps the client's EaResultListener as the internal ResultListener and passes on only the result
 * code and auth code of each response.
 */
package com.oblatix.sdk.auth.common;

import com.oblatix.sdk.auth.api.EaResultListener;

/**
 * Hands the auth page's response to the client's listener.
 */
public class ResultListenerAdapter {

    public static ResultListener createBy(final EaResultListener listener) {
        return new ResultListener() {
            @Override
            public void onResponse(AuthResponse response) {
                // A null client listener is allowed; the response is then dropped.
                if (listener != null) {
                    listener.onResult(response.resultCode, response.authCode);
                }
            }
        };
    }
}
