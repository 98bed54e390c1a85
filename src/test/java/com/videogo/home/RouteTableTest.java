/*
 * Checks that navigator routes resolve through ARouter once the app has started and signed in. It
 * walks the navigator source directory, loads each file's class by name, builds a postcard for
 * every @Route method's path and lets LogisticsCenter fill in its destination. Resolved pairs and
 * failures are gathered separately and printed, then a fixed list of path-to-class pairs must all
 * be among the resolved ones. Each started HomeFromStart is recorded so the after-hook closes it,
 * even when an assertion fails.
 */
package com.videogo.home;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The routes that the navigators of com.videogo.xrouter name, as the started app's router resolves
 * them: those of this part's pages and services lead to them. The routes still unresolved (their
 * pages belong to parts not built yet) are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class RouteTableTest {
    private final java.util.List<HomeFromStart> starts = new java.util.ArrayList<>();

    /**
     * Each call starts a fresh app; adding it to starts is what lets closeScreens release it.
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
    public void eachNavigatorRouteReachesARegisteredTarget() throws Exception {
        // the app started and signed in has set the router up
        start().signIn();
        List<String> missing = new ArrayList<>();
        TreeSet<String> resolved = new TreeSet<>();
        // The path is relative to the working directory, so the test reads source file names
        // rather than compiled classes.
        File dir = new File("src/main/java/com/videogo/xrouter/navigator");
        // Sorting the names keeps the order of lookups and of the printed lists stable across file
        // systems.
        for (String file : new TreeSet<>(java.util.Arrays.asList(dir.list()))) {
            Class<?> navigator;
            try {
                // Strips a trailing .java or .kt, so "A.kt" becomes
                // com.videogo.xrouter.navigator.A.
                navigator = Class.forName("com.videogo.xrouter.navigator." + file.replaceAll("\\.(java|kt)$", ""));
            } catch (ClassNotFoundException notBuilt) {
                // A source file with no compiled class is noted instead of failing the test.
                missing.add(file + " (not built)");
                continue;
            }
            // Only methods the class itself declares are checked, not inherited ones.
            for (Method method : navigator.getDeclaredMethods()) {
                Route route = method.getAnnotation(Route.class);
                if (route == null) {
                    continue;
                }
                Postcard postcard = ARouter.getInstance().build(route.path());
                try {
                    // Throws NoRouteFoundException when nothing registered matches the path; on
                    // success the postcard carries its destination class.
                    LogisticsCenter.completion(postcard);
                    // Entries take the form "path -> class name", the same form as the expected
                    // list below, so the contains check is an exact string match.
                    resolved.add(route.path() + " -> " + postcard.getDestination().getName());
                } catch (NoRouteFoundException e) {
                    missing.add(navigator.getSimpleName() + "." + method.getName() + " " + route.path());
                }
            }
        }
        // Printed before the assertions, so the full picture shows even when an expected route is
        // missing.
        System.out.println("resolved " + resolved.size() + ":\n  " + String.join("\n  ", resolved));
        System.out.println("missing " + missing.size() + ":\n  " + String.join("\n  ", missing));
        for (String route : new String[]{
                "/web/CommonWebActivity -> com.videogo.hybrid.CommonWebActivity",
                "/web/CustomerServiceActivity -> com.videogo.hybrid.CustomerServiceActivity",
                "/web/PromotionActivity -> com.videogo.hybrid.PromotionActivity",
                "/web/MallErrorActivity -> com.videogo.hybrid.MallErrorActivity",
                "/web/WebService -> com.videogo.hybrid.WebServiceImpl",
                "/open/WXService -> com.videogo.open.wechat.WXService",
                "/open/AlipayService -> com.videogo.open.alipay.AlipayService",
                "/open/TaobaoService -> com.videogo.open.taobao.TaobaoService",
                "/ysmp/YsmpSdkService -> com.videogo.ysmp.api.YsmpSdkServiceImpl",
                "/yssdk/YsSdkService -> com.videogo.yssdk.app.YsSdkServiceImpl",
                "/login/LoginService -> com.videogo.user.LoginServiceImpl",
                "/main/MainTabActivity -> com.videogo.main.MainTabActivity"}) {
            // The route string is the failure message; only these listed routes must resolve,
            // while the rest are only printed.
            assertTrue(route, resolved.contains(route));
        }
    }
}
