// Stand-in for react-native-webview's RNCWebViewManager (com.reactnativecommunity.webview): the
// page's <WebView>, an Android WebView that remembers the client set on it.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RNCWebViewManager {

    public static class RNCWebView extends WebView {
        private WebViewClient rncWebViewClient;

        public RNCWebView(Context context) {
            super(context);
        }

        @Override
        public void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            rncWebViewClient = client;
        }

        public WebViewClient getRNCWebViewClient() {
            return rncWebViewClient;
        }
    }
}
