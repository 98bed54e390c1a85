package com.videogo.user.verifycode;

/**
 * Receives the clicks of {@link VerifyCodeFragment}: the code entered, or a request for a new one.
 */
public interface OnVerifyCodeListener {
    void onNextStep(String verifyCode);

    void onResendCode();
}
