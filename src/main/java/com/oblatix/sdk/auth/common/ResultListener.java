package com.oblatix.sdk.auth.common;

/**
 * Told the response of the auth page.
 */
public interface ResultListener {
    void onResponse(AuthResponse response);
}
