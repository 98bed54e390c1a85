package com.videogo.home;

import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Common ground of the tests that start the app with HomeFromStart: the start a test makes is
 * closed after it (its screens, as leaving the app does), and the Choreographer that its player
 * pages pause runs again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public abstract class FromStartTestBase {
    protected HomeFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
        ShadowChoreographer.setPaused(false);
    }
}
