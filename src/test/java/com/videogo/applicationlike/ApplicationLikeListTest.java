/*
 * Tests ApplicationLikeList as the container of IApplicationLike modules. add keeps entries sorted
 * by getLevel. It returns false for a class already present, for another container and for null,
 * and in each of those cases leaves the list unchanged.
 */
package com.videogo.applicationlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How modules register with the application: the container's ordering and refusals. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLikeListTest {

    @Test
    public void modulesRunLowestLevelFirstWhateverTheRegistrationOrder() {
        ApplicationLikeList list = new ApplicationLikeList();
        list.add(new Module(2));
        list.add(new LevelZeroModule());
        list.add(new LevelOneModule());

        assertEquals(3, list.size());
        // The modules were registered at levels 2, 0, 1 and are read back as 0, 1, 2.
        assertEquals(0, list.get(0).getLevel());
        assertEquals(1, list.get(1).getLevel());
        assertEquals(2, list.get(2).getLevel());
    }

    @Test
    public void aModuleClassRegistersOnceAndContainersAreNotNested() {
        ApplicationLikeList list = new ApplicationLikeList();
        assertTrue(list.add(new Module(2)));

        // Module(5) is refused even though its level differs, because the rule goes by class; the
        // kept entry still reports level 2.
        assertFalse(list.add(new Module(5)));
        assertFalse(list.add(new ApplicationLikeList()));
        assertFalse(list.add(null));
        assertEquals(1, list.size());
        assertEquals(2, list.get(0).getLevel());
    }

    /**
     * A module whose lifecycle callbacks do nothing; the list only uses its level, which is fixed
     * at construction.
     */
    static class Module implements IApplicationLike {
        private final int level;

        Module(int level) {
            this.level = level;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public void attachBaseContext(Context base) {
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onApplicationInit() {
        }

        @Override
        public void onPermissionsGranted() {
        }

        @Override
        public void onTerminate() {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
    }

    /**
     * Separate subclasses give each level its own class, so the one-per-class rule lets all three
     * register together.
     */
    static class LevelZeroModule extends Module {
        LevelZeroModule() {
            super(0);
        }
    }

    static class LevelOneModule extends Module {
        LevelOneModule() {
            super(1);
        }
    }
}
