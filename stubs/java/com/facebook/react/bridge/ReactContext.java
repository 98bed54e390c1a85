// Stand-in for React Native's ReactContext (com.facebook.react.bridge). With no JavaScript engine
// on the JVM, calls on JavaScript modules are queued here (getPendingJSCalls) instead of being
// run; lifecycle and activity results go to the registered native listeners.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    /** One call made on a JavaScript module: the module, the method and its arguments. */
    public static class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }
    }

    private final List<JSCall> mPendingJSCalls = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean hasActiveCatalystInstance() {
        // Always true in this stub; React Native's answer depends on whether a Catalyst instance
        // is attached.
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    mPendingJSCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args));
                    return null;
                });
    }

    public List<JSCall> getPendingJSCalls() {
        return new ArrayList<>(mPendingJSCalls);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    /**
     * Unlike React Native, this stub does not call onHostResume at once on a listener added while
     * the host is resumed, because it keeps no lifecycle state.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        // An exception from a listener propagates from here, instead of going to React Native's
        // exception handler, and no UI-thread check is made.
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
