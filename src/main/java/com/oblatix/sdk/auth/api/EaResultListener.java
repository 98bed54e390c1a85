package com.oblatix.sdk.auth.api;

/**
 * Told the outcome of an auth: the result code (0 for success) and the auth code granted.
 */
public interface EaResultListener {
    void onResult(int resultCode, String authCode);
}
