/*
 * Supplies the native modules and view managers that the mini-program React runtime registers. The
 * two modules come from their getInstance holders, and five view managers are built directly.
 * Three more play-related managers are created by reflection from class names, so the package
 * still builds and runs without those classes. A manager that cannot be loaded or instantiated is
 * skipped after its stack trace is printed, and the rest of the list is still returned.
 */
package com.videogo.reactnative.miniprogram;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.videogo.reactnative.moudle.EZRNYsModule;
import com.videogo.reactnative.moudle.YSRNMessageModule;
import com.videogo.reactnative.view.NativeMapViewManager;
import com.videogo.reactnative.view.NativeMsgImageViewManager;
import com.videogo.reactnative.view.RNDeviceGroupCoverViewManager;
import com.videogo.reactnative.view.YSRNFaceServiceImageView;
import com.videogo.ysmp.widget.NativePickerViewManager;

import java.util.ArrayList;
import java.util.List;

public class OblatixDeviceMpPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>(1);
        EZRNYsModule module = EZRNYsModule.getInstance(reactContext);
        modules.add(module);
        YSRNMessageModule module1 = YSRNMessageModule.getInstance(reactContext);
        modules.add(module1);

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {

        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new NativeMsgImageViewManager((reactContext)));
        viewManagers.add(new RNDeviceGroupCoverViewManager(reactContext));
        viewManagers.add(new NativePickerViewManager(reactContext));
        viewManagers.add(new YSRNFaceServiceImageView(reactContext));
        viewManagers.add(new NativeMapViewManager(reactContext));

        ViewManager livePlayViewManager;
        try {
            // Loaded by name so this code has no compile-time link to the play component;
            // newInstance needs a public no-argument constructor, and a missing class or a failing
            // constructor ends in the catch below.
            Class myClass = Class.forName("com.videogo.play.component.rn.ReactLivePlayManager");
            livePlayViewManager = (ViewManager) myClass.newInstance();
            if (livePlayViewManager != null)
                viewManagers.add(livePlayViewManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewManager ptzViewManager;
        try {
            // Same reflective pattern; each manager has its own try, so one failing does not stop
            // the next from loading.
            Class myClass = Class.forName("com.videogo.play.component.rn.RNPtzViewManager");
            ptzViewManager = (ViewManager) myClass.newInstance();
            if (ptzViewManager != null)
                viewManagers.add(ptzViewManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewManager oblatixBabyPtzViewManager;
        try {
            Class myClass = Class.forName("com.videogo.play.component.rn.RNOblatixBabyPtzViewManager");
            oblatixBabyPtzViewManager = (ViewManager) myClass.newInstance();
            if (oblatixBabyPtzViewManager != null)
                viewManagers.add(oblatixBabyPtzViewManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order is the five direct managers, then whichever reflective ones loaded, in the
        // order they were tried.
        return viewManagers;
    }


}
