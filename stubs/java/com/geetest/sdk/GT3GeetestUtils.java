// Stand-in for the GeeTest captcha SDK's driver (the SDK and its captcha service are not available
// here). There is no captcha to show: getGeetest() takes the challenge of API1 as solved and hands
// the app the result to send to its own server, which decides; the result dialogs tell the
// listener the outcome.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean config;
    private boolean showing;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** The check button was pressed. */
    public void startCustomFlow() {
        if (config != null && config.getListener() != null) {
            config.getListener().onButtonClick();
        }
    }

    /** Starts the check with the challenge set through GT3ConfigBean.setApi1Json. */
    public void getGeetest() {
        if (config == null || config.getListener() == null) {
            return;
        }
        GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        if (api1 == null) {
            listener.onFailed(new GT3ErrorBean("-1", "api1 result is null"));
            return;
        }
        showing = true;
        listener.onDialogReady("ready");
        String challenge = api1.optString("challenge", "");
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", challenge);
            result.put("geetest_seccode", challenge + "|jordan");
        } catch (JSONException e) {
            listener.onFailed(new GT3ErrorBean("-2", e.getMessage()));
            return;
        }
        listener.onDialogResult(result.toString());
    }

    public void showSuccessDialog() {
        showing = false;
        if (config != null && config.getListener() != null) {
            config.getListener().onSuccess("success");
        }
    }

    public void showFailedDialog() {
        showing = false;
        if (config != null && config.getListener() != null) {
            config.getListener().onFailed(new GT3ErrorBean("-3", "verify failed"));
        }
    }

    public void dismissGeetestDialog() {
        if (showing && config != null && config.getListener() != null) {
            config.getListener().onClosed(1);
        }
        showing = false;
    }

    public void destory() {
        config = null;
        showing = false;
    }
}
