package com.videogo.hybrid;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge between a page's script and the app. The script calls
 * {@code window.HikJSBridge.invoke(func, jsonData, callbackId)}; the handlers are asked in turn
 * on the main thread until one takes the call. Answers go back through
 * {@code window.HikJSBridge.callback(callbackId, {code, msg, data})}; a call no handler takes is
 * answered with code -1.
 */
public class WebViewJSBridge {
    public static final String JS_NAME = "HikJSBridge";

    /**
     * Takes the calls it knows: returns true when it handled func.
     */
    public interface JsHandler {
        boolean handle(WebViewJSBridge bridge, String func, JSONObject data, String callbackId);
    }

    private final WebView webView;
    private final List<JsHandler> handlers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebViewJSBridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void addJsHandler(JsHandler handler) {
        handlers.add(handler);
    }

    @JavascriptInterface
    public void invoke(final String func, final String jsonData, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(func, jsonData, callbackId);
            }
        });
    }

    void dispatch(String func, String jsonData, String callbackId) {
        JSONObject data = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                data = new JSONObject(jsonData);
            } catch (JSONException e) {
                callResponseCallback(callbackId, -2, "bad data");
                return;
            }
        }
        for (JsHandler handler : handlers) {
            if (handler.handle(this, func, data, callbackId)) {
                return;
            }
        }
        callResponseCallback(callbackId, -1, "unsupported: " + func);
    }

    public void callResponseCallback(String callbackId, int code) {
        callResponseCallback(callbackId, code, null, null);
    }

    public void callResponseCallback(String callbackId, int code, String msg) {
        callResponseCallback(callbackId, code, msg, null);
    }

    public void callResponseCallback(String callbackId, int code, String msg, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            if (msg != null) {
                result.put("msg", msg);
            }
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(callbackId, result);
    }

    /**
     * Answers with a text result, such as a scanned code.
     */
    public void callResponseCallback(String callbackId, String text) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("data", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(callbackId, result);
    }

    private void respond(String callbackId, JSONObject result) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        // The WebView percent-decodes a javascript: URL before running it, so every '%' is sent
        // as "%25" and the answer reaches the page unchanged.
        final String script = "javascript:window." + JS_NAME + "&&window." + JS_NAME + ".callback("
                + (JSONObject.quote(callbackId) + "," + result + ")").replace("%", "%25");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
