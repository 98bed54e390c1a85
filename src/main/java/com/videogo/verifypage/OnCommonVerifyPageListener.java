package com.videogo.verifypage;

/**
 * Receives the clicks of {@link CommonVerifyFragment}: the code entered, or a request for a new one.
 */
public interface OnCommonVerifyPageListener {
    void onNextStep(String verifyCode);

    void onResendCode();
}
