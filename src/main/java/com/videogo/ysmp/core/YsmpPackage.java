/*
 * Registers the mini program's React Native modules and view managers: the bridge module, three
 * SDK delegates and the native picker view manager. Packages from YsmpConfig's extend list add
 * their view managers directly. Their native modules go only to the bridge module as extra
 * modules, so JavaScript reaches them through callMethod rather than as registered modules.
 */
package com.videogo.ysmp.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.widget.NativePickerViewManager;

import java.util.ArrayList;
import java.util.List;

public class YsmpPackage implements ReactPackage {


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactcontext) {
        List<NativeModule> modules = new ArrayList<>();
        YsmpBridgeModule bridgeModule = new YsmpBridgeModule(reactcontext);
        // When no extend packages are configured, the bridge keeps its default empty extra-module
        // list.
        ReactPackage pkgs[] = YsmpConfig.getInstance().getExtendReactPackages();
        if (pkgs != null) {
            List<NativeModule> extraModules = new ArrayList<>(pkgs.length);
            // Modules from all packages are collected into one list in package order. The bridge
            // returns the first one whose name matches a call.
            for (int i = 0; i < pkgs.length; i++) {
                extraModules.addAll(pkgs[i].createNativeModules(reactcontext));
            }
            bridgeModule.setExtraModules(extraModules);
        }
        modules.add(bridgeModule);
        modules.add(new BundleModuleDelegate(reactcontext));
        modules.add(new UIControllerModuleDelegate(reactcontext));
        modules.add(new UtilModuleDelegate(reactcontext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactcontext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new NativePickerViewManager(reactcontext));
        // The extend list is read again here, so view managers come from whatever packages
        // YsmpConfig holds at the time of this call.
        ReactPackage pkgs[] = YsmpConfig.getInstance().getExtendReactPackages();
        if (pkgs != null) {
            for (int i = 0; i < pkgs.length; i++) {
                viewManagers.addAll(pkgs[i].createViewManagers(reactcontext));
            }
        }
        return viewManagers;
    }
}
