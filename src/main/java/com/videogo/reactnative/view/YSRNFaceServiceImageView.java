/*
 * React Native view manager that exposes FaceServiceImageView to JS as YSRNFaceServiceImageView
 * and passes its info prop to the view as a JSON string. Views are built with the application
 * context kept from construction, not the themed context React Native supplies.
 */
package com.videogo.reactnative.view;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.videogo.common.ActivityStack;
import com.videogo.util.JsonUtils;

public class YSRNFaceServiceImageView extends SimpleViewManager<FaceServiceImageView> {
    public static final String REACT_CLASS = "YSRNFaceServiceImageView";
    public static final String TAG = "com.videogo.reactnative.view.YSRNFaceServiceImageView";
    public ReactApplicationContext mContext;

    public YSRNFaceServiceImageView(ReactApplicationContext reactContext) {
        super();
        this.mContext = reactContext;
    }


    /**
     * Prefers the top of the app's activity stack and falls back to the React context's current
     * activity, so the result may be null.
     */
    private Activity getCurrentActivity() {
        final Activity a = ActivityStack.getInstance().getCurrentActivity();
        if (a != null) {
            return a;
        }
        return mContext.getCurrentActivity();
    }

    private boolean isFinishing() {
        // A missing activity counts as finishing; the activity is looked up twice, so the two
        // checks can see different activities.
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    @Override
    public FaceServiceImageView createViewInstance(ThemedReactContext reactContext) {
        return new FaceServiceImageView(mContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @ReactProp(name = "info")
    public void setInfo(FaceServiceImageView faceServiceImageView, ReadableMap info) {
        // The map reaches the view as a JSON string; a null map leaves the view untouched.
        if (info == null) {
            return;
        }
        faceServiceImageView.setInfo(JsonUtils.toJson(info.toHashMap()));
    }
}
