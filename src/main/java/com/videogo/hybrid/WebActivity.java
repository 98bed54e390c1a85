package com.videogo.hybrid;

import com.videogo.hybrid.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.List;
import java.util.Map;

/**
 * A screen showing a web page under a title bar. Subclasses set up the title, then call
 * initWebContent(), and load their page in onWebViewInited(). The page's script reaches the
 * screen through IWebControl: its title menu, whether back walks the page history, and a callback
 * answered when the user leaves.
 */
public class WebActivity extends RootActivity implements IWebControl {

    public TitleBar mTitleBar;
    public WebLayout mWebContent;
    /** Whether the mall's home page is shown behind this page, so going back to it closes this one. */
    public boolean mMallisShow;

    private boolean historyBack = true;
    private boolean customTitle = true;
    private String backCallbackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hybrid_web_activity);
        mTitleBar = findViewById(R.id.title_bar);
        mWebContent = findViewById(R.id.web_content);
    }

    /**
     * Hands the web view to the subclass, which sets its client and loads its page.
     */
    public void initWebContent() {
        onWebViewInited(0, mWebContent.getWebView());
    }

    public void onWebViewInited(int what, HikWebView webView) {
        webView.setWebViewClient(new CustomWebViewClient());
    }

    public HikWebView getWebView() {
        return mWebContent.getWebView();
    }

    public void loadUrl(String url, String postData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(postData)) {
            getWebView().loadUrl(url);
        } else {
            getWebView().postUrl(url, postData.getBytes());
        }
    }

    public void loadUrlWithHeader(String url, Map<String, String> headers) {
        if (!TextUtils.isEmpty(url)) {
            getWebView().loadUrl(url, headers);
        }
    }

    public void reload() {
        getWebView().reload();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public View addTitleBack() {
        return mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A reload button on the right of the title bar, until the page asks for its own menu.
     */
    public void addTitleMenuButton() {
        mTitleBar.addRightTextButton(getText(R.string.hybrid_refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * When false, the title follows the page's own title.
     */
    public void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    public void hideTitleMenu() {
        mTitleBar.removeAllRightView();
    }

    @Override
    public void createTitleMenu(boolean show, List<TitleMenuItem> menuItems) {
        mTitleBar.removeAllRightView();
        if (!show || menuItems == null) {
            return;
        }
        for (final TitleMenuItem item : menuItems) {
            if (item.hide) {
                continue;
            }
            mTitleBar.addRightTextButton(item.text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWebView().getJsBridge().callResponseCallback(item.callbackId, 0);
                }
            });
        }
    }

    @Override
    public void setHistoryBack(boolean historyBack) {
        this.historyBack = historyBack;
    }

    @Override
    public void loadOrderPage(String url) {
        loadUrl(url, null);
    }

    @Override
    public void setCallbackId(String callbackId) {
        this.backCallbackId = callbackId;
    }

    /**
     * Back first walks the page history (unless the page turned that off), then answers the
     * page's leave callback if it set one, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        HikWebView webView = mWebContent == null ? null : getWebView();
        if (webView != null && historyBack && webView.canGoBack()) {
            webView.goBack();
        } else if (webView != null && !TextUtils.isEmpty(backCallbackId)) {
            webView.getJsBridge().callResponseCallback(backCallbackId, 0);
            backCallbackId = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebContent != null) {
            mWebContent.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebContent != null) {
            mWebContent.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebContent != null) {
            mWebContent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The screens' page client: keeps the page's progress and error views (those of the web
     * layout) and the title in step with the page.
     */
    public class CustomWebViewClient extends HikWebView.HikWebViewClient {
        private final WebLayout.WebViewClient layoutClient;

        public CustomWebViewClient() {
            getWebView().super();
            layoutClient = mWebContent.new WebViewClient();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            layoutClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            layoutClient.onPageFinished(view, url);
            if (!customTitle && !TextUtils.isEmpty(view.getTitle())) {
                setTitle(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            layoutClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
