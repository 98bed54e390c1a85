/*
 * Shows a web page described by Intent extras. onCreate passes creation to
 * YsDeviceInfoInterceptor.hookOnActivityCreate with a closure that runs performOnCreate, which
 * calls the real super.onCreate, reads the extras, sets up the title bar and starts the web
 * content. Once the WebView is ready, onWebViewInited loads the URL, with headers parsed from
 * postData in header mode and through loadUrl with postData otherwise. Back presses, finish and
 * page starts then decide whether to go back in history, close the screen or return to the main
 * tab.
 */
package com.videogo.hybrid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.constant.UrlManager;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通用的webview
 */
@Route(path = "/web/CommonWebActivity", extras = 5)
public class CommonWebActivity extends WebActivity {

    public String url;
    public String title;
    public String postData;
    public boolean goBackEnabled;
    public boolean showHeader;


    /**
     * When extras are missing, url, postData and title stay null, back navigation defaults to on
     * and header mode to off.
     */
    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(".EXTRA_URL");

        postData = intent.getStringExtra(".EXTRA_POST_DATA");

        goBackEnabled = intent.getBooleanExtra("com.videogo.EXTRA_WEBVIEW_GOBACK", true);
        title = intent.getStringExtra("com.videogo.EXTRA_TITLE");
        showHeader = intent.getBooleanExtra("com.videogo.EXTRA_WEBVIEW_HEADER", false);
    }

    @Override
    public void finish() {
        // Screens started with is_back_maintab open the main tab before closing, and every finish
        // call goes through here, including the one from the mall-home check below.
        boolean isBack = getIntent().getBooleanExtra("is_back_maintab",false);
        if(isBack){
            ActivityUtil.goToMainTab(this,true);
        }
        super.finish();
    }

    /**
     *  设置自定义 title
     */
    public final void setupTitleBar() {
        // Without a title the default stays, and MyWebViewClient then shows the loading text while
        // each page starts.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    public void onWebViewInited(int what, HikWebView webView) {
        super.onWebViewInited(what, webView);

        webView.setWebViewClient(new MyWebViewClient());
        // In header mode postData is read as key=value pairs joined by '&'; e.g. 'a=1&b=2' gives
        // headers a:1 and b:2, while pieces with no '=' or more than one, such as 'c' or 'd=1=2',
        // are dropped.
        if (showHeader) {
            Map<String, String> headerMap = new HashMap<String, String>();
            if (!TextUtils.isEmpty(postData)) {
                String[] typeArray = postData.split("&");
                if (typeArray.length > 0) {
                    for (String type : typeArray) {
                        String[] map = type.split("=");
                        if (map.length == 2) {
                            headerMap.put(map[0], map[1]);
                        }
                    }
                }
            }

            loadUrlWithHeader(url, headerMap);

        } else {
            loadUrl(url, postData);
        }
    }

    @Override
    public void onBackPressed() {
        // With back navigation off, Back closes the screen instead of going to WebActivity's own
        // back handling.
        if (goBackEnabled) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Static join point for onCreate, built once when the class loads and used for each join point
     * that onCreate creates.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }




    @SuppressWarnings("deprecation") @Override
    public void onCreate(Bundle savedInstanceState) {
        // The closure carries this activity, the bundle and the join point; the activity is
        // actually set up when the aspect runs the closure, which calls performOnCreate.
        try {
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            aspectOf.hookOnActivityCreate(new CommonWebActivity$AjcClosure1(new Object[]{this,
                    savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked ones included, is rethrown unchanged through
            // sneakyThrow.
            throw CommonWebActivity.<RuntimeException>sneakyThrow(thrown);
        }
    }

    public static final void performOnCreate(final CommonWebActivity commonWebActivity,
                                      Bundle savedInstanceState, JoinPoint point){
        // super.onCreate has to run first, then initData, because the URL check, the title bar and
        // initWebContent all read the fields initData fills.
        commonWebActivity.callSuperOnCreate(savedInstanceState);
        commonWebActivity.initData();
        // On Lollipop and later this one page turns on whole-document drawing; it is a
        // process-wide WebView setting that has to be made before any WebView is created, so it
        // comes before initWebContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(commonWebActivity.url) && commonWebActivity.url.contains("/h5/mobile/page/passengers/index.jsp")) {
            WebView.enableSlowWholeDocumentDraw();
        }
        commonWebActivity.setupTitleBar();
        commonWebActivity.initWebContent();

    }

    // 重新抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared. The
        // method never returns normally; its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }

    public class MyWebViewClient extends CustomWebViewClient {

        private MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView arg0, String loadedUrl, Bitmap arg2) {
            super.onPageStarted(arg0, loadedUrl, arg2);
            // The loading text is shown only when no fixed title was passed in.
            if (TextUtils.isEmpty(title)) {
                setTitle(R.string.loading);
            }
            if (!TextUtils.isEmpty(loadedUrl)) {
                Uri uri = Uri.parse(loadedUrl);
                String path = uri.getPath();
                // Closes this screen when a store-home URL (same host and paths as in
                // CommonJsHandler's openPage) starts loading while mMallisShow is set; any other
                // URL resets the content padding to 0.
                if (Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE))
                        .getHost().equalsIgnoreCase(uri.getHost()) &&
                        ("".equals(path) || "/".equals(path) || "/default/index".equals(path) ||
                                "/default/index.html".equals(path)) && mMallisShow) {// 回商城首页
                    finish();
                } else {
                    mWebContent.setPadding(0, 0, 0, 0);// 正常的url设置padding为0
                }
            }
        }
    }


    public static void ajc$preClinit(){
        Factory factory = new Factory("CommonWebActivity.java", CommonWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.videogo.hybrid.CommonWebActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 38);
    }

    /**
     * Lets the static performOnCreate reach WebActivity's onCreate through super, which it cannot
     * call directly from outside an instance method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
