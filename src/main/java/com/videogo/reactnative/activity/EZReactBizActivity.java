/*
 * Serves as the base React Native host activity, adding app-wide behavior. Every resource lookup
 * gets font scaling and a uiMode override in dark mode. Activity results are forwarded to the
 * router and to a static permission listener shared by all instances. Each instance is registered
 * in ActivityStack. onCreate routes through the device-info interceptor, whose closure calls
 * applyOnCreate; that runs the parent onCreate before router injection and stack registration.
 * Configuration changes are rebroadcast locally for the orientation module, with the orientation
 * pinned unless setShouldAutorotate enabled rotation. The resumed flag follows onResume and
 * onPause for isOnResumed.
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.xrouter.XRouter;
import com.github.yamill.orientation.OrientationModule;
import com.joker.api.Permissions4M;
import com.videogo.common.ActivityStack;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.main.ActivityLifecycleListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZReactBizActivity extends EZReactActivity implements PermissionHelper.PermissionActivityListener, ActivityLifecycleListener {
    /**
     * When non-empty, this overrides the name returned by getLocalClassName; applyOnCreate sets it
     * to the default name plus "_" and the biz parameter.
     */
    public String localClassName;
    /**
     * Static, so one listener is shared by all instances: the last setPermissionListener call
     * wins, and any instance's onDestroy clears it.
     */
    public static PermissionHelper.PermissionListener permissionListener;
    public boolean resumed;
    /**
     * Read by onConfigurationChanged; false makes the broadcast report the current resources'
     * orientation instead of the new one.
     */
    public Boolean shouldAutorotate = false;
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public void setStatusBar() {
    }

    @Override
    public String getLocalClassName() {
        // A null or empty override falls back to the framework's class-derived name.
        if (TextUtils.isEmpty(this.localClassName)) {
            return super.getLocalClassName();
        }
        return this.localClassName;
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        permissionListener = listener;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EZReactBizActivity.java", EZReactBizActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.EZReactBizActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 37);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Applied on every call, so every caller, including onConfigurationChanged, receives
        // resources already passed through Utils.setFontScale.
        Utils.setFontScale(res, res.getDisplayMetrics());
        if (Utils.isDarkMode(res.getConfiguration())) {
            // In dark mode, the configuration's uiMode is overwritten with 1, replacing both the
            // type and night bits, so later reads of it no longer report night mode.
            res.getConfiguration().uiMode = 1;
        }
        return res;
    }

    @Override
    public boolean isOnResumed() {
        return this.resumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Router failures are logged and swallowed, so the permission listener below still
            // gets the request code.
            XRouter.getRouter().getActivityManager().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionHelper.PermissionListener listener = permissionListener;
        if (listener != null) {
            // The listener receives only the request code; the result code and data are not passed
            // on.
            listener.permissionSetting(requestCode);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Resources res = getResources();
        if (newConfig.fontScale != 1.0f) {
            Utils.setFontScale(res, res.getDisplayMetrics());
        }
        if (Utils.isDarkMode(newConfig)) {
            // 1 is AppCompat's MODE_NIGHT_NO, so a dark-mode configuration switches the app-wide
            // default to light.
            AppCompatDelegate.setDefaultNightMode(1);
        }
        super.onConfigurationChanged(newConfig);
        Intent intent = new Intent(OrientationModule.ON_CONFIGURATION_CHANGED);
        if (!this.shouldAutorotate.booleanValue()) {
            // Without autorotation, the outgoing configuration's orientation is overwritten with
            // the current resources' orientation, so broadcast receivers see no rotation. This
            // happens after super has already handled newConfig.
            newConfig.orientation = getResources().getConfiguration().orientation;
        }
        intent.putExtra("newConfig", newConfig);
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // ON_CONFIGURATION_CHANGED get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            interceptor.hookOnActivityCreate(new EZReactBizActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the device-info aspect through the closure.
    public static final void applyOnCreate(EZReactBizActivity activity, Bundle bundle, JoinPoint point) {
        // On API 26, a translucent or floating activity gets Utils.fixOrientation applied before
        // the parent onCreate, and the result is logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Utils.isTranslucentOrFloating(activity)) {
            LogUtil.i("EZReactBizActivity", "onCreate fixOrientation when Oreo, result = " + Utils.fixOrientation(activity));
        }
        activity.superOnCreate(bundle);
        // Every creation resets autorotation to off, whatever value was set earlier.
        activity.shouldAutorotate = false;
        try {
            // Injection failure is logged, and creation continues without it.
            XRouter.getRouter().inject(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(activity);
        if (activity.getParamsBundle() != null) {
            // Example: a default name "X" with biz "pay" becomes "X_pay"; a bundle without biz
            // yields "X_null", since getString returns null.
            activity.setLocalClassName(activity.getLocalClassName() + "_" + activity.getParamsBundle().getString("biz"));
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the shared static listener even if another instance set it.
        permissionListener = null;
        try {
            // Notifies Permissions4M with request code -1 and an empty result array before
            // teardown; failures are logged.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        ActivityStack.getInstance().removeSingleActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs whether the first permission was granted (0 is PERMISSION_GRANTED); an empty result
        // array logs false.
        LogUtil.d("EZReactBizActivity", "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == 0));
        try {
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set after super.onResume and cleared after super.onPause, so isOnResumed is
        // true only between them.
        this.resumed = true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both setContentView overloads call setStatusBar, which does nothing here unless a
        // subclass overrides it.
        setStatusBar();
    }

    public void setLocalClassName(String localClassName) {
        this.localClassName = localClassName;
    }

    public void setShouldAutorotate(Boolean shouldAutorotate) {
        this.shouldAutorotate = shouldAutorotate;
        // true requests sensor-driven orientation and false locks portrait; a null
        // argument throws on unboxing.
        if (shouldAutorotate.booleanValue()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar();
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
