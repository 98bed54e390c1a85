/*
 * Bridges JavaScript to native account actions: opening the login screen, logging out, returning
 * the locally cached user as JSON, and storing badge counts. Modules are cached per
 * ReactApplicationContext in INSTANCES, and INSTANCE points at the one most recently fetched.
 * onCatalystInstanceDestroy removes both cache entries and detaches the activity listener that the
 * constructor registered. Each count setter writes to LocalInfo and then posts a WebNotifyEvent,
 * so native subscribers can reread the stored values.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.videogosdkevent.WebNotifyEvent;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EZRNUserMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Last module handed out by getInstance; it is cleared on destroy only if it still points at
     * the module being destroyed.
     */
    public static EZRNUserMoudle INSTANCE;

    public static final String TAG = "EZRNUserMoudle";

    /**
     * One module per React context; an entry stays in this map until onCatalystInstanceDestroy
     * removes it.
     */
    public static Map<ReactApplicationContext, EZRNUserMoudle> INSTANCES = new HashMap<>();

    /**
     * Main-looper handler, so getUserInfo reads the repository and invokes the callback on the UI
     * thread rather than on the bridge thread.
     */
    public Handler mHandler;

    /**
     * Shared helper fetched for the same context; it pops the native navigation stack before a
     * login screen opens.
     */
    public EZRNCommonMoudle mEZRNCommonMoudle;

    public EZRNUserMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(reactContext);
    }

    /**
     * Returns the cached module for this context or creates one. The lock is EZRNBusinessMoudle's
     * class object, the same one onCatalystInstanceDestroy takes, so lookup and removal cannot
     * interleave.
     */
    public static EZRNUserMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNBusinessMoudle.class) {
            EZRNUserMoudle module = INSTANCES.get(reactContext);
            if (module == null) {
                module = new EZRNUserMoudle(reactContext);
                INSTANCES.put(reactContext, module);
            }
            INSTANCE = module;
            return module;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Drops the cache entries by identity comparison, so a newer module registered for the same
     * context is left untouched.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNBusinessMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Opens the login screen with every flag false and an empty string; when isResetTop is true,
     * the native navigation stack is popped first.
     */
    @ReactMethod
    public void redirectLoginPage(final boolean isResetTop) {
        if (isResetTop) {
            mEZRNCommonMoudle.popNativeNavigation();
        }
        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(false, false, false, "");
    }

    /**
     * Same as redirectLoginPage, except that the second flag carries isSwitchAccount.
     */
    @ReactMethod
    public void openLoginPage(final boolean isResetTop, final boolean isSwitchAccount) {
        if (isResetTop) {
            mEZRNCommonMoudle.popNativeNavigation();
        }
        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(false, isSwitchAccount, false, "");
    }

    /**
     * Hands logout to the login service with the current activity and passes isResetTop through;
     * when it is true, the stored user name is then set to an empty string.
     */
    @ReactMethod
    public void logout(final Boolean isResetTop) {
        Activity activity = getCurrentActivity();
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(activity, true, isResetTop);
        if (isResetTop) {
            LocalInfo.getInstance().setUserName("");
        }
    }

    /**
     * Posts to the main thread, reads the local copy of the user, stamps the current session id
     * onto it and returns it to JS as a JSON string. When no user is cached, the session id step
     * is skipped and JsonUtils receives null.
     */
    @ReactMethod
    public void getUserInfo(final Callback cb) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UserInfo mUserInfo = UserRepository.getUserInfo().local();
                if (mUserInfo != null) {
                    mUserInfo.setSessionId(LocalInfo.getInstance().getSessionID());
                }
                String userInfoJson = JsonUtils.toJson(mUserInfo);
                cb.invoke(userInfoJson);
            }
        });
    }

    /**
     * Message badge count; the three setters below follow the same write-then-notify order for
     * coupons, orders and other red dots.
     */
    @ReactMethod
    public void myModuleUpdateMsgCount(final int count) {
        LocalInfo.getInstance().setMsgCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateCouponCount(final int count) {
        LocalInfo.getInstance().setCouponCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateOrderCount(final int count) {
        LocalInfo.getInstance().setOrderCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateOtherShowRedCount(final int count) {
        LocalInfo.getInstance().setOtherCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

}
