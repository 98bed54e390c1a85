/*
 * Exposes ScaleMapView to React Native as RNRobotDrawBoardView. Props from JavaScript are copied
 * onto the view, one command clears its canvas, one direct event, onSelected, is exported, and one
 * bubbling event, onVideoStartPlay, is exported. The data prop is unpacked key by key into a Data
 * bean, with -1 for a missing number and null for a missing mapData, and handed to the view in a
 * single setData call. Each view gets its click listener in addEventEmitters.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.common.ActivityStack;
import com.videogo.reactnative.bean.Data;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NativeMapViewManager extends SimpleViewManager<ScaleMapView> {
    public final static String TAG = NativeMapViewManager.class.getSimpleName();
    public static final int SWEEP_ROBOT_MAP_REBUILD = 1;
    public ReactApplicationContext mContext;
    public static final String REACT_CLASS = "RNRobotDrawBoardView";
    public int minx, miny;

    /**
     * Prefers the activity on ActivityStack and falls back to the React context's current
     * activity.
     */
    private Activity getCurrentActivity() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null)
            activity = mContext.getCurrentActivity();
        return activity;

    }

    private boolean isFinishing() {
        // Reports true when neither source has an activity.
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    private void jsEventEmitter(View view, String eventName, WritableMap eventMap) {
        LogUtil.d(TAG, "jsEventEmitter:" + eventName);
        try {
            // Failures such as a missing JS module are printed and dropped.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    view.getId(),
                    eventName,
                    eventMap
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each constant's eventName is exported as a direct event, so adding a constant exports a new
     * event.
     */
    public enum ReactEvents {
        ON_SELECTED("onSelected");
        public String eventName;

        ReactEvents(String eventName) {
            this.eventName = eventName;
        }
    }

    public NativeMapViewManager(ReactApplicationContext context) {
        mContext = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void addEventEmitters(final ThemedReactContext reactContext, final ScaleMapView scaleMapView) {
        super.addEventEmitters(reactContext, scaleMapView);

        // Each view gets its own listener instance.
        scaleMapView.setOnClickListener(new NativeMapViewManager$1(this));
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registered for the bubbled phase under the same name it uses in JavaScript.
        Map<String, Object> bubblingEventMap = new HashMap<>();
        bubblingEventMap.put("onVideoStartPlay",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoStartPlay")));
        return bubblingEventMap;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> events = new HashMap<>();
        for (ReactEvents event : ReactEvents.values()) {
            events.put(event.eventName, MapBuilder.of("registrationName", event.eventName));
        }
        return events;
    }

    public boolean getMapBoolean(ReadableMap readableMap, String name) {
        // A missing key reads as false.
        if (readableMap.hasKey(name)) {
            return readableMap.getBoolean(name);
        }
        return false;
    }

    public double getMapFloat(ReadableMap readableMap, String name) {
        // A missing key gives -1, which cannot be told apart from a real -1.
        if (readableMap.hasKey(name)) {
            return readableMap.getDouble(name);
        }
        return -1;
    }

    public int getMapInt(ReadableMap readableMap, String name) {
        // A missing key gives -1, the same as getMapFloat.
        if (readableMap.hasKey(name)) {
            return readableMap.getInt(name);
        }
        return -1;
    }

    public String getMapString(ReadableMap readableMap, String name) {
        if (readableMap.hasKey(name)) {
            return readableMap.getString(name);
        }
        return null;
    }

    @ReactProp(name = "data")
    public void setData(ScaleMapView scaleMapView, ReadableMap data) {
        Data mData = new Data();
        // A null map returns before touching the view, so the view keeps its earlier data.
        if (data == null) return;
        Log.e(TAG, "setData,");
        // Example: a map holding only w=200 and h=100 gives W 200 and H 100, -1 for every other
        // number and a null mapData.
        mData.setIncOrFull(getMapInt(data, "incOrFull"));
        mData.setCurFrame(getMapInt(data, "curFrame"));
        mData.setTaskId(getMapInt(data, "taskId"));
        mData.setW(getMapInt(data, "w"));
        mData.setTotalFrames(getMapInt(data, "totalFrames"));
        mData.setX(getMapInt(data, "x"));
        mData.setY(getMapInt(data, "y"));
        mData.setH(getMapInt(data, "h"));
        mData.setChargerx(getMapInt(data, "chargerx"));
        mData.setChargery(getMapInt(data, "chargery"));
        mData.setSwpx(getMapInt(data, "swpx"));
        mData.setSwpy(getMapInt(data, "swpy"));
        mData.setMapData(getMapString(data, "mapData"));

        scaleMapView.setData(mData);
    }

    @ReactProp(name = "height")
    public void setHeight(ScaleMapView scaleMapView, float height) {
        scaleMapView.setHeight(height);
    }

    @ReactProp(name = "width")
    public void setWidth(ScaleMapView scaleMapView, float width) {
        scaleMapView.setWidth(width);
    }

    /**
     * When the prop is unset or removed, React Native passes defaultInt 1. The same holds for
     * pileStatus and robotStatus.
     */
    @ReactProp(name = "mapType", defaultInt = 1)
    public void setMapType(ScaleMapView scaleMapView, int mapType) {
        scaleMapView.setMapType(mapType);
    }

    @ReactProp(name = "pileStatus", defaultInt = 1)
    public void setPileStatus(ScaleMapView scaleMapView, int PileStatus) {
        scaleMapView.setPileStatus(PileStatus);
    }

    @ReactProp(name = "robotStatus", defaultInt = 1)
    public void setRobotStatus(ScaleMapView scaleMapView, int RobotStatus) {
        scaleMapView.setRobotStatus(RobotStatus);
    }

    @ReactProp(name = "scaleEnable")
    public void setscaleEnable(ScaleMapView scaleMapView, boolean scaleEnable) {
        scaleMapView.setScaleEnable(scaleEnable);
    }

    @ReactProp(name = "color")
    public void setColor(ScaleMapView scaleMapView, ReadableMap params) {
        // A null map leaves the view's colour map as it was. Otherwise every key is copied with
        // its value read as a string.
        if (params != null) {
            ReadableMapKeySetIterator it = params.keySetIterator();
            HashMap<String, String> hashMap = new HashMap<>();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                String value = params.getString(key);
                hashMap.put(key, value);
            }
            scaleMapView.setColorMap(hashMap);
        }
    }

    @ReactProp(name = "showPathEnable")
    public void setShowPathEnable(ScaleMapView scaleMapView, boolean showPathEnable) {
        scaleMapView.setshowPathEnable(showPathEnable);
    }

    @ReactProp(name = "pointToSweepEnable")
    public void setPointToSweepEnable(ScaleMapView scaleMapView, boolean pointToSweepEnable) {
        scaleMapView.setPointToSweepEnable(pointToSweepEnable);
    }

    @ReactProp(name = "editEnable")
    public void setEditEnable(ScaleMapView scaleMapView, boolean editEnable) {
        scaleMapView.setEditEnable(editEnable);
    }

    @ReactProp(name = "targetPoint")
    public void settargetPoint(ScaleMapView scaleMapView, int type) {
        scaleMapView.setTargetPoint(type);
    }

    @Override
    public ScaleMapView createViewInstance(ThemedReactContext themedReactContext) {
        // Built with the application context kept by the constructor, not the themed context.
        return new ScaleMapView(mContext);
    }

    @Override
    public void receiveCommand(ScaleMapView view, int commandType, @Nullable ReadableArray args) {
        Log.d(TAG, "receiveCommand(),commandId:" + commandType);
        // Only the map-rebuild command exported in getCommandsMap is handled; other ids are
        // ignored.
        switch (commandType) {
            // Id 1 is the value exported as "sweepRobotMapRebuild" in getCommandsMap.
            case SWEEP_ROBOT_MAP_REBUILD:
                LogUtil.d(TAG, "receiveCommand(),SWEEP_ROBOT_MAP_REBUILD:清空画布");
                view.mapRebuild();
                break;
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Log.d(TAG, "getCommandsMap()");
        // JavaScript looks up a command by this name to get the id that receiveCommand switches
        // on.
        Map<String, Integer> baseMap = new HashMap<>();
        baseMap.put("sweepRobotMapRebuild", SWEEP_ROBOT_MAP_REBUILD);
        return baseMap;
    }
}
