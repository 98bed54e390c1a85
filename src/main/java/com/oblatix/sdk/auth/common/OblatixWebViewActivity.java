package com.oblatix.sdk.auth.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oblatix.sdk.auth.Config;

/**
 * The web auth page: shows the auth server's page for the request in "auth_webview_param", and
 * when the page sends the browser back with a result code, hands that result to AuthManager and
 * closes.
 */
public class OblatixWebViewActivity extends Activity {
    public static final String TAG = OblatixWebViewActivity.class.getSimpleName();
    public static final String EXTRA_AUTH_PARAM = "auth_webview_param";

    public WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (Config.SHOW_WEBVIEW_BACK_BUTTON) {
            Button back = new Button(this);
            back.setText("Back");
            back.setOnClickListener(v -> finish());
            root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mWebView = new WebView(this);
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleResult(url);
            }
        });
        String authUrl = AuthUtil.getAuthUrlFromJsonStr(getIntent().getStringExtra(EXTRA_AUTH_PARAM));
        if (authUrl == null) {
            LogUtil.e(TAG, "no auth request, closing");
            finish();
            return;
        }
        mWebView.loadUrl(authUrl);
    }

    /**
     * A page address that carries the result code is the auth result: it goes to AuthManager and
     * the page closes.
     */
    public boolean handleResult(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && uri.getQueryParameter(AuthParamEnum.RESULT_CODE.getKey()) != null) {
            AuthManager.getInstance().handleAuthResponse(new Intent().setData(uri));
            finish();
            return true;
        }
        return false;
    }
}
