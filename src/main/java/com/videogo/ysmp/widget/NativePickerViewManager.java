/*
 * Exposes NativePickerView to React Native under the name YSRNPickerView. The bridge calls
 * createViewInstance to build each picker and the @ReactProp setters to pass type, column, data
 * and selected from JS. When the user picks, the view's select listener packs the chosen strings
 * into an event that jsEventEmitter sends to JS as onSelected, keyed by the view's id. Event names
 * come from the ReactEvents enum, which getExportedCustomDirectEventTypeConstants turns into
 * registration entries.
 */
package com.videogo.ysmp.widget;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.ysmp.widget.selector.NativePickerView;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NativePickerViewManager extends SimpleViewManager<NativePickerView> {
    public final static String REACT_CLASS = "YSRNPickerView";
    public static final String TAG = "NativePickerViewManager";
    public ReactApplicationContext mContext;

    /**
     * Each constant's eventName is both the native event name and the JS prop that receives it.
     */
    public enum ReactEvents {
        ON_SELECTED("onSelected");
        public String eventName;

        ReactEvents(String eventName) {
            this.eventName = eventName;
        }
    }

    public NativePickerViewManager(ReactApplicationContext mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        Map<String, Object> map = new HashMap<>();
        map.put("registrationName", "onSelected");
        return map;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> bubblingEventMap = new HashMap<>();
        // Example: ON_SELECTED yields the entry "onSelected" -> {registrationName: "onSelected"},
        // so a JS onSelected prop receives the event.
        for (ReactEvents value : ReactEvents.values()) {
            String eventName = value.eventName;
            bubblingEventMap.put(eventName, MapBuilder.of("registrationName", eventName));
        }
        return bubblingEventMap;
    }

    private Activity getCurrentActivity() {
        return mContext.getCurrentActivity();
    }

    private boolean isFinishing() {
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    private void jsEventEmitter(View view, String eventName, WritableMap event) {
        try {
            // Targets the view by its id; any exception is printed and dropped, so a failed send
            // never reaches the picker's listener.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When JS omits or clears the prop, React Native applies the default: type 1 here, column 2
     * below.
     */
    @ReactProp(defaultInt = 1, name = "type")
    public void setType(NativePickerView view, int type) {
        view.setType(type);
    }

    @ReactProp(defaultInt = 2, name = "column")
    public void setColumn(NativePickerView view, int column) {
        view.setColumn(column);
    }

    @ReactProp(name = "data")
    public void setData(NativePickerView view, ReadableArray data) {
        // Applied through the view's message queue rather than inline; if the view is not yet
        // attached, Android holds the runnable until it is.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setData(data);
            }
        });
    }

    @ReactProp(name = "selected")
    public void setSelected(NativePickerView view, ReadableArray selected) {
        // A null array is ignored, leaving the current selection; otherwise each entry is read as
        // a string, e.g. ["a","b"] becomes a two-element String[].
        if (selected != null) {
            String[] temp = new String[selected.size()];
            for (int i = 0; i < selected.size(); i++) {
                temp[i] = selected.getString(i);
            }
            view.setSelected(temp);
        }
    }

    @Override
    public NativePickerView createViewInstance(ThemedReactContext reactContext) {
        NativePickerView view = new NativePickerView(mContext);
        view.setOnSelectListener(new NativePickerView.OnSelectListener() {
            @Override
            public void onSelect(String[] values) {
                // The chosen values become {ret: [...]}; picking "a" and "b" emits {ret:
                // ["a","b"]}.
                WritableArray ret = new WritableNativeArray();
                for (String value : values) {
                    ret.pushString(value);
                }
                WritableMap map = new WritableNativeMap();
                map.putArray("ret", ret);
                jsEventEmitter(view, ReactEvents.ON_SELECTED.eventName, map);
            }
        });
        return view;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
