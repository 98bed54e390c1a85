/*
 * Sets up a WebView for the app's pages: scripts and DOM storage on, and a WebViewJSBridge holding
 * a common and a business handler, exposed to pages under WebViewJSBridge.JS_NAME. The owning
 * screen forwards activity results, resume, pause and destroy through the call methods.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: scripts on, and the script bridge with the app's handlers (common calls and
 * business calls) installed.
 */
public class HikWebView extends WebView {
    private final WebViewJSBridge jsBridge;
    /**
     * Kept as a field, unlike the business handler, because activity results are forwarded to it.
     */
    private final CommonJsHandler commonJsHandler = new CommonJsHandler();

    public HikWebView(Context context) {
        this(context, null);
    }

    public HikWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both handlers are added before the bridge is exposed, so a page's first script call
        // already finds them.
        jsBridge = new WebViewJSBridge(this);
        jsBridge.addJsHandler(commonJsHandler);
        jsBridge.addJsHandler(new BussinessJsHandler());
        addJavascriptInterface(jsBridge, WebViewJSBridge.JS_NAME);
    }

    public WebViewJSBridge getJsBridge() {
        return jsBridge;
    }

    /**
     * Only the common handler sees activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        commonJsHandler.loadOnActivityResult(requestCode, resultCode, data);
    }

    public void callOnResume() {
        onResume();
    }

    public void callOnPause() {
        onPause();
    }

    /**
     * The load is stopped and the bridge name is detached before the view is destroyed, so no page
     * script reaches the bridge during teardown. The view is unusable afterwards.
     */
    public void callOnDestroy() {
        stopLoading();
        removeJavascriptInterface(WebViewJSBridge.JS_NAME);
        removeAllViews();
        destroy();
    }

    /**
     * The client the app's pages are shown with; screens extend it.
     */
    public class HikWebViewClient extends WebViewClient {
    }

    public class HikWebChromeClient extends WebChromeClient {
    }
}
