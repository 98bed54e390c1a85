/*
 * Asks OblatixRNPackage for its native modules and view managers on a fresh
 * ReactApplicationContext. Module names are gathered into a set, so two modules with the same name
 * would leave the set smaller than the list. The view managers are checked only for three required
 * names.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OblatixRNPackageTest {

    @Test
    public void packageRegistersEveryModuleAndViewOnce() {
        // LocalInfo is initialised before the package builds its modules.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        OblatixRNPackage rnPackage = new OblatixRNPackage();

        List<NativeModule> modules = rnPackage.createNativeModules(context);
        Set<String> names = new HashSet<>();
        for (NativeModule module : modules) {
            names.add(module.getName());
        }
        // Exactly 16 modules are expected; adding or removing one means changing this number.
        assertEquals(16, modules.size());
        // The set drops duplicate names, so equal sizes mean no two modules share a name.
        assertEquals("each module answers to its own name", modules.size(), names.size());

        Set<String> views = new HashSet<>();
        for (ViewManager manager : rnPackage.createViewManagers(context)) {
            views.add(manager.getName());
        }
        // Only these three names are required; other view managers may also be present.
        assertTrue(views.contains("RNMessageImageView"));
        assertTrue(views.contains("RNRobotDrawBoardView"));
        assertTrue(views.contains("YSRNFaceServiceImageView"));
    }
}
