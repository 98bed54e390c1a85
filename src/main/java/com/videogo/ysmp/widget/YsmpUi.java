/*
 * Shows native alerts, input dialogs, loading indicators, toasts, action sheets, pickers and
 * full-screen React Native dialogs for calls from a JS bridge, and reports each result through a
 * React Native Callback. Each entry point first unwraps its arguments. When the map carries
 * appIdentify, the real arguments sit under "params" and the callback is used as given. Otherwise
 * the map itself holds the arguments, and most entry points wrap the callback with
 * CompatUtil.getDelegateCallback. Most UI work is posted to mainHandler inside
 * ExceptionHandler.wrap, so it runs in call order on the main thread and errors go to the
 * callback. showFullScreen and hideFullScreen share mDialogMap, keyed by closeKey.
 */
package com.videogo.ysmp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ysmp.R;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.core.ExceptionHandler;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.CompatUtil;
import com.videogo.ysmp.util.ParamUtil;
import com.videogo.ysmp.widget.selector.CityData;
import com.videogo.ysmp.widget.selector.EZBottomPickerView;
import com.videogo.ysmp.widget.selector.SelectCityDialog;
import com.videogo.ysmp.widget.selector.SelectDateDialog;
import com.videogo.ysmp.widget.selector.SelectTimeDialog;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class YsmpUi {

    /**
     * Holds the open full-screen dialogs keyed by their closeKey. In this class it is read and
     * written only inside runnables posted to mainHandler and in a dismiss listener, so those
     * accesses stay on the main thread even though HashMap is not synchronized.
     */
    public static Map<String, Dialog> mDialogMap = new HashMap<>();

    /**
     * Returns the raw Map type, so callers such as hideFullScreen must cast the values back to
     * Dialog.
     */
    public static Map getDialogMap() {
        return mDialogMap;
    }

    /**
     * A map that contains this key is treated as a bridge call, and its arguments are read from
     * the KEY_PARAMS entry instead of the top level.
     */
    public static final String KEY_APP_IDENTIFY = "appIdentify";
    public static final String KEY_PARAMS = "params";

    /**
     * Shows the alert without an input field; both overloads share the same builder logic below.
     */
    public static void showAlert(Activity activity, final ReadableMap actionParams,
                                 Callback callback) {
        showAlert(activity, actionParams, false, callback);
    }

    /**
     * Shows the same alert as showAlert with input mode on, so the confirm handler can read the
     * typed text through EzDialog.getInput.
     */
    public static void showInputDialog(Activity activity, final ReadableMap actionParams,
                                       Callback callback) {
        showAlert(activity, actionParams, true, callback);
    }

    public static void showAlert(final Activity activity, final ReadableMap actionParams,
                                 final boolean inputMode, final Callback callback) {
        // Bridge detection. For example, {appIdentify: "x", params: {title: "Hi"}} reads "Hi" from
        // the nested map, while {title: "Hi"} is read directly.
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        // Non-bridge callers get a delegate callback from CompatUtil. Bridge callers keep the
        // original callback.
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        // The dialog must be built on the main thread. ExceptionHandler.wrap receives the original
        // actionParams rather than the unwrapped params, together with the callback that will
        // receive errors.
        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, new Runnable() {
            @Override
            public void run() {
                // A null activity ends the call silently: the callback is never invoked on this
                // path.
                if (activity == null) {
                    return;
                }
                String title = ParamUtil.getStringWithEmptyDefault(params, "title");
                String content = ParamUtil.getStringWithEmptyDefault(params, "content");
                String gravity = ParamUtil.getStringWithEmptyDefault(params, "gravity");

                // The dialog is requested as non-cancelable, so it is meant to close through its
                // buttons, which report a key, and not through back or outside taps.
                EzDialog.Builder builder = new EzDialog.Builder(activity)
                        .setTitle(title).setMessage(content).setCancelable(false);
                // Only the exact value "left" changes message alignment. Any other value,
                // including empty, keeps the builder's default.
                if ("left".equals(gravity)) {
                    builder.setMessageGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                // The optional attachment button dismisses the dialog itself before it reports its
                // key as a success result.
                if (params.hasKey("attachmentBtn")) {
                    ReadableMap attachmentBtn = params.getMap("attachmentBtn");
                    final String key = ParamUtil.getStringWithEmptyDefault(attachmentBtn, "key");
                    String text = ParamUtil.getStringWithEmptyDefault(attachmentBtn, "text");
                    String colorText = ParamUtil.getStringWithEmptyDefault(attachmentBtn, "color");
                    // Falls back to this blue when the color string is empty, and passes it to
                    // ParamUtil.parseColor as the fallback for text that cannot be parsed.
                    int defaultColor = Color.parseColor("#108EE9");
                    int color = TextUtils.isEmpty(colorText) ? defaultColor : ParamUtil.parseColor(colorText, defaultColor);
                    builder.setSubButton(text, color, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putString("key", key);
                            CallHelper.callSucceed(writableMap, finalCallback);
                        }
                    });
                }
                // Buttons are placed by array index. Index 0 becomes BUTTON_NEGATIVE, index 1
                // becomes BUTTON_POSITIVE, and every later index maps to BUTTON_NEUTRAL. For
                // example, [a, b, c, d] gives a negative, b positive, and both c and d the neutral
                // slot.
                if (params.hasKey("commonBtns")) {
                    ReadableArray readableArray = params.getArray("commonBtns");
                    for (int i = 0; i < readableArray.size(); i++) {
                        // The key is captured as a final value in each iteration, so each button's
                        // listener reports its own key and not the last one.
                        final String keyItem = ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "key");
                        String textItem = ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "text");
                        String colorText = ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "color");
                        int defaultColor = Color.parseColor("#999999");
                        int colorInt = TextUtils.isEmpty(colorText) ? defaultColor : ParamUtil.parseColor(colorText, defaultColor);
                        int button = DialogInterface.BUTTON_NEUTRAL;
                        switch (i) {
                            case 0:
                                button = DialogInterface.BUTTON_NEGATIVE;
                                break;
                            case 1:
                                button = DialogInterface.BUTTON_POSITIVE;
                                break;
                        }
                        builder.setButton(button, textItem, colorInt, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WritableMap keyWritableMap = new WritableNativeMap();
                                keyWritableMap.putString("key", keyItem);
                                CallHelper.callSucceed(keyWritableMap, finalCallback);
                            }
                        }, true);
                    }
                }
                // customView embeds a ReactRootView that runs the "EZHybrid" component inside the
                // dialog, using the customView map plus public parameters as its initial
                // properties.
                if (params.hasKey("customView")) {
                    ReadableMap customView = params.getMap("customView");
                    final ReactRootView view = new ReactRootView(activity);
                    // 高度可指定
                    int height = -2;
                    if (customView.hasKey("height")) {
                        height = ParamUtil.dip2px(activity, (float) customView.getDouble("height"));
                    }
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    // 封装 rn 的参数
                    Bundle bundle = Arguments.toBundle(customView);
                    PubParamsInterface pubParams = YsmpConfig.getInstance().getPubParams();
                    bundle.putString("host", pubParams.getHost());
                    bundle.putString("sessionId", pubParams.getSessionId());
                    bundle.putString("clientType", pubParams.getClientType());
                    bundle.putString("clientVersion", pubParams.getClientVersion());
                    bundle.putString("netType", pubParams.getNetType());
                    // Uses the shared ReactInstanceManager from EZReactContextManager, so the
                    // embedded view runs in the app's existing React Native instance.
                    view.startReactApplication(
                            EZReactContextManager.getReactNativeHost().getReactInstanceManager(),
                            "EZHybrid",
                            bundle);

                    builder.setRnView(view);

                    // On dismissal the root view is detached from whatever parent holds it and its
                    // React application is unmounted, so the component does not stay mounted after
                    // the dialog closes.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            ViewParent parent = view.getParent();
                            if (parent instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) parent;
                                viewGroup.removeView(view);
                            }
                            view.unmountReactApplication();
                        }
                    });
                }
                // Input mode is applied whether or not editText is given; editText only adds
                // configuration on top.
                builder.setInputMode(inputMode);
                // maxTextLen and minTextLen default to 0 when absent. The keyboard opens only when
                // "keyboard" is exactly the string "1".
                if (params.hasKey("editText")) {
                    ReadableMap editText = params.getMap("editText");
                    String hint = ParamUtil.getStringWithEmptyDefault(editText, "hint");
                    String inputText = ParamUtil.getStringWithEmptyDefault(editText, "text");
                    String regex = ParamUtil.getStringWithEmptyDefault(editText, "regex");
                    int maxLen = ParamUtil.getIntWithDefaultValue(editText, "maxTextLen", 0);
                    int minLen = ParamUtil.getIntWithDefaultValue(editText, "minTextLen", 0);
                    boolean password = ParamUtil.getBoolean(editText, "isPassword");
                    boolean showKeyboard = "1".equals(ParamUtil.getStringWithEmptyDefault(editText, "keyboard"));
                    builder.setInputConfig(regex, maxLen, minLen, hint, inputText, password, showKeyboard);
                }
                // Confirm and cancel buttons are added only when both maps are present. A lone
                // confirmBtn or cancelBtn is ignored.
                if (params.hasKey("cancelBtn") && params.hasKey("confirmBtn")) {
                    final ReadableMap okBtn = params.getMap("confirmBtn");
                    final ReadableMap cancelBtn = params.getMap("cancelBtn");
                    // Button labels fall back to the app's localized confirm and cancel strings
                    // taken from the application resources.
                    String okBtnText = ParamUtil.getStringWithDefaultValue(okBtn, "text", YsmpConfig.getInstance().getApplication().getResources().getString(R.string.ysmp_confirm));
                    String cancelBtnText = ParamUtil.getStringWithDefaultValue(cancelBtn, "text", YsmpConfig.getInstance().getApplication().getResources().getString(R.string.ysmp_cancel));
                    // These color defaults go through the one-argument parseColor, which has no
                    // explicit fallback like the other buttons use.
                    String okBtnColor = ParamUtil.getStringWithDefaultValue(okBtn, "color", "#f37f4c");
                    String cancelBtnColor = ParamUtil.getStringWithDefaultValue(cancelBtn, "color", "#333");
                    builder.setPositiveButton(okBtnText, ParamUtil.parseColor(okBtnColor), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WritableMap map = new WritableNativeMap();
                            // The confirm result carries the button's key plus the current input
                            // text. This relies on the listener's DialogInterface being the
                            // EzDialog itself.
                            map.putString("key", okBtn.getString("key"));
                            map.putString("text", ((EzDialog) dialog).getInput());

                            CallHelper.callSucceed(map, finalCallback);
                        }
                    }).setNegativeButton(cancelBtnText, ParamUtil.parseColor(cancelBtnColor), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WritableMap map = new WritableNativeMap();
                            // Cancel is still reported as a success carrying the cancel key, not
                            // through CallHelper.cancel, and it returns no input text.
                            map.putString("key", cancelBtn.getString("key"));
                            CallHelper.callSucceed(map, finalCallback);
                        }
                    }).setCancelable(false);
                }
                builder.show();
            }
        }));
    }

    /**
     * Handler on the main looper. Runnables posted by the methods below run in the order they were
     * posted, which lets a hideFullScreen sent after showFullScreen find the dialog that was
     * registered.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * No-op callback for the overloads that take no callback, so CallHelper always receives a
     * non-null callback from them.
     */
    public static Callback CALLBACK = new Callback() {
        @Override
        public void invoke(Object... args) {
        }
    };
    /**
     * Empty parameter map for hideLoading(). It has no appIdentify key and is passed only to
     * ExceptionHandler.wrap.
     */
    public static ReadableMap MAP = new WritableNativeMap();

    public static void showLoading(Activity activity, final ReadableMap actionParams) {
        showLoading(activity, actionParams, CALLBACK);
    }

    /**
     * Success is reported right away, before the loading view is actually shown. The callback is
     * used as given, without the delegate wrapper.
     */
    public static void showLoading(final Activity activity, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;

        CallHelper.callSucceed(callback);
        mainHandler.post(ExceptionHandler.wrap(actionParams, callback, () -> {
            if (activity == null) return;

            String title = "";
            // When both keys are present, title is read last and wins. For example, {content: "A",
            // title: "B"} shows "B".
            if (params.hasKey("content")) {
                title = params.getString("content");
            }
            if (params.hasKey("title")) {
                title = params.getString("title");
            }
            // An empty or missing text shows the plain loading indicator without a label.
            if (TextUtils.isEmpty(title)) {
                EzLoading.show(activity);
            } else {
                EzLoading.show(activity, title);
            }
        }));
    }

    public static void hideLoading() {
        hideLoading(MAP, CALLBACK);
    }

    /**
     * Success is reported before the dismissal is posted, so the caller is told the loading was
     * hidden before it actually disappears.
     */
    public static void hideLoading(@Nullable final ReadableMap actionParams, @Nullable Callback callback) {
        CallHelper.callSucceed(callback);
        mainHandler.post(ExceptionHandler.wrap(actionParams, callback, () -> EzLoading.dismiss()));
    }

    public static void showToast(Context context, final ReadableMap actionParams) {
        showToast(context, actionParams, CALLBACK);
    }

    /**
     * Unlike the other methods, the toast is shown on the calling thread without going through
     * mainHandler, and success is reported first.
     */
    public static void showToast(Context context, final ReadableMap actionParams,
                                 final Callback callback) {
        CallHelper.callSucceed(callback);
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;

        String content = ParamUtil.getStringWithEmptyDefault(params, "content");
        // Duration comes from "time" and defaults to 2000. The value is passed unchanged to
        // EzToast.show.
        int duration = ParamUtil.getIntWithDefaultValue(params, "time", 2000);
        EzToast.show(context, content, duration);
    }

    /**
     * Shows a menu of commonBtns with an optional cancel entry. A tap reports the item's key, and
     * cancelling reports either the cancelBtn key or a cancel result.
     */
    public static void showActionSheet(Activity activity, final ReadableMap actionParams,
                                       final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, () -> {
            String title = ParamUtil.getStringWithEmptyDefault(params, "title");
            String content = ParamUtil.getStringWithEmptyDefault(params, "content");

            ReadableArray readableArray = params.getArray("commonBtns");
            // A missing or empty button list ends the call without showing anything and without
            // invoking the callback.
            if (readableArray == null || readableArray.size() == 0) {
                return;
            }
            // items is index-aligned with commonBtns, so the position passed to onSelect maps
            // directly back to the button's key.
            final SelectMenuDialog.Item[] items = new SelectMenuDialog.Item[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                items[i] = new SelectMenuDialog.Item(
                        ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "key"),
                        ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "text"),
                        ParamUtil.getStringWithEmptyDefault(readableArray.getMap(i), "textColor"));
            }
            // cancel stays null when no cancelBtn is given. The cancel listener below checks this
            // to choose between a key result and a cancel result.
            final SelectMenuDialog.Item cancel = params.hasKey("cancelBtn") ? new SelectMenuDialog.Item(
                    ParamUtil.getStringWithEmptyDefault(params.getMap("cancelBtn"), "key"),
                    ParamUtil.getStringWithEmptyDefault(params.getMap("cancelBtn"), "text"),
                    ParamUtil.getStringWithEmptyDefault(params.getMap("cancelBtn"), "textColor")) : null;
            SelectMenuDialog dialog = new SelectMenuDialog(activity,
                    true,
                    title,
                    items,
                    cancel,
                    new SelectMenuDialog.OnSelectListener() {
                        @Override
                        public void onSelect(final SelectMenuDialog dialog, final int position) {
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putString("key", items[position].key);
                            CallHelper.callSucceed(writableMap, finalCallback);
                        }
                    });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // With a configured cancelBtn, cancelling is reported as a success carrying
                    // that key. Without one, CallHelper.cancel reports a cancellation.
                    if (cancel != null) {
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putString("key", cancel.key);
                        CallHelper.callSucceed(writableMap, finalCallback);
                        return;
                    }
                    CallHelper.cancel(finalCallback);
                }
            });
            dialog.setContent(content);
            dialog.show();
        }));
    }

    /**
     * Shows a province/city/district selector. It reports the three names and the district's
     * numeric id, or a cancel result.
     */
    public static void showCityPicker(final Context context, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, new Runnable() {
            @Override
            public void run() {
                boolean showLocation = ParamUtil.getBoolean(params, "showLocation");
                boolean showDistrict = ParamUtil.getBoolean(params, "showDistrict");
                String title = ParamUtil.getStringWithEmptyDefault(params, "title");
                String[] citySelect = null;
                if (params.hasKey("selected")) {
                    ReadableArray readableArray = params.getArray("selected");
                    if (readableArray != null) {
                        // The preselection always has three slots: province, city and district. A
                        // shorter "selected" array leaves the remaining slots null.
                        citySelect = new String[3];
                        for (int i = 0; i < readableArray.size(); i++) {
                            citySelect[i] = readableArray.getString(i);
                        }
                    }
                }

                SelectCityDialog selectCityDialog = new SelectCityDialog(context, title, citySelect, showLocation, showDistrict, new SelectCityDialog.OnSelectListener() {
                    @Override
                    public void onCanceled() {
                        CallHelper.cancel(finalCallback);
                    }

                    @Override
                    public void onSelect(final SelectCityDialog dialog, final CityData province, final CityData city, final CityData region) {
                        WritableArray writableArray = new WritableNativeArray();
                        writableArray.pushString(province.getName());
                        writableArray.pushString(city.getName());
                        writableArray.pushString(region.getName());
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putArray("location", writableArray);
                        writableMap.putInt("cityId", Integer.valueOf(region.getCityId()));
                        CallHelper.callSucceed(writableMap, finalCallback);
                    }
                });
                selectCityDialog.show();
            }
        }));
    }

    /**
     * Returns the selected date parts as a string array. A null context ends the call before
     * anything is posted, and the callback is never invoked.
     */
    public static void showDatePicker(final Context context, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        if (context == null) {
            return;
        }
        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, new Runnable() {
            @Override
            public void run() {
                String title = ParamUtil.getStringWithEmptyDefault(params, "title");
                String subTitle = ParamUtil.getStringWithEmptyDefault(params, "subtitle");
                String[] defaultSelected = null;
                if (params.hasKey("selected")) {
                    ReadableArray readableArray = params.getArray("selected");
                    if (readableArray != null) {
                        defaultSelected = new String[readableArray.size()];
                        for (int i = 0; i < readableArray.size(); i++) {
                            defaultSelected[i] = readableArray.getString(i);
                        }

                    }
                }


                SelectDateDialog selectDateDialog = new SelectDateDialog(context, title, subTitle, defaultSelected, new SelectDateDialog.OnDateSelectListener() {
                    // One-shot guard. onSelect clears it before calling dismiss, so if dismissing
                    // the dialog then fires onCanceled, no cancel result follows the success. A
                    // repeated cancel is also reported only once.
                    private boolean isNeedCallback = true;

                    @Override
                    public void onCanceled() {
                        if (isNeedCallback) {
                            CallHelper.cancel(finalCallback);
                            isNeedCallback = false;
                        }
                    }

                    @Override
                    public void onSelect(final SelectDateDialog dialog, final String[] selected) {
                        WritableArray writableArray = new WritableNativeArray();
                        for (int i = 0; i < selected.length; i++) {
                            writableArray.pushString(selected[i]);
                        }
                        CallHelper.callSucceed(writableArray, finalCallback);
                        isNeedCallback = false;
                        dialog.dismiss();
                    }
                });
                selectDateDialog.show();
            }
        }));
    }

    /**
     * Generic bottom picker fed by the "data" array. type defaults to 1 and column to 2, and their
     * values are passed through to EZBottomPickerView.
     */
    public static void showPicker(final Context context, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        if (context == null) {
            return;
        }
        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, new Runnable() {
            @Override
            public void run() {
                String title = ParamUtil.getStringWithEmptyDefault(params, "title");
                String subTitle = ParamUtil.getStringWithEmptyDefault(params, "subtitle");
                int type = ParamUtil.getIntWithDefaultValue(params, "type", 1);
                int column = ParamUtil.getIntWithDefaultValue(params, "column", 2);
                // 不支持 type = 0 且 column = 1 的组合,报参数错误.
                if (type == 0 && column == 1) {
                    CallHelper.paramsError("type = 0 && column = 1 is not allowed", finalCallback);
                    return;
                }
                String[] defaultSelected = null;
                if (params.hasKey("selected")) {
                    ReadableArray readableArray = params.getArray("selected");
                    if (readableArray != null) {
                        defaultSelected = new String[readableArray.size()];
                        for (int i = 0; i < readableArray.size(); i++) {
                            defaultSelected[i] = readableArray.getString(i);
                        }
                    }
                }
                // "data" is converted to a JSONArray for the picker. A JSONException is reported
                // through ExceptionHandler, and no picker is shown.
                ReadableArray data = params.getArray("data");
                boolean loop = ParamUtil.getBoolean(params, "loop");
                JSONArray jsonArray;
                try {
                    jsonArray = ParamUtil.convertArrayToJson(data);
                } catch (JSONException e) {
                    ExceptionHandler.handleException(actionParams, e, finalCallback);
                    return;
                }
                EZBottomPickerView bottomPickerView = new EZBottomPickerView(context,
                        loop,
                        title,
                        subTitle,
                        type,
                        column,
                        defaultSelected,
                        jsonArray,
                        new EZBottomPickerView.OnItemSelectListener() {
                            // Same one-shot guard as the date picker: a success followed by the
                            // dismiss-triggered cancel yields only the success result.
                            private boolean isNeedCallback = true;

                            @Override
                            public void onCanceled() {
                                if (isNeedCallback) {
                                    CallHelper.cancel(finalCallback);
                                    isNeedCallback = false;
                                }
                            }

                            @Override
                            public void onSelect(final EZBottomPickerView bottomPickerView, final String[] selected) {
                                WritableArray writableArray = new WritableNativeArray();
                                for (int i = 0; i < selected.length; i++) {
                                    writableArray.pushString(selected[i]);
                                }
                                CallHelper.callSucceed(writableArray, finalCallback);
                                isNeedCallback = false;
                                bottomPickerView.dismiss();
                            }
                        });
                bottomPickerView.show();
            }
        }));
    }

    /**
     * timeType defaults to 0 and is handed to SelectTimeDialog. This method has no null-context
     * check, unlike the date and generic pickers.
     */
    public static void showTimePicker(final Context context, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;
        final Callback finalCallback = isBridgeCall ? callback : CompatUtil.getDelegateCallback(callback);

        mainHandler.post(ExceptionHandler.wrap(actionParams, finalCallback, new Runnable() {
            @Override
            public void run() {
                String title = ParamUtil.getStringWithEmptyDefault(params, "title");
                String subTitle = ParamUtil.getStringWithEmptyDefault(params, "subtitle");
                int timeType = ParamUtil.getIntWithDefaultValue(params, "timeType", 0);
                String[] defaultSelected = null;
                if (params.hasKey("selected")) {
                    ReadableArray readableArray = params.getArray("selected");
                    if (readableArray != null) {
                        defaultSelected = new String[readableArray.size()];
                        for (int i = 0; i < readableArray.size(); i++) {
                            defaultSelected[i] = readableArray.getString(i);
                        }
                    }
                }

                SelectTimeDialog selectTimeDialog = new SelectTimeDialog(context, title, subTitle, timeType, defaultSelected, new SelectTimeDialog.OnTimeSelectListener() {
                    // One-shot guard: onSelect clears the flag before dismissing, so a cancel
                    // fired by that dismissal is not reported after the success.
                    private boolean isNeedCallback = true;

                    @Override
                    public void onCanceled() {
                        if (isNeedCallback) {
                            CallHelper.cancel(finalCallback);
                            isNeedCallback = false;
                        }
                    }

                    @Override
                    public void onSelect(final SelectTimeDialog dialog, final String[] selected) {
                        WritableArray writableArray = new WritableNativeArray();
                        for (int i = 0; i < selected.length; i++) {
                            writableArray.pushString(selected[i]);
                        }
                        CallHelper.callSucceed(writableArray, finalCallback);
                        isNeedCallback = false;
                        dialog.dismiss();
                    }
                });
                selectTimeDialog.show();
            }
        }));
    }

    /**
     * Opens an RnFullBizDialog for the biz and entry named in "content". Success is reported only
     * when the dialog is dismissed. The callback is used as given, and a null activity returns
     * before anything is posted.
     */
    public static void showFullScreen(final Activity activity, final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;

        if (activity == null) {
            return;
        }

        mainHandler.post(ExceptionHandler.wrap(actionParams, callback, new Runnable() {
            @Override
            public void run() {
                ReadableMap content = params.getMap("content");
                String bizName = ParamUtil.getStringWithEmptyDefault(content, "biz");
                String entryName = ParamUtil.getStringWithEmptyDefault(content, "entry");
                // Both biz and entry must be non-empty. Otherwise a params error is reported and
                // no dialog is created.
                if (TextUtils.isEmpty(bizName) || TextUtils.isEmpty(entryName)) {
                    CallHelper.paramsError("biz and entry is not available", callback);
                    return;
                }

                final String closeKey = ParamUtil.getStringWithEmptyDefault(content, "closeKey");
                Dialog dialog = new RnFullBizDialog(activity, content);
                dialog.setCancelable(false);
                // On dismissal, success is reported and the closeKey entry is dropped if it still
                // refers to this dialog, so the map never keeps a dismissed dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        CallHelper.callSucceed(callback);
                        // The identity check matters when a closeKey is reused. If a newer dialog
                        // has replaced the map entry, dismissing the older dialog leaves the newer
                        // entry in place.
                        if (!TextUtils.isEmpty(closeKey) && getDialogMap().get(closeKey) == dialog) {
                            getDialogMap().remove(closeKey);
                        }
                    }
                });
                dialog.show();
                // The dialog is registered only after show() and only with a non-empty closeKey. A
                // dialog without a closeKey cannot be closed through hideFullScreen. Reusing a key
                // replaces the old entry without dismissing the old dialog.
                if (!TextUtils.isEmpty(closeKey)) {
                    getDialogMap().put(closeKey, dialog);
                }
            }
        }));
    }

    /**
     * Success is reported immediately, before the lookup and dismissal happen on the main thread.
     * The dismissed dialog's own listener separately reports success to the callback given to
     * showFullScreen.
     */
    public static void hideFullScreen(final ReadableMap actionParams, final Callback callback) {
        boolean isBridgeCall = actionParams.hasKey(KEY_APP_IDENTIFY);
        final ReadableMap params = isBridgeCall ? actionParams.getMap(KEY_PARAMS) : actionParams;

        CallHelper.callSucceed(callback);
        mainHandler.post(ExceptionHandler.wrap(actionParams, callback, new Runnable() {
            @Override
            public void run() {
                String key = "";
                // A missing or null params map leaves the key as "", and no dialog is ever
                // registered under an empty key.
                if (params != null && params.hasKey("closeKey")) {
                    key = params.getString("closeKey");
                }
                // A key with no dialog yields null, so only the removal below takes place.
                Dialog dialog = (Dialog) getDialogMap().get(key);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // The entry is removed even when the dialog was already hidden or missing, so a
                // key never outlives a hide request.
                getDialogMap().remove(key);
            }
        }));
    }
}
