/*
 * Shows a customer-service chat web page and connects voice recording to it. onCreate does not do
 * its setup directly. It builds an AspectJ join point and around closure and hands them to
 * YsDeviceInfoInterceptor. When the closure runs, onCreateAdvice calls the parent onCreate, then
 * initData builds the chat URL, and then the title bar and web content are set up. Once the parent
 * reports a web view, onWebViewInited attaches a CustomerServiceVoice bridge under the name
 * "android", enables JavaScript and loads the URL that initData stored.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/web/CustomerServiceActivity", extras = 5)
public class CustomerServiceActivity extends WebActivity {
    public static final String TAG = CustomerServiceActivity.class.getSimpleName();
    public String url;
    public CustomerServiceVoice voice;
    /**
     * Static, so one random client ID is kept for the process and shared by every instance;
     * initData generates it only while it is still null.
     */
    public static String mClientId;
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static description of the onCreate execution once, at class load, so that each
     * onCreate call only has to create a join point from it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CustomerServiceActivity.java", CustomerServiceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.hybrid.CustomerServiceActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 35);
    }

    // Original onCreate body, run by YsDeviceInfoInterceptor through the around closure
    public static final void onCreateAdvice(CustomerServiceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.initData();
        activity.initTitleBar();
        activity.initWebContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Each call builds a fresh join point from the static part, this activity and the
            // bundle; the same three values go into the closure state.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new CustomerServiceActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the interceptor, checked ones included, leave
            // unchanged, without wrapping it or declaring it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onWebViewInited(int index, HikWebView webView) {
        super.onWebViewInited(index, webView);
        // A new bridge is built for each web view the parent reports, and the page sees it as the
        // global object android.
        voice = new CustomerServiceVoice(this, webView);
        webView.addJavascriptInterface(voice, "android");
        webView.getSettings().setJavaScriptEnabled(true);
        loadUrl(url, null);
    }

    private void initData() {
        if (mClientId == null) {
            UUID uuid = UUID.randomUUID();
            mClientId = uuid.toString();
        }
        String userName = LocalInfo.getInstance().getRealUserName();
        // utype is 1 when isOsShopAccount reports true, otherwise 0.
        int type = LocalInfo.getInstance().isOsShopAccount() ? 1 : 0;
        String key = "chat.service.example";

        String pwd = MD5Util.getMD5String(key);
        // sign is the MD5 of the user name followed by the MD5 of the fixed key string, so for a
        // given key it varies only with the user name.
        String sign = MD5Util.getMD5String(userName + pwd);
        url = "https://chat.service.example/webchat/customer-service/customer-service.html";

        // With a null or empty user name the bare page URL is used with no query. Otherwise the
        // name is URL-encoded and the query carries name, type, sign and the voice flag.
        if(!TextUtils.isEmpty(userName)) {
            try {
                int versionCode = getVersionCode();
                // isVoice is true when the installed version code is at least 0x66, which is 102
                // in decimal.
                boolean isVoice = versionCode >= 0x66;
                url += "?user_name=" + Uri.encode(userName) + "&utype=" + type + "&sign=" + sign + "&isVoice=" + isVoice;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "mUrl ===============" + url);
    }


    private int getVersionCode() throws Exception{
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        // Reads this app's own package info with no flags, going through PrivacyMethod instead of
        // calling PackageManager directly.
        pi = PrivacyMethod.getPackageInfo(pm, this.getPackageName(), 0 );
        return pi.versionCode;
    }

    public final void initTitleBar() {
        addTitleBack();
        addTitleMenuButton();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags, and returns false if reading them
     * throws.
     */
    public boolean isApkInDebug(Context context) {
        try {
            return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (Exception e) {

        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Needed because the static advice method cannot use super itself, so this gives it access
        // to the parent onCreate.
        super.onCreate(savedInstanceState);
    }
}
