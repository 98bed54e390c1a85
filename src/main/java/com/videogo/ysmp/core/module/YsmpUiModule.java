/*
 * Forwards each call of the "UI" bridge module to the matching static method of YsmpUi, passing
 * the arguments and callback unchanged; YsmpUi does the work and answers the callback. Calls that
 * show something get the activity in front at call time, which is null when no activity is in
 * front.
 */
package com.videogo.ysmp.core.module;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ysmp.widget.YsmpUi;

/**
 * The mini programs' native dialogs, toasts, loading and pickers ("UI" module of the bridge).
 */
public class YsmpUiModule extends ReactContextBaseJavaModule {
    public final ReactApplicationContext reactContext;

    public YsmpUiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // The name under which the script side finds these methods; it must match the name the
        // scripts call.
        return "UI";
    }

    @Keep
    public void showAlert(ReadableMap args, Callback callback) {
        // Alerts, dialogs, loading, action sheets and pickers all take the current activity, which
        // is read anew on every call.
        YsmpUi.showAlert(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showInputDialog(ReadableMap args, Callback callback) {
        YsmpUi.showInputDialog(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showLoading(ReadableMap args, Callback callback) {
        YsmpUi.showLoading(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void hideLoading(ReadableMap args, Callback callback) {
        // Hiding needs no activity, so only the arguments and callback are passed on.
        YsmpUi.hideLoading(args, callback);
    }

    @Keep
    public void showToast(ReadableMap args, Callback callback) {
        // A toast gets the React application context rather than an activity, so this call does
        // not need an activity to be in front.
        YsmpUi.showToast(reactContext, args, callback);
    }

    @Keep
    public void showActionSheet(ReadableMap args, Callback callback) {
        YsmpUi.showActionSheet(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showCityPicker(ReadableMap args, Callback callback) {
        YsmpUi.showCityPicker(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showDatePicker(ReadableMap args, Callback callback) {
        YsmpUi.showDatePicker(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showTimePicker(ReadableMap args, Callback callback) {
        YsmpUi.showTimePicker(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showPicker(ReadableMap args, Callback callback) {
        YsmpUi.showPicker(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void showFullScreen(ReadableMap args, Callback callback) {
        // Full screen is shown on the current activity and undone by hideFullScreen, which, like
        // hideLoading, is given no activity.
        YsmpUi.showFullScreen(reactContext.getCurrentActivity(), args, callback);
    }

    @Keep
    public void hideFullScreen(ReadableMap args, Callback callback) {
        YsmpUi.hideFullScreen(args, callback);
    }
}
