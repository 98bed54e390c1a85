/*
 * Opens the native device-share screen and the group-member picker for JavaScript, and reports
 * back when a member was added. The constructor registers the module with the default EventBus. An
 * AddGroupMemberEvent is then delivered on the main thread and turned into an
 * "addGroupShareMemberSuccess" JS event on the shared host's current React context. Only one
 * instance is kept, and it is created with the first context passed to getInstance.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.friendevent.AddGroupMemberEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EzRNShareModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Process-wide single module; later contexts passed to getInstance receive this same object.
     */
    public static EzRNShareModule INSTANCE;
    public static final String TAG = "EzRNShareModule";

    public Handler mHandler;

    public EzRNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration happens once for each constructed module, and it is what lets
        // onEventMainThread receive AddGroupMemberEvent.
        EventBus.getDefault().register(this);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation; once INSTANCE exists, the context argument is ignored.
     */
    public static EzRNShareModule getInstance(@NonNull ReactApplicationContext reactContext) {
        if (INSTANCE == null) {
            synchronized (EzRNShareModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EzRNShareModule(reactContext);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    @NonNull
    public String getName() {
        return TAG;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Looks up the cached camera resource. If one is found, its channel number is used; otherwise
     * channelNo is parsed, so "1" gives 1 and a non-numeric string throws NumberFormatException
     * inside the posted task on the main thread.
     */
    @ReactMethod
    public void openDeviceSharePage(final String deviceSerial, final String channelNo) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraResourceInfo cameraResource = DeviceRepository.getCameraResources(deviceSerial, channelNo).local();
                if (cameraResource != null) {
                    XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceSerial, cameraResource.getChannelNo());
                } else {
                    XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceSerial, Integer.parseInt(channelNo));
                }
            }
        });

    }

    /**
     * Opens the friend picker with the group flag set, passing groupId and members through
     * unchanged; a completed addition comes back through onEventMainThread.
     */
    @ReactMethod
    public void addGroupShareMember(final String groupId, final List<String> members) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(FriendNavigator.class).toSelectFriendActivity(true, groupId, members);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddGroupMemberEvent addGroupMemberEvent) {
        sendJsEvent("addGroupShareMemberSuccess", null);
    }

    /**
     * Emits on the host's current context rather than this module's own, so the event reaches
     * whichever JS runtime is live. If there is none, nothing is sent, and any exception is
     * printed and swallowed.
     */
    private void sendJsEvent(String eventName, WritableMap params) {
        try {
            ReactContext reactContext = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
