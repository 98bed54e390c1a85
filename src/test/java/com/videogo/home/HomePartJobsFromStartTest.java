/*
 * Reaches features the way the app reaches them from its start: the smart tab, a web page and its
 * JS bridge, WeChat sign-in, customer service, the action-log helper, a mini-program and the mall
 * tabs. Each test gets a HomeFromStart through `start()`, then signs in or only opens login. It
 * triggers a router navigator or a click, finds the activity started by draining `nextStarted()`
 * intents, and builds that activity from the intent. After clicks and builds the main looper is
 * idled so posted work runs. Every HomeFromStart is recorded and closed after each test.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.oblatix.xrouter.XRouter;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.hybrid.CustomerServiceActivity;
import com.videogo.hybrid.CustomerServiceVoice;
import com.videogo.hybrid.MallActivity;
import com.videogo.hybrid.MallTabActivity;
import com.videogo.hybrid.WebViewJSBridge;
import com.videogo.open.wechat.WXService;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController;
import com.videogo.yssdk.dynamiclog.ui.YsActionEventActivity;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.navigator.YsmpSdkNavigator;
import com.videogo.ysmp.core.YsmpBridgeModule;
import com.videogo.ysmp.core.YsmpReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web pages and the open SDK entry, each reached from the app's start
 * the way the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class HomePartJobsFromStartTest {
    /**
     * Every HomeFromStart made by `start()` is kept here, so closeScreens closes it even when a
     * test fails midway.
     */
    private final java.util.List<HomeFromStart> starts = new java.util.ArrayList<>();

    /**
     * Tests call this rather than the constructor so the instance gets registered for closing.
     */
    private HomeFromStart start() throws Exception {
        HomeFromStart start = new HomeFromStart();
        starts.add(start);
        return start;
    }

    @org.junit.After
    public void closeScreens() {
        for (HomeFromStart start : starts) {
            start.close();
        }
    }


    @Test
    public void smartTabIsShownAndOpensTheSmartScenes() throws Exception {
        HomeFromStart start = start();
        start.signIn();

        // the main screen's smart tab is the only way to the smart scenes: it shows, and opens them
        android.view.View smart = start.main.findViewById(com.videogo.R.id.tab_smart_layout);
        assertTrue(smart.isShown());
        smart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen hosts its tab pages in its local activity manager keyed by menu name.
        // The SMART entry being a SmartGroupActivity shows the click switched to that tab.
        assertTrue(start.main.getLocalActivityManager().getActivity(com.videogo.main.MainTabActivity.MainMenu.SMART.name())
                instanceof com.videogo.smart.SmartGroupActivity);
    }

    @Test
    public void webPageOpensThroughTheRouterAndItsBridgeAnswersThePage() throws Exception {
        HomeFromStart start = start();
        start.signIn();

        // a page of the app opens a web page as the app's pages do, through the router's web navigator
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("https://example.org/help");
        // Other activities may have been started earlier, for example during sign-in. The loop
        // skips intents until the web activity appears; running out gives null, which fails the
        // next assertion.
        Intent next = start.nextStarted();
        while (next != null && !CommonWebActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = start.nextStarted();
        }
        assertNotNull(next);
        // The started intent is built into a real activity, so its web view loads the address the
        // router put in the intent.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = web.getWebView();
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());

        // the page asks the app (through its JS bridge) to copy a link, and is answered
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView).getJavascriptInterface(WebViewJSBridge.JS_NAME);
        // Arguments are the method name, a JSON argument string and the callback id. The reply is
        // loaded into the web view as a javascript: URL that calls the page's callback with "cb1".
        bridge.invoke("copyLink", "{\"url\":\"https://example.org/x\"}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) start.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The last loaded URL is now the callback script, not the page itself.
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window.HikJSBridge&&window.HikJSBridge.callback(\"cb1\","));
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    @Test
    public void weChatSignInGoesThroughTheOpenServiceWhichNeedsWeChat() throws Exception {
        HomeFromStart start = start();
        UserLoginActivity login = start.openLogin();

        // with the agreement ticked, WeChat sign-in goes to the router's open service, which finds no WeChat app
        login.loginFragment.checkbox_agree.setChecked(true);
        // The agreement box is ticked just before, so the click goes on to sign-in and not to the
        // agreement prompt.
        login.loginFragment.getView().findViewById(com.videogo.user.R.id.weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No WeChat app exists in the Robolectric environment. So the open service shows its
        // not-supported hint, and the login screen stays open.
        assertTrue(login.loginFragment.mOpenService instanceof WXService);
        assertEquals(start.app.getString(com.videogo.open.R.string.wechatsdk_not_support_api_hint),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void customerServiceRouteOpensItsPageWithTheVoiceBridge() throws Exception {
        HomeFromStart start = start();
        start.signIn();

        // as the Me page's customer service entry does
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
        Intent next = start.nextStarted();
        while (next != null && !CustomerServiceActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = start.nextStarted();
        }
        assertNotNull(next);
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = page.getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("/webchat/customer-service/customer-service.html?user_name=" + start.account));
        // The page's JS interface registered as "android" must be the voice bridge.
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof CustomerServiceVoice);
    }

    @Test
    public void actionLogHelperOpensByItsRouteAndScansOnlyWithTheSdkOn() throws Exception {
        HomeFromStart start = start();
        start.openLogin();

        // the helper page of the user-action platform, opened by its route
        XRouter.getRouter().build("/yssdk/YsActionEventActivity").navigator().startActivity();
        Intent[] started = new Intent[1];
        // The route's activity may start later. Each poll drains every intent started so far and
        // keeps the matching one. The array lets the lambda hand it back.
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (YsActionEventActivity.class.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        Intent next = started[0];
        YsActionEventActivity page = Robolectric.buildActivity(YsActionEventActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is compared with the exact string the page sets.
        assertEquals("有数平台助手", ((TextView) page.titleBar.findViewById(com.videogo.R.id.title_bar_title)).getText().toString());

        // the account's platform switch is off: the scan is refused and nothing opens
        DynamicLogController.Companion.getINSTANCE().setEnable(false);
        // The platform switch was turned off before the click. The scan must show its toast, and
        // no next started activity (null) proves nothing opened.
        page.scanBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("有数SDK未激活！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void miniProgramOpensThroughTheRouterOnceTheAppHasStartedItsHost() throws Exception {
        HomeFromStart start = start();
        start.signIn();
        // the app's start sets up the mini-program host with its React Native pages (on a worker, then the main thread)
        HomeFromStart.await(() -> {
            // Idling on each poll lets the main-thread half of the host setup run. The wait ends
            // once YsmpConfig holds the application.
            shadowOf(Looper.getMainLooper()).idle();
            return com.videogo.ysmp.api.YsmpConfig.getInstance().getApplication() != null;
        });

        // as a push message's mini-program link does, through the router's service
        Bundle params = new Bundle();
        params.putString("biz", "doorbell");
        params.putString("entry", "home");
        // The extras given to navigateTo must come through unchanged in the started intent.
        XRouter.getRouter().create(YsmpSdkNavigator.class).getService().navigateTo(params);
        Intent next = start.nextStarted();
        while (next != null && !YsmpReactActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = start.nextStarted();
        }
        assertNotNull(next);
        assertEquals("doorbell", next.getStringExtra("biz"));
        assertEquals("home", next.getStringExtra("entry"));
    }

    @Test
    public void mallTabOpensTheMallsTabsOnItsHomePageWithTheBridge() throws Exception {
        // the mall the account's app shows: five footer tabs, the second its home page
        String[] names = {"Picks", "Home", "Sort", "Cart", "Mine"};
        // paths[i] belongs to names[i]. The second pair, an empty path after the base, is the
        // mall's home page.
        String[] paths = {"/picks", "/", "/sort", "/cart/index", "/mine"};
        StringBuilder footer = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Joins one JSON object per tab, with a comma before each but the first. Entry i gets
            // tagUrl = base + paths[i] and a statsId ending in i, for example "81100001" for
            // "Home".
            footer.append(i > 0 ? "," : "").append("{\"tagName\":\"").append(names[i])
                    .append("\",\"tagUrl\":\"https://mall.example").append(paths[i])
                    .append("\",\"statsId\":\"8110000").append(i).append("\",\"react_native\":0}");
        }
        // `mall(...)` is given this config at version 3. After sign-in the test waits until
        // LocalInfo's stored mall config reports version 3, so the tab reads the config supplied
        // here.
        HomeFromStart start = start().mall("{\"version\":3,\"footer\":[" + footer + "]}");
        start.signIn();
        HomeFromStart.await(() -> LocalInfo.getInstance().getMallNativeConfiginfo().getVersion() == 3);

        // the main screen's mall tab opens the mall's tabs
        start.main.findViewById(com.videogo.R.id.tab_mall_layout).performClick();
        Intent[] started = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (MallTabActivity.class.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        MallTabActivity mall = Robolectric.buildActivity(MallTabActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The five tab titles must follow the footer's order.
        assertEquals(java.util.Arrays.asList(names), java.util.Arrays.asList(mall.mFirstTabTv.getText().toString(),
                mall.mSecondTabTv.getText().toString(), mall.mThreeTabTv.getText().toString(),
                mall.mFourTabTv.getText().toString(), mall.mFifthTabTv.getText().toString()));

        // it opens on its home tab: the mall's web page, with the app's JS bridge
        assertEquals(1, mall.currentTab);
        MallActivity home = (MallActivity) mall.getLocalActivityManager().getActivity("1");
        assertEquals("https://mall.example/", shadowOf(home.getWebView()).getLastLoadedUrl());
        assertTrue(shadowOf(home.getWebView()).getJavascriptInterface(WebViewJSBridge.JS_NAME) instanceof WebViewJSBridge);

        // the cart tab shows its page
        mall.mFourTabLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, mall.currentTab);
        MallActivity cart = (MallActivity) mall.getLocalActivityManager().getActivity("3");
        assertEquals("https://mall.example/cart/index", shadowOf(cart.getWebView()).getLastLoadedUrl());
    }
}
