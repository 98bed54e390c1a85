/*
 * Replaces system-service objects held by Toast and WifiManager with dynamic proxies. For Toast,
 * the instance returned by the static getService is wrapped by ToastProxy and written into the
 * static sService field. For WifiManager, the private mService is wrapped by a proxy that
 * intercepts the WIFI_READS methods and delegates the rest to the captured original. Both methods
 * return early if the service is absent or already a proxy, and only log on failure.
 */
package com.videogo.hook;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replaces system service binders with proxies: Toast's notification service (ToastProxy hides
 * the toasts named by TOAST_HOOK_CONTENT) and the WifiManager's service, whose wifi reads answer
 * empty until the privacy policy is agreed (PrivacyMethod.isAllowed).
 */
public class HookUtils {
    private static final String TAG = "HookUtils";

    /**
     * Matched by exact method name; overloads with the same name are all caught.
     */
    private static final List<String> WIFI_READS = Arrays.asList("getConnectionInfo", "getScanResults",
            "getConfiguredNetworks", "getPrivilegedConfiguredNetworks");

    public static void hookToast(Context context) {
        try {
            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            // Null receiver because getService is static.
            Object service = getService.invoke(null);
            // Skipping an existing proxy makes a second call a no-op.
            if (service == null || Proxy.isProxyClass(service.getClass())) {
                return;
            }
            Field serviceField = Toast.class.getDeclaredField("sService");
            serviceField.setAccessible(true);
            // sService is static, so every later toast in the process goes through the proxy.
            serviceField.set(null, new ToastProxy().newProxyInstance(context, service));
        } catch (Throwable e) {
            Log.w(TAG, "hookToast failed: " + e);
        }
    }

    public static void hookWifiManager(Context context) {
        try {
            // The application context is used so the manager is the one shared across the app.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return;
            }
            Field serviceField = WifiManager.class.getDeclaredField("mService");
            serviceField.setAccessible(true);
            final Object service = serviceField.get(wifiManager);
            if (service == null || Proxy.isProxyClass(service.getClass())) {
                return;
            }
            Object proxy = Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(),
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            if (WIFI_READS.contains(method.getName()) && !PrivacyMethod.isAllowed()) {
                                Log.i(TAG, "wifi read blocked: " + method.getName());
                                // List-returning reads get an empty mutable list and the rest get
                                // null; for example, getScanResults yields [] and
                                // getConnectionInfo yields null.
                                return List.class.isAssignableFrom(method.getReturnType()) ? new ArrayList<>() : null;
                            }
                            try {
                                return method.invoke(service, args);
                            } catch (InvocationTargetException e) {
                                // Unwraps so callers see the service's own exception, not the
                                // reflection wrapper.
                                throw e.getCause();
                            }
                        }
                    });
            serviceField.set(wifiManager, proxy);
        } catch (Throwable e) {
            // The field is written last, so on failure the manager keeps its original service.
            Log.w(TAG, "hookWifiManager failed: " + e);
        }
    }
}
