/*
 * Shows a cached React Native root view for a biz and entry pair from the intent, and reports its
 * root tag to JavaScript under the intent's event name. applyOnCreate, run through the device-info
 * interceptor's closure, registers the activity in ActivityStack and on EventBus and inflates the
 * layout. initData then reads the extras and the RNCardViewCache singleton, and initView moves the
 * cached root view into this activity's container. onResume and onAttachedToReactInstance send the
 * root-tag event, while pause and resume are forwarded to the shared React instance manager.
 * EventBus events for the same biz update the view's app properties or are emitted to JavaScript
 * as "broadcast".
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.common.ActivityStack;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;
import com.videogo.main.RootActivity;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.RNCardViewCache;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EZReactViewCacheActivity extends RootActivity implements ReactRootView.ReactRootViewEventListener, DefaultHardwareBackBtnHandler {
    /**
     * Set from the intent in initData; the EventBus handlers call equals on it, so it must be
     * non-null by the time events arrive.
     */
    public String bizName;
    public RNCardViewCache cardViewCache;
    public FrameLayout containerLayout;
    public String entryName;
    public String eventName;
    /**
     * True between onResume and onPause; onAttachedToReactInstance sends the root tag only while
     * it is set.
     */
    public boolean resumed;
    /**
     * Re-fetched from the cache in sendRootTagEvent, so it follows whatever view the cache returns
     * at that moment.
     */
    public ReactRootView rootView;
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EZReactViewCacheActivity.java", EZReactViewCacheActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.EZReactViewCacheActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 47);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new EZReactViewCacheActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        // The cache is told about this biz and entry before the activity is torn down; the
        // EventBus unregistration comes after super.onDestroy.
        this.cardViewCache.onDestroy(this, this.bizName, this.entryName);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void initData() {
        Intent intent = getIntent();
        this.bizName = intent.getStringExtra("biz");
        this.entryName = intent.getStringExtra("entry");
        this.eventName = intent.getStringExtra("eventName");
        this.cardViewCache = RNCardViewCache.getInstance();
    }

    public final void initView() {
        // A view that still has a parent cannot be added, so a FrameLayout parent is emptied
        // first. Any failure, including a null view, is logged and leaves the container untouched.
        this.rootView = this.cardViewCache.getReactRootView(this, this.bizName, this.entryName);
        try {
            this.rootView.setEventListener(this);
            ViewParent parent = this.rootView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeAllViews();
            }
            this.containerLayout.removeAllViews();
            this.containerLayout.addView(this.rootView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript does not handle back; it goes straight to the default
        // back handling, bypassing the onBackPressed override below.
        super.onBackPressed();
    }

    @Override
    public void onAttachedToReactInstance(ReactRootView rootView) {
        if (rootView != null && this.resumed) {
            sendRootTagEvent();
        }
    }

    @Override
    public void onBackPressed() {
        // When a React instance exists, back is always handed to it, even if that call throws;
        // only without an instance does the activity handle back itself.
        if (EZReactContextManager.getReactNativeHost().hasInstance()) {
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onBackPressed();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        try {
            ReactInstanceManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            // The shared host is paused only when its current activity is this one, so pausing
            // another activity does not pause the host.
            if (manager.getCurrentReactContext() != null && manager.getCurrentReactContext().getCurrentActivity() == this) {
                manager.onHostPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // The host resumes only when ActivityUtil.isHostResumed allows it; the root-tag event is
        // sent either way.
        if (ActivityUtil.isHostResumed(this)) {
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendRootTagEvent();
    }

    public final void sendRootTagEvent() {
        WritableMap params = new WritableNativeMap();
        // Re-reads the view from the cache and stores it in rootView; if the cache returns null,
        // the event is sent with an empty map.
        ReactRootView reactRootView = this.cardViewCache.getReactRootView(this, this.bizName, this.entryName);
        this.rootView = reactRootView;
        if (reactRootView != null) {
            params.putInt("rootTag", reactRootView.getRootViewTag());
        }
        try {
            // Send errors are logged and ignored.
            EZReactContextManager.sendEvent(this.eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridRefreshEvent event) {
        // Only events for this activity's biz apply. The refresh params are merged into the
        // existing app properties, overwriting keys present in both, and then set back on the
        // view.
        if (this.bizName.equals(event.biz)) {
            try {
                ReadableMap readableMap = event.params;
                Bundle bundle = this.rootView.getAppProperties();
                bundle.putAll(Arguments.toBundle(readableMap));
                this.rootView.setAppProperties(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridBroadcastEvent event) {
        if (this.bizName.equals(event.biz)) {
            try {
                ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (context != null) {
                    // Emitted through the app event emitter, so JavaScript listeners for
                    // "broadcast" receive event.params; nothing is sent when no React context is
                    // current.
                    context.getJSModule(RCTNativeAppEventEmitter.class).emit("broadcast", event.params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Body of onCreate, run by the device-info aspect through the closure.
    public static final void applyOnCreate(EZReactViewCacheActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        // Registered through addSingleActivity, keyed by the class name.
        ActivityStack.getInstance().addSingleActivity(activity.getClass().getName(), activity);
        // Undone by the unregister call in onDestroy.
        EventBus.getDefault().register(activity);
        activity.setContentView(R.layout.activity_rn_view_cache);
        // The container must be found before initView, which adds the cached root view to it.
        activity.containerLayout = (FrameLayout) activity.findViewById(R.id.ez_rn_cv);
        activity.initData();
        activity.initView();
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
