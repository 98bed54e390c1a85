/*
 * Web view of the user's shop service page, built on WebActivity. Its URL is the store URL from
 * UrlManager followed by the user's referral value. onCreate hands creation to
 * YsDeviceInfoInterceptor, and the closure calls performOnCreate. performOnCreate runs
 * super.onCreate, builds the URL, sets up the title bar with a hidden back button and starts the
 * web content. A logout event rebuilds the URL and sets refreshWebView, and the next onResume
 * reloads the web content and clears that flag. The back button is shown only while the web view
 * has history to go back to.
 */
package com.videogo.hybrid;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.videogo.constant.UrlManager;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类 描 述：服务界面
 */
public class ServiceActivity extends WebActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static final String TAG = ServiceActivity.class.getSimpleName();
    /**
     * Hidden at start and shown by MyWebViewClient only when the web view can go back.
     */
    public View backButtonView;
    public String serviceUrl;
    /**
     * Set by the logout event and consumed by onResume, so the reload happens once the activity is
     * visible again.
     */
    public boolean refreshWebView = false;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("ServiceActivity.java", ServiceActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.hybrid.ServiceActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 29);
    }

    private void initServiceUrl() {
        serviceUrl = UrlManager.getInstance().getUrl(UrlManager.URL_OSHOP_USER_STORE) + LocalInfo.getInstance().getUserReferral();
    }

    // Activity creation is routed through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The state array order (this, bundle, join point) must match the casts in
            // ServiceActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new ServiceActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes any Throwable out of onCreate as is through the unchecked cast in rethrow.
            throw rethrow(th);
        }
    }

    public static final void performOnCreate(ServiceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so it goes through the private
        // superOnCreate.
        activity.superOnCreate(savedInstanceState);
        activity.initServiceUrl();
        activity.initTitleBarWithBack();
        activity.initWebViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a change to the referral value is used by the next load.
        serviceUrl = UrlManager.getInstance().getUrl(UrlManager.URL_OSHOP_USER_STORE) + LocalInfo.getInstance().getUserReferral();
        if (refreshWebView) {
            // Clearing the flag before reloading means one logout causes exactly one reload.
            refreshWebView = false;
            initWebViews();
        }
    }

    public final void initTitleBarWithBack() {
        setTitle(R.string.personal_oshop_service);
        addTitleMenuButton();
        backButtonView = addTitleBack();
        setHistoryBack(true);
        setCustomTitle(false);
        // A freshly opened page has no history, so the back button starts hidden.
        backButtonView.setVisibility(View.GONE);
    }

    private void initWebViews() {
        initWebContent();
    }


    public class MyWebViewClient extends CustomWebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // For example, after the user follows one link canGoBack is true and the button
            // appears; on returning to the first page it is hidden again.
            backButtonView.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onWebViewInited(int index, HikWebView HikWebView) {
        super.onWebViewInited(index, HikWebView);
        HikWebView.setWebViewClient(new MyWebViewClient());
        // Loads whatever serviceUrl holds at this moment, with null as the second argument.
        loadUrl(serviceUrl, null);
    }

    /**
     * Delivered on the main thread, the same thread as onResume, so refreshWebView is only read
     * and written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        initServiceUrl();
        refreshWebView = true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
