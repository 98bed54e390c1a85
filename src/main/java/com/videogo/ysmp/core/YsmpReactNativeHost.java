/*
 * One ReactNativeHost shared by every mini program activity in the process. init does its work
 * only while no instance exists: it loads native libraries through SoLoader, builds the host,
 * starts creating the React context in the background so it is ready before the first screen
 * opens, and adds two developer menu options. getInstance returns null until init or obtain has
 * run. The JS bundle is read from a fixed path under the directory that BundlePathInterfaceDef
 * reports, and the packages are the main and gesture-handler ones followed by any business
 * packages.
 */
package com.videogo.ysmp.core;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.ysmp.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class YsmpReactNativeHost extends ReactNativeHost{
    
    public List<ReactPackage> mBizPackages = null;
    public boolean developerSupport = true;

    public BundlePathInterface bundlePathInterface;
    public static YsmpReactNativeHost instance;

    public static YsmpReactNativeHost getInstance(){
        return instance;
    }

    public static void init(Application app, List<ReactPackage> packages, boolean isDebug){
        if(instance == null){
            SoLoader.init(app, false);
            instance = new YsmpReactNativeHost(app, packages, isDebug);
            ReactInstanceManager reactInstanceManager = instance.getReactInstanceManager();
            // Starts building the React context right away, before any activity asks for it.
            reactInstanceManager.createReactContextInBackground();
            reactInstanceManager.getDevSupportManager().addCustomDevOption(app.getString(R.string.catalyst_settings), () -> {
                Intent intent = new Intent(app, YsmpDevSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            });
            // Opens the bundle info screen for the biz of the current React activity, which has to
            // be a YsmpReactActivity because of the cast.
            reactInstanceManager.getDevSupportManager().addCustomDevOption("查看小程序包", () -> {
                ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
                YsmpReactActivity activity = (YsmpReactActivity) reactContext.getCurrentActivity();
                Intent intent = new Intent(app, YsmpBundleInfoActivity.class);
                intent.putExtra("biz", activity.getMiniAppInfo().biz);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            });
        }
    }

    public static YsmpReactNativeHost obtain(Application app, List<ReactPackage> packages, boolean isDebug){
        init(app, packages, isDebug);
        return instance;
    }

    public YsmpReactNativeHost(Application app, List<ReactPackage> packages, boolean enableDebug) {
        super(app);
        bundlePathInterface = new BundlePathInterfaceDef();
        mBizPackages = packages;
        // Returned by getUseDeveloperSupport, which turns the developer menu and its options on or
        // off.
        developerSupport = enableDebug;
    }

    @Nullable
    @Override
    public String getJSBundleFile() {
        String bundlePath = bundlePathInterface.getBundleAssetsPath();;
        // A base path of "/a/b", for example, gives "/a/b/Core/core.android.js".
        return bundlePath + "/Core/core.android.js";
    }

    /**
     * Returns the name of the main module, e.g. "index"
     */
    @Override
    public String getJSMainModuleName() {
        return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return developerSupport;
    }

    /**
     * Returns the packages used by the app, followed by the business packages if any.
     */
    @Override
    public List<ReactPackage> getPackages() {
        // A new list is built on each call, with the two fixed packages always first and the
        // business packages after them.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new RNGestureHandlerPackage());

        if(mBizPackages != null){
            packages.addAll(mBizPackages);
        }

        return packages;
    }


}
