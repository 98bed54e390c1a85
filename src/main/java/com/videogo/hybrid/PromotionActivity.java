/*
 * Friend-recommendation page built on WebActivity. onCreate hands creation to
 * YsDeviceInfoInterceptor, whose closure calls performOnCreate. performOnCreate runs
 * super.onCreate, builds the query string from BaseInfo, sets up the title bar and then starts the
 * web content. When a web view is reported ready, the activity installs a client that shows a
 * loading title each time a page starts. It then loads the server's Recommend page with the query
 * string.
 */
package com.videogo.hybrid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 类 描 述：好友推荐界面
 */
@Route(path = "/web/PromotionActivity", extras = 5)
public class PromotionActivity extends WebActivity {

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Query string of session id, client type, client version and network type; it is built before
     * initWebContent runs in performOnCreate.
     */
    public String promotionUrl;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("PromotionActivity.java", PromotionActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.hybrid.PromotionActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 20);
    }

    private void initPromotionUrl() {
        BaseInfo baseInfo = new BaseInfo();
        // Each value is read from a fresh BaseInfo and joined as key=value pairs separated by '&'.
        promotionUrl = "sessionId=" + baseInfo.getSessionId() + "&clientType=" + baseInfo.getClientType()
                + "&clientVersion=" + baseInfo.getClientVersion() + "&netType=" + baseInfo.getNetType();
    }

    // Activity creation is routed through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The state array order (this, bundle, join point) must match the casts in
            // PromotionActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new PromotionActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes any Throwable out of onCreate as is through the unchecked cast in rethrow.
            throw rethrow(th);
        }
    }

    public static final void performOnCreate(PromotionActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so it goes through the private
        // superOnCreate.
        activity.superOnCreate(savedInstanceState);
        activity.initPromotionUrl();
        activity.initTitleBar();
        activity.initWebContent();
    }

    @Override
    public void onWebViewInited(int index, HikWebView HikWebView) {
        super.onWebViewInited(index, HikWebView);
        HikWebView.setWebViewClient(new MyWebViewClient());
        // The page URL is the server address from LocalInfo plus a fixed path, and promotionUrl is
        // passed as the second argument.
        loadUrl(LocalInfo.getInstance().getServAddr() + "/mobileApp/Recommend/index.jsp",
                promotionUrl);
    }

    public class MyWebViewClient extends CustomWebViewClient {
        /**
         * The private constructor means only this activity creates the client.
         */
        private MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Sets the title to the loading text each time a page starts loading.
            setTitle(R.string.loading);
        }
    }

    public final void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
