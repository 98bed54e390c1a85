// Stand-in for the GeeTest captcha SDK's listener (the SDK is not available here): the events of
// one human check, as GT3GeetestUtils of this stand-in raises them.
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onReceiveCaptchaCode(int code);

    /** The check button was pressed: the app asks its server how to check (API1). */
    public abstract void onButtonClick();

    public abstract void onDialogReady(String message);

    /** The check was solved: result is the JSON the app sends to its server (API2). */
    public abstract void onDialogResult(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onStatistics(String result);
}
