/*
 * Runs a target activity for result on behalf of a caller that may not be an activity, and relays
 * the result and lifecycle events to an ActivityLifeCallback. startActivity stores the callback in
 * a static map keyed by its hash code, then passes that key and the target intent to a new bridge
 * as extras. onCreate goes through the interceptor and closure to runOnCreate, which looks the
 * callback up, reports onCreate and launches the target. The other lifecycle overrides forward to
 * the callback, printing and swallowing its exceptions, and a finishing onDestroy removes the map
 * entry.
 */
package com.videogo.ysmp.util.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BridgeActivity extends Activity {

    public static final String KEY_FOR_LISTENER = "key";
    public static final String TARGET_INTENT = "Intent";
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Shared by startActivity and every bridge instance; a callback whose hash code matches a
     * pending one replaces it.
     */
    public static SparseArray<ActivityLifeCallback> callbackSparseArray;
    /**
     * Set in runOnCreate; stays null when no callback matched the key, so the forwarding overrides
     * do nothing.
     */
    public ActivityLifeCallback lifeCallback;

    static {
        initStaticParts();
        callbackSparseArray = new SparseArray<>(1);
    }

    // Builds the AspectJ static join point describing onCreate(Bundle)
    public static void initStaticParts() {
        Factory factory = new Factory("BridgeActivity.java", BridgeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.videogo.ysmp.util.bridge.BridgeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    public static void startActivity(Context context, ActivityLifeCallback activityLifeCallback) {
        startActivity(context, null, activityLifeCallback);
    }

    public static void startActivity(Context context, Intent intent,
                                     ActivityLifeCallback activityLifeCallback) {
        // Only the int key crosses into the intent, so the bridge reaches the callback object
        // solely through the static map.
        int key = activityLifeCallback.hashCode();
        callbackSparseArray.put(key, activityLifeCallback);
        Intent bridgeIntent = new Intent(context, BridgeActivity.class);
        bridgeIntent.putExtra(TARGET_INTENT, intent);
        bridgeIntent.putExtra(KEY_FOR_LISTENER, key);
        // NEW_TASK lets a context that is not an activity start the bridge.
        bridgeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(bridgeIntent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored because runOnCreate launches its target only with code 0.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != this.lifeCallback) {
            try {
                this.lifeCallback.onActivityResult(this, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // onCreate is routed through the device info interceptor aspect, which then runs runOnCreate
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Proceeding from the interceptor runs the closure, which is the only path here into
            // runOnCreate.
            interceptor.hookOnActivityCreate(new BridgeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the original throwable itself; its RuntimeException return type only
            // lets this line end the method.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in.
     */
    public static final void runOnCreate(BridgeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        // A missing extra reads as 0.
        int lifeKey = activity.getIntent().getIntExtra(KEY_FOR_LISTENER, 0);
        activity.lifeCallback = callbackSparseArray.get(lifeKey);
        Intent targetIntent = activity.getIntent().getParcelableExtra(TARGET_INTENT);
        // With no stored callback, as after the process restarts and the static map starts empty,
        // the bridge closes at once.
        if (activity.lifeCallback == null) {
            activity.finish();
            return;
        }
        try {
            // Callback exceptions are printed and swallowed so the target still launches.
            activity.lifeCallback.onCreate(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null target, as from the two-argument startActivity, the bridge launches nothing
        // and only relays its own lifecycle. A bridge made again (savedInstanceState set) finds
        // its target already open and waits for its result.
        if (targetIntent != null && savedInstanceState == null) {
            try {
                activity.startActivityForResult(targetIntent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.lifeCallback) {
            try {
                this.lifeCallback.onDestroy(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The key is read from the intent rather than from lifeCallback, so the entry is removed
        // even when no callback was found. It stays while the bridge is only being made again, as
        // on rotation, so the new bridge finds it.
        if (isFinishing()) {
            int lifeKey = getIntent().getIntExtra(KEY_FOR_LISTENER, 0);
            callbackSparseArray.remove(lifeKey);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != this.lifeCallback) {
            try {
                this.lifeCallback.onPause(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != this.lifeCallback) {
            try {
                this.lifeCallback.onResume(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static runOnCreate a way to reach Activity.onCreate, which only instance code can
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
