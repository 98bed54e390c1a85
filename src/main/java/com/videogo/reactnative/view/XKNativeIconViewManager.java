/*
 * React Native view manager that exposes XKNativeIconView to JS and fills it with a native icon ad
 * from XkNativeAd. Each created view starts an ad load, and JS can request another through the
 * loadXKNativeAD command, which maps to id 1. Load results come back to this manager as the
 * XkNativeAdListener. The first received item is bound to the view and sets its title and icon,
 * and its title is sent to JS as an onxk_icon_title event. The view and size are single fields, so
 * with several instances, loads and events target the most recently created view.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.squareup.picasso.Picasso;
import com.videogo.adsdk.XunKaSdk;
import com.videogo.common.ActivityStack;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.xk.sup.XkNativeAd;
import com.xk.sup.bean.NativeData;
import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkNativeAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class XKNativeIconViewManager extends SimpleViewManager<XKNativeIconView> implements
        XkNativeAdListener {
    public static final String TAG = XKNativeIconViewManager.class.getSimpleName();

    public static final String REACT_CLASS = "XKNativeIconView";

    public static final int LOADXKNATIVEAD = 1;

    public static final String XKAD_ICON_ID = "YOUR_XK_ICON_AD_ID";

    public static final String XK_ICON_TITLE = "onxk_icon_title";

    public static final String LOADAD = "loadXKNativeAD";

    public static final String HEIGHT = "height";

    public static final String WIDTH = "width";

    public String adid = null;

    /**
     * Both view fields point to the view made by the latest createViewInstance: ad binding uses
     * xkIconView and events use xkNativeIconView's id.
     */
    public XKNativeIconView xkIconView = null;
    public ReactApplicationContext mContext;
    public Activity mActivity;
    public XKNativeIconView xkNativeIconView;
    /**
     * Set from JS props in dp; a zero in either one leaves the view's layout size unchanged.
     */
    public float width, height;
    public XkNativeAd xkNativeAd;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    public XKNativeIconViewManager(ReactApplicationContext reactContext) {
        super();
        this.mContext = reactContext;
    }

    @Override
    public XKNativeIconView createViewInstance(ThemedReactContext reactContext) {
        // Built with the stored application context rather than the themed context passed in.
        xkIconView = new XKNativeIconView(mContext);
        xkNativeIconView = xkIconView;
        // Loading starts here, so the size check in loadXKNativeAD sees whatever width and height
        // the fields held before.
        loadXKNativeAD();
        return xkIconView;
    }

    @Override
    public void receiveCommand(XKNativeIconView root, int commandId,
                               @Nullable ReadableArray args) {
        // Other command ids are ignored, and args is unused.
        if (commandId == LOADXKNATIVEAD) {
            loadXKNativeAD();
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandMap = new HashMap<>();
        commandMap.put(LOADAD, LOADXKNATIVEAD);
        return commandMap;

    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The title event reaches JS only under a registered name.
        Map<String, Object> events = new HashMap<>();
        // JS listens through the prop named onxk_icon_title, the same string as the event name.
        events.put(XK_ICON_TITLE, MapBuilder.of("registrationName", XK_ICON_TITLE));
        return events;
    }

    /**
     * 获取当前Activity，
     * @return 如果获取不到Activity，则取上下文的Activity
     */
    private Activity getCurrentActivity() {
        // An EZReactBizActivity on top of the stack wins. Otherwise the React context's current
        // activity is used, then the mActivity field.
        final Activity a = ActivityStack.getInstance().getCurrentActivity();
        if (a instanceof EZReactBizActivity) {
            return a;
        }
        Activity currentActivity = mContext.getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity;
        } else {
            return mActivity;
        }
    }

    /**
     * 加载原生广告视图
     */
    public void loadXKNativeAD() {
        // SDK init runs lazily, on any load that finds the SDK not yet loaded.
        if (!XunKaSdk.getInstance().isAdSdkLoaded()) {
            XunKaSdk.getInstance().init();
        }
        try {
            Log.d("XKNativeIconView", "loadXKNativeAD" + getCurrentActivity());
            // The size is applied only when both props are non-zero and the view already has
            // layout params; both values go through dip2px.
            if (width != 0 && height != 0 && xkIconView.getLayoutParams() != null) {
                xkIconView.getLayoutParams().width = CommonUtils.dip2px(mContext, width);
                xkIconView.getLayoutParams().height = CommonUtils.dip2px(mContext, height);
            }
            // Each load makes a new ad object with this manager as listener, replacing the one
            // held in the field.
            xkNativeAd = new XkNativeAd(getCurrentActivity(), XKAD_ICON_ID, 1, this);
            xkNativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactProp(name = "height")
    public void setHeight(XKNativeIconView view, float height) {
        this.height = height;
    }

    @ReactProp(name = "width")
    public void setWidth(XKNativeIconView view, float width) {
        this.width = width;
    }



    @Override
    public void OnAdClicked() {
        LogUtil.d("XKNativeIconView", "OnAdClicked");
    }

    @Override
    public void OnAdError(XkError xkError) {
        if (xkError != null)
            LogUtil.d("XKNativeIconView", xkError.toString());
    }

    @Override
    public void OnAdReceived(List<NativeData> list) {
        LogUtil.d("XKNativeIconView", "OnAdReceived");
        // Only the first item is used; a null or empty list, or a null first item, does nothing.
        if (list != null && list.size() > 0) {
            NativeData nativeData = list.get(0);
            if (nativeData != null) {
                if (nativeData.getTitle() != null) {
                    WritableMap event = new WritableNativeMap();
                    // The payload key is xk_icon_title, which differs from the event name
                    // onxk_icon_title.
                    event.putString("xk_icon_title", nativeData.getTitle());
                    jsEventEmitter(XK_ICON_TITLE, event);
                }
                nativeData.bindView(xkIconView);
                LogUtil.d("XKNativeIconView", "nativeData.getTitle()===" + nativeData.getTitle());
                LogUtil.d("XKNativeIconView", "nativeData.getIconUrl()===" + nativeData.getIconUrl());
                xkIconView.tv_title.setText(nativeData.getTitle());
                // Picasso loads the icon from its URL asynchronously into the view's image.
                Picasso.with(mContext).load(nativeData.getIconUrl()).into(xkIconView.iv_icon);
            }
        }
    }

    public void jsEventEmitter(String eventName, WritableMap params) {
        try {
            // Sent to the stored view's React tag; an exception from the bridge is printed and
            // dropped.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(xkNativeIconView.getId(), eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
