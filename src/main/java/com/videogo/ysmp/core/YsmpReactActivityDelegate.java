/*
 * Adapts React Native's ReactActivityDelegate to YsmpReactActivity. It uses the process-wide
 * YsmpReactNativeHost singleton as its host and passes the activity's enriched launch params to
 * React as launch options. It keeps the root view it creates so the activity can read its tag and
 * replace its props, and its lifecycle overrides only forward to the base class.
 */
package com.videogo.ysmp.core;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

import java.lang.reflect.Constructor;

import javax.annotation.Nullable;

/**
 * A delegate that handles React Native life-cycle events for a {@link YsmpReactActivity}.
 */
public class YsmpReactActivityDelegate extends ReactActivityDelegate {
    public  YsmpReactNativeHost reactNativeHost;
    public  YsmpReactActivity activity = null;
    public  ReactRootView rootView = null;

    public YsmpReactActivityDelegate(YsmpReactActivity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
    }

    /**
     * Caches the singleton on first use. If YsmpReactNativeHost.init has not run, getInstance
     * gives null and the lookup repeats on the next call.
     */
    public final YsmpReactNativeHost obtainReactNativeHost(){
        if(reactNativeHost == null){
            this.activity.getApplication();
            this.reactNativeHost = YsmpReactNativeHost.getInstance();
        }
        return this.reactNativeHost;
    }

    @Override
    public ReactRootView createRootView(){
        try {
            // Tries EZReactBaseView through its Context constructor by reflection; any failure,
            // such as the class or constructor being absent, falls back to a plain ReactRootView.
            // rootView stays null until the base loadApp calls this method.
            Class<?> aClass = Class.forName("com.videogo.ezhybridnativesdk.EZReactBaseView");
            Constructor<?> constructor = aClass.getConstructor(Context.class);
            rootView = (ReactRootView)constructor.newInstance(this.activity);
        }catch (Exception e){
            rootView = super.createRootView();
        }
        return rootView;
    }

    public ReactRootView getRootView(){
        return rootView;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return obtainReactNativeHost();
    }

    @Nullable
    @Override
    public Bundle getLaunchOptions() {return activity.getLaunchParams();}

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
