/*
 * Turns navigator-interface calls, plain paths and incoming links into ARouter postcards wrapped
 * in a NavigatorBuilder. create returns a proxy that sends every non-Object method to navigate.
 * navigate reads the method's @Route and @Extra annotations, then acts by return type: void starts
 * the page through the shared RouterActivityManager, Postcard or NavigatorBuilder returns the
 * navigation unsent, and any other type returns what the route leads to. build(Intent) checks a
 * link against XRouter's scheme and authority before mapping its query to extras.
 */
package com.oblatix.xrouter.navigator;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.XRouter;
import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Opens pages and finds services by route. A navigator interface's methods each carry a @Route
 * and send their arguments as the @Extra they are marked with: a void method opens the page, a
 * method returning a type returns what the route leads to (a service, a fragment).
 */
public class Router {
    private final RouterActivityManager activityManager;

    public Router(RouterActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public RouterActivityManager getActivityManager() {
        return activityManager;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> navigator) {
        return (T) Proxy.newProxyInstance(navigator.getClassLoader(), new Class<?>[]{navigator},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Object methods are answered by the proxy itself, so proxies compare and
                        // hash by identity and toString gives the interface name; none of these
                        // are taken for routes.
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                default:
                                    return navigator.getName() + " navigator";
                            }
                        }
                        return navigate(method, args);
                    }
                });
    }

    private Object navigate(Method method, Object[] args) {
        Route route = method.getAnnotation(Route.class);
        if (route == null) {
            throw new IllegalArgumentException(method + " has no @Route");
        }
        NavigatorBuilder builder = build(route.path());
        // A flags value of 0 and a request code below 0 are the annotation defaults, so they leave
        // the postcard untouched; a request code of 0 is still applied.
        if (route.flags() != 0) {
            builder.withFlags(route.flags());
        }
        if (route.requestCode() >= 0) {
            builder.withRequestCode(route.requestCode());
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        // args is null when the method has no parameters. Each argument is put under every @Extra
        // it carries; unmarked arguments are dropped, and a null argument adds nothing because
        // with skips null.
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Extra) {
                    builder.with(((Extra) annotation).value(), args[i]);
                }
            }
        }
        Class<?> returnType = method.getReturnType();
        if (returnType == void.class) {
            builder.navigator().startActivity();
            return null;
        }
        if (returnType == Postcard.class) {
            return builder.postcard();
        }
        if (returnType == NavigatorBuilder.class) {
            return builder;
        }
        // Any result that isn't an instance of the declared return type, null included, gives null
        // rather than a ClassCastException.
        Object target = builder.postcard().navigation();
        return returnType.isInstance(target) ? target : null;
    }

    public NavigatorBuilder build(String path) {
        return new NavigatorBuilder(ARouter.getInstance().build(path), activityManager);
    }

    /**
     * The navigation a link of this app asks for: scheme://authority/path?extras, where the
     * "_RequestCode" extra gives the request code. Any other link is refused.
     */
    public NavigatorBuilder build(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            throw new IllegalArgumentException("no route in " + intent);
        }
        if (!TextUtils.equals(uri.getScheme(), XRouter.getScheme())
                || (!TextUtils.isEmpty(XRouter.getAuthority()) && !TextUtils.equals(uri.getAuthority(), XRouter.getAuthority()))) {
            throw new IllegalArgumentException("not a link of this app: " + uri);
        }
        NavigatorBuilder builder = build(uri.getPath());
        // Query values become string extras, except _RequestCode, which is parsed to an int and
        // throws NumberFormatException when not numeric. For example, ?_RequestCode=3&id=7 gives
        // request code 3 and the string extra id=7.
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (NavigatorBuilder.EXTRA_REQUEST_CODE.equals(key)) {
                builder.withRequestCode(Integer.parseInt(value));
            } else {
                builder.withString(key, value);
            }
        }
        return builder;
    }

    /** Fills the target's @Autowired fields from its extras. */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
