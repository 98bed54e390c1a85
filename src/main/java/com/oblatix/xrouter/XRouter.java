package com.oblatix.xrouter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.navigator.Router;
import com.oblatix.xrouter.navigator.RouterActivityManager;

/**
 * The app's router: set up once with the application, then XRouter.getRouter() opens pages and
 * finds services by route. Links into the app have the scheme and authority set here.
 */
public final class XRouter {
    private static final RouterActivityManager ACTIVITY_MANAGER = new RouterActivityManager();
    private static final Router ROUTER = new Router(ACTIVITY_MANAGER);
    private static String scheme;
    private static String authority;

    private XRouter() {
    }

    public static void init(Application application) {
        ARouter.init(application);
        application.registerActivityLifecycleCallbacks(ACTIVITY_MANAGER);
    }

    public static Router getRouter() {
        return ROUTER;
    }

    public static void openLog() {
        ARouter.openLog();
    }

    public static void openDebug() {
        ARouter.openDebug();
    }

    public static void printStackTrace() {
        ARouter.printStackTrace();
    }

    public static void setScheme(String linkScheme) {
        scheme = linkScheme;
    }

    public static String getScheme() {
        return scheme;
    }

    public static void setAuthority(String linkAuthority) {
        authority = linkAuthority;
    }

    public static String getAuthority() {
        return authority;
    }
}
