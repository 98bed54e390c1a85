/*
 * Swaps the private mService field of the LocationManager for a dynamic proxy implementing the
 * same interfaces as the original service object. The proxy answers last-known-location calls with
 * null while consent is missing, and passes every other call to the captured original. Calls after
 * the first find a proxy already in place and return early. Any reflection failure is only logged.
 */
package com.videogo.hook;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Replaces the LocationManager's service with a proxy whose last-known-location reads answer null
 * until the privacy policy is agreed (PrivacyMethod.isAllowed).
 */
public class HookHelper {
    private static final String TAG = "HookHelper";

    public static void hookLocationManager(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Without a location service there is nothing to wrap.
            if (locationManager == null) {
                return;
            }
            Field serviceField = LocationManager.class.getDeclaredField("mService");
            serviceField.setAccessible(true);
            final Object service = serviceField.get(locationManager);
            // The proxy check keeps repeated calls from wrapping the proxy in another proxy.
            if (service == null || Proxy.isProxyClass(service.getClass())) {
                return;
            }
            Object proxy = Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(),
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            // A prefix match, so every method whose name begins with
                            // getLastLocation is covered.
                            if (method.getName().startsWith("getLastLocation") && !PrivacyMethod.isAllowed()) {
                                Log.i(TAG, "location read blocked: " + method.getName());
                                return null;
                            }
                            try {
                                return method.invoke(service, args);
                            } catch (InvocationTargetException e) {
                                // Unwraps the reflection wrapper so callers see the service's own
                                // exception; if there is no cause, the wrapper itself is thrown.
                                throw e.getCause() != null ? e.getCause() : e;
                            }
                        }
                    });
            serviceField.set(locationManager, proxy);
        } catch (Throwable e) {
            // The field is set as the last step, so on any failure the manager keeps its original
            // service.
            Log.w(TAG, "hookLocationManager failed: " + e);
        }
    }
}
