/*
 * Hosts a pull-to-refresh Hik web view together with a width-based progress bar and a retry view,
 * all inflated from fragment_web in the constructor. Construction binds the three child views
 * before installing listeners, because initListeners and both client constructors use the bound
 * web view. The inner WebViewClient tracks a state for each URL, shows the retry view on host
 * lookup, timeout or connect errors, and records the failing URL in the url field, which the retry
 * listener later loads. Lifecycle and activity-result calls from the host are forwarded to the web
 * view, and the static accessors expose the layout's fields to the separate listener classes.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.videogo.constant.UrlManager;
import com.videogo.util.LogUtil;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

public class WebLayout extends FrameLayout {

    public PullToRefreshHikWebView pullToRefreshWebView;
    public View progressView;
    public ExceptionView retryView;
    /**
     * Last URL that failed with a network error; it is set by onReceivedError or by setUrl and
     * read by the retry listener.
     */
    public String url;

    public String logTag = "WebLayout";

    // Static accessors used by the separate listener classes
    public static PullToRefreshHikWebView getPullToRefreshWebView(WebLayout layout) {
        return layout.pullToRefreshWebView;
    }

    public static String getLogTag(WebLayout layout) {
        return layout.logTag;
    }

    public static String getUrl(WebLayout layout) {
        return layout.url;
    }

    public static View getProgressView(WebLayout layout) {
        return layout.progressView;
    }

    public static ExceptionView getRetryView(WebLayout layout) {
        return layout.retryView;
    }

    /**
     * Returns the assigned value so a caller can use it in the same expression.
     */
    public static String setUrl(WebLayout layout, String url) {
        layout.url = url;
        return url;
    }

    /**
     * Returns null when no pull-to-refresh view was bound.
     */
    public HikWebView getWebView() {
        if (pullToRefreshWebView != null) {
            return pullToRefreshWebView.getRefreshableView();
        } else {
            return null;
        }
    }

    public WebLayout(Context context) {
        this(context, null);
    }

    public WebLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot set to false and then added explicitly, so the
        // inflated root becomes a child of this FrameLayout.
        View view = inflater.inflate(R.layout.fragment_web, this, false);
        addView(view);
        // Binding must come before initListeners, which dereferences the bound views.
        bindViews(view);
        initListeners();
    }

    public final void bindViews(View view) {
        pullToRefreshWebView = view.findViewById(R.id.hikwebview);
        progressView = view.findViewById(R.id.progress);
        retryView = (ExceptionView) view.findViewById(R.id.retry_view);
    }

    public void onDestroy() {
        // Precondition: the web view was bound. Unlike getWebView, this method and the forwards
        // below do not check for null.
        pullToRefreshWebView.getRefreshableView().callOnDestroy();
    }

    public void onPause() {
        pullToRefreshWebView.getRefreshableView().callOnPause();
    }

    public void onResume() {
        pullToRefreshWebView.getRefreshableView().callOnResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        pullToRefreshWebView.getRefreshableView().onActivityResult(requestCode, resultCode, intent);
    }

    public void setEnablePullToRefresh(boolean enabled) {
        // When enabled, only a pull from the top triggers a refresh; otherwise pulling is
        // disabled.
        pullToRefreshWebView.setMode(enabled ? IPullToRefresh.Mode.PULL_FROM_START : IPullToRefresh.Mode.DISABLED);
    }


    public final void initListeners() {
        pullToRefreshWebView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                return new PullToRefreshHeader(context);
            }
        });
        // Pull-to-refresh starts disabled; callers turn it on with setEnablePullToRefresh.
        pullToRefreshWebView.setMode(IPullToRefresh.Mode.DISABLED);
        pullToRefreshWebView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshWebView.setOnRefreshListener(
                new IPullToRefresh.OnRefreshListener<HikWebView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<HikWebView> refreshView, boolean needEvent) {

                        try{
                            Uri currentUri = Uri.parse(pullToRefreshWebView.getRefreshableView().getUrl());
                            Uri storeUri = Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
                            // A page on the store host is loaded again by its URL; a page on any
                            // other host is reloaded. A null URL or a host-less store URI throws,
                            // and the catch falls back to reload.
                            if(currentUri == null || !storeUri.getHost().equals(currentUri.getHost())) {
                                pullToRefreshWebView.getRefreshableView().reload();
                            } else {
                                pullToRefreshWebView.getRefreshableView().loadUrl(pullToRefreshWebView.getRefreshableView().getUrl());
                            }
                        } catch (Exception e){
                            LogUtil.e(logTag, e.getMessage(), e);
                            pullToRefreshWebView.getRefreshableView().reload();
                        }
                        // The refresh is completed in every case, whether reload or loadUrl ran or
                        // an exception was caught.
                        refreshView.onRefreshComplete();
                    }
                }
        );

        // The clients are created here because their constructors reach into pullToRefreshWebView,
        // which must already be bound.
        pullToRefreshWebView.getRefreshableView().setWebViewClient(new WebViewClient());
        pullToRefreshWebView.getRefreshableView().setWebChromeClient(new WebChromeClient());

        retryView.setOnButtonClickListener(new WebLayout$3(this));
    }

    public void setProgressBar(int progress) {
        if (pullToRefreshWebView != null && progressView != null) {
            LayoutParams params = (LayoutParams) progressView.getLayoutParams();
            // The width is the web view's width scaled by progress percent; for example, 1080 px
            // at progress 40 gives 1080 * 40 / 100 = 432 px. Multiplying before dividing keeps
            // integer precision, and progress 100 fills the full width.
            params.width = pullToRefreshWebView.getWidth() * progress / 100;
            progressView.requestLayout();
        }
    }

    public class WebViewClient extends HikWebView.HikWebViewClient {

        /**
         * Maps each URL to its load state: true once the page has started, false after a network
         * error. An entry is removed when the page finishes.
         */
        public Map<String, Boolean> mStates = new HashMap<>();

        public WebViewClient() {
            // Binds this inner client to the bound HikWebView instance.
            pullToRefreshWebView.getRefreshableView().super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden on every finish, whatever the outcome.
            progressView.setVisibility(GONE);
            // Only a URL still marked true hides the retry view. For example, if page A starts it
            // is stored as true, and on finish it is removed and the retry view is hidden; if a
            // network error marks A false first, the retry view stays visible.
            final Boolean isFailure = mStates.remove(url);
            if (isFailure != null && isFailure) {
                retryView.setVisibility(GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mStates.put(url, true);
            progressView.setVisibility(VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only these three network error codes mark the URL failed and show the retry view;
            // other errors leave the state map and views unchanged.
            if(errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT) {
                mStates.put(failingUrl, false);
                // Here url is WebLayout's field, since the parameter is named failingUrl; the
                // retry listener loads this value.
                url = failingUrl;
                retryView.setVisibility(VISIBLE);
                // Loading stops so the retry view stays in place of the failed page.
                pullToRefreshWebView.getRefreshableView().stopLoading();
            }
        }
    }

    public class WebChromeClient extends HikWebView.HikWebChromeClient {
        public WebChromeClient() {
            pullToRefreshWebView.getRefreshableView().super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The newest progress value, on a 0 to 100 scale, resizes the progress bar.
            setProgressBar(newProgress);
        }
    }
}
