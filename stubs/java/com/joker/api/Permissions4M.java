// Stand-in for the Permissions4M library (runtime permission requests; not served by the
// registry). get() gives the request builder of a host (activity or fragment); request() asks
// Android for the permissions not yet granted, and the host hands the answer back through
// onRequestPermissionsResult, which tells the listener: granted, denied, or (when the system will
// not ask again and a page listener is set) the settings page to open. A host whose class has an
// annotation proxy (a class named <host>$$PermissionsProxy) gets its results there instead.
package com.joker.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.joker.api.support.PermissionsPageManager;
import com.joker.api.wrapper.AnnotationWrapper;
import com.joker.api.wrapper.ListenerWrapper;
import com.joker.api.wrapper.Wrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pending requests are held per host in a weak-keyed map, and per request code, so a second
 * request with the same code replaces the first. request() files a request before asking Android,
 * and each answer removes it before delivering.
 */
public class Permissions4M {
    private static final Map<Object, Map<Integer, Request>> PENDING = new WeakHashMap<>();

    public static Wrapper get(Activity activity) {
        return new Request(activity, activity);
    }

    public static Wrapper get(Fragment fragment) {
        return new Request(fragment, fragment.getActivity());
    }

    public static Wrapper get(android.app.Fragment fragment) {
        return new Request(fragment, fragment.getActivity());
    }

    /**
     * The host's answer to a request (from its onRequestPermissionsResult). requestCode -1 (back
     * from the settings page) checks every pending request of the host again.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, int[] grantResults) {
        Map<Integer, Request> pending;
        synchronized (PENDING) {
            pending = PENDING.get(host);
        }
        if (pending == null) {
            return;
        }
        if (requestCode == -1) {
            for (Request request : new HashMap<>(pending).values()) {
                pending.remove(request.code);
                request.deliver(request.allGranted());
            }
            return;
        }
        Request request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        request.deliver(granted);
    }

    private static final class Request implements AnnotationWrapper {
        private final Object host;
        private final Activity activity;
        private String[] permissions = new String[0];
        private int code;
        private boolean nonShowRationale;
        private boolean onRationale;
        private ListenerWrapper.PermissionRequestListener listener;
        private ListenerWrapper.PermissionPageListener pageListener;

        Request(Object host, Activity activity) {
            this.host = host;
            this.activity = activity;
        }

        @Override
        public Wrapper requestUnderM(boolean underM) {
            return this;
        }

        @Override
        public Wrapper requestPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        @Override
        public Wrapper requestCodes(int... requestCodes) {
            // Only the first code is kept, and every permission is asked under it at once; the
            // library pairs each code with its own permission.
            this.code = requestCodes.length > 0 ? requestCodes[0] : 0;
            return this;
        }

        @Override
        public Wrapper requestListener(ListenerWrapper.PermissionRequestListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public Wrapper requestPageType(int pageType) {
            return this;
        }

        @Override
        public Wrapper requestNonShowRationale(boolean nonShowRationale) {
            this.nonShowRationale = nonShowRationale;
            return this;
        }

        @Override
        public Wrapper requestPage(ListenerWrapper.PermissionPageListener listener) {
            this.pageListener = listener;
            return this;
        }

        @Override
        public Wrapper requestOnRationale() {
            onRationale = true;
            return this;
        }

        boolean allGranted() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void request() {
            if (activity == null) {
                return;
            }
            if (allGranted()) {
                deliver(true);
                return;
            }
            if (listener != null && !onRationale) {
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        listener.permissionRationale(code);
                        break;
                    }
                }
            }
            synchronized (PENDING) {
                Map<Integer, Request> pending = PENDING.get(host);
                if (pending == null) {
                    pending = new HashMap<>();
                    PENDING.put(host, pending);
                }
                pending.put(code, this);
            }
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(permissions, code);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, code);
            }
        }

        void deliver(boolean granted) {
            if (granted) {
                if (listener != null) {
                    listener.permissionGranted(code);
                } else {
                    PermissionsProxy<Object> proxy = getProxy(host.getClass().getName());
                    if (proxy != null) {
                        proxy.granted(host, code);
                    }
                }
                return;
            }
            boolean askAgain = false;
            for (String permission : permissions) {
                askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (!askAgain && nonShowRationale && pageListener != null) {
                pageListener.pageIntent(code, PermissionsPageManager.getIntent(activity));
            } else if (listener != null) {
                listener.permissionDenied(code);
            } else {
                PermissionsProxy<Object> proxy = getProxy(host.getClass().getName());
                if (proxy != null) {
                    proxy.denied(host, code);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public PermissionsProxy<Object> getProxy(String hostClassName) {
            try {
                Class<?> proxyClass = Class.forName(hostClassName + "$$PermissionsProxy");
                return (PermissionsProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
    }
}
