/*
 * Gathers the native modules and view managers that this app exposes to React Native, and hands
 * them to the bridge as two lists. The bridge calls createNativeModules and createViewManagers
 * with the same ReactApplicationContext. Modules come from each class's getInstance factory. Most
 * view managers are built directly. Three player-related view managers are looked up by class name
 * at runtime, so this package still builds its list when those classes are absent.
 */
package com.videogo.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.webview.RCTJsbridgeWebViewManager;
import com.videogo.reactnative.moudle.EZRNAdModule;
import com.videogo.reactnative.moudle.EZRNAddedValueMoudle;
import com.videogo.reactnative.moudle.EZRNBlinkDeviceMoudle;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceAddMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceDataMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.reactnative.moudle.EZRNHandRingMoudle;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.reactnative.moudle.EZRNUserMoudle;
import com.videogo.reactnative.moudle.EZRNUtilMoudle;
import com.videogo.reactnative.moudle.EZRNYsModule;
import com.videogo.reactnative.moudle.EzMallModule;
import com.videogo.reactnative.moudle.YSRNMessageModule;
import com.videogo.reactnative.view.NativeMapViewManager;
import com.videogo.reactnative.view.NativeMsgImageViewManager;
import com.videogo.reactnative.view.RNDeviceGroupCoverViewManager;
import com.videogo.reactnative.view.YSRNFaceServiceImageView;
import com.videogo.ysmp.widget.NativePickerViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native 导出 native
 */
public class OblatixRNPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The list gets one entry per module, each from that class's getInstance factory with the
        // bridge's context, and is returned unchanged.
        List<NativeModule> modules = new ArrayList<>();
        // OblatixRNManager is registered first, alongside the com.videogo.reactnative.moudle
        // modules, using the same factory call.
        modules.add(OblatixRNManager.getInstance(reactContext));
        modules.add(EZRNCommonMoudle.getInstance(reactContext));
        modules.add(EZRNAddedValueMoudle.getInstance(reactContext));
        modules.add(EZRNBusinessMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceAddMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceDataMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceUIMoudle.getInstance(reactContext));
        modules.add(EZRNHandRingMoudle.getInstance(reactContext));
        modules.add(EZRNMessaageMoudle.getInstance(reactContext));
        modules.add(EZRNUtilMoudle.getInstance(reactContext));
        modules.add(EZRNUserMoudle.getInstance(reactContext));
        modules.add(EZRNBlinkDeviceMoudle.getInstance(reactContext));
        modules.add(EZRNYsModule.getInstance(reactContext));
        modules.add(EZRNAdModule.getInstance(reactContext));
        modules.add(EzMallModule.getInstance(reactContext));
        modules.add(YSRNMessageModule.getInstance(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The statically known managers take the context in their constructors. The reflectively
        // loaded ones below are built with no arguments.
        List<ViewManager> viewList = new ArrayList<>();
        viewList.add(new NativeMsgImageViewManager(reactContext));
        viewList.add(new RNDeviceGroupCoverViewManager(reactContext));
        viewList.add(new NativePickerViewManager(reactContext));
        viewList.add(new YSRNFaceServiceImageView(reactContext));
        viewList.add(new NativeMapViewManager(reactContext));
        viewList.add(new RCTJsbridgeWebViewManager(reactContext));

        // Each reflective lookup sits in its own try block, so a failure for one class does not
        // stop the others from being tried or stop the list from being returned.
        try{
            // Class.forName throws ClassNotFoundException when this class is not on the runtime
            // classpath. The catch below then skips the manager.
            Class<?> managerClass = Class.forName("com.videogo.play.component.rn.ReactLivePlayManager");
            // newInstance needs an accessible no-argument constructor. The cast throws
            // ClassCastException if the loaded class is not a ViewManager. Both cases fall into
            // the catch.
            ViewManager manager = (ViewManager) managerClass.newInstance();
            if (manager != null){
                viewList.add(manager);
            }
        } catch (Exception e){
            // A failed load is only printed. The list is returned without this manager.
            e.printStackTrace();
        }
        try{
            Class<?> managerClass = Class.forName("com.videogo.play.component.rn.RNPtzViewManager");
            ViewManager manager = (ViewManager) managerClass.newInstance();
            if (manager != null){
                viewList.add(manager);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            Class<?> managerClass = Class.forName("com.videogo.play.component.rn.RNOblatixBabyPtzViewManager");
            ViewManager manager = (ViewManager) managerClass.newInstance();
            if (manager != null){
                viewList.add(manager);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // The list holds six fixed managers plus as many of the three reflectively loaded ones as
        // could be created, so between six and nine entries.
        return viewList;
    }
}
