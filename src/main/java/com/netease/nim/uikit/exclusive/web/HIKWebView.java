/*
 * A WebView that applies fixed settings when constructed, tells a listener when its content has no
 * vertical scrollbar, and tears itself down on request. Both constructors end in initWebSetting,
 * so every instance gets the same settings. computeScroll checks the scroll range after each
 * scroll step and calls the listener while the content fits in the view. onLifeDestory detaches
 * the view from its parent before stopping and destroying it.
 */
package com.netease.nim.uikit.exclusive.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint({"NewApi"})
public class HIKWebView extends WebView {
    // May be null, in which case computeScroll does only the default scrolling.
    public HIKWebView$WebScrollBarVisibleChangeListener mWebScrollBarVisibleChangeListener;

    public HIKWebView(Context context) {
        this(context, null);
    }

    public HIKWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebSetting(context);
    }

    private void initWebSetting(Context context) {
        WebSettings settings = getSettings();
        // Every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Geolocation data is stored in the app-private "database" directory.
        String path = context.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(path);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixes text zoom at 100 percent.
        settings.setTextZoom(100);
        // setMixedContentMode only exists from API 21. HTTPS pages may not load HTTP
        // resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Keeps the platform's default user agent and appends a suffix to it.
        settings.setUserAgentString(settings.getUserAgentString() + " EZVIZIM/Android/");
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // This fires on each computeScroll call while the content fits, so the listener can be
        // called many times in a row.
        if (!existVerticalScrollbar() && this.mWebScrollBarVisibleChangeListener != null) {
            this.mWebScrollBarVisibleChangeListener.onWebScroollBarVisibleChange();
        }
    }

    public boolean existVerticalScrollbar() {
        // Range 1200 with extent 800 gives true; equal values, or content shorter than the view,
        // give false.
        if (computeVerticalScrollRange() <= computeVerticalScrollExtent()) {
            return false;
        }
        return true;
    }

    public void onLifeDestory() {
        // The view is taken out of the hierarchy before it is stopped and destroyed; after
        // destroy() the instance must not be used again.
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        getSettings().setJavaScriptEnabled(false);
        removeAllViews();
        stopLoading();
        setWebChromeClient(null);
        setWebViewClient(null);
        destroy();
    }

    public void setWebScrollBarListener(HIKWebView$WebScrollBarVisibleChangeListener webScrollBarVisibleChangeListener) {
        this.mWebScrollBarVisibleChangeListener = webScrollBarVisibleChangeListener;
    }
}
