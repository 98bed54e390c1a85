package com.oblatix.xrouter;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.navigator.Router;
import com.oblatix.xrouter.navigator.RouterActivityManager;

import java.lang.reflect.Method;

/**
 * The app's router: set up once with the application, then XRouter.getRouter() opens pages and
 * finds services by route. Links into the app have the scheme and authority set here.
 */
public final class XRouter {
    private static final RouterActivityManager ACTIVITY_MANAGER = new RouterActivityManager();
    private static final Router ROUTER = new Router(ACTIVITY_MANAGER);
    private static String scheme;
    private static String authority;
    /**
     * The route tables that ARouter's processor generates (one set a module: this app's and
     * arouter-api's own), registered as the arouter-register build plugin registers them, so that
     * ARouter needs no scan of the dex files for them.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private XRouter() {
    }

    public static void init(Application application) {
        registerRouteTables();
        ARouter.init(application);
        application.registerActivityLifecycleCallbacks(ACTIVITY_MANAGER);
    }

    /** What the plugin adds to LogisticsCenter.loadRouterMap: register(name) for each table. */
    private static void registerRouteTables() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return;
        }
        for (String table : ROUTE_TABLES) {
            try {
                Class.forName(table, false, XRouter.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue; // a module without interceptors has no interceptor table
            }
            try {
                register.invoke(null, table);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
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
