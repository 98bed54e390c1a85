/*
 * Calls OblatixAdSdk.init twice with the same Application and checks that OblatixAdDataInstance
 * then holds that exact instance.
 */
package com.videogo.adsdk.app;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start chain's ad engine init (ApplicationInitializer calls it once per process). */
@RunWith(RobolectricTestRunner.class)
public class OblatixAdSdkInitTest {

    @Test
    public void initKeepsTheApplicationAndRunsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());

        OblatixAdSdk.INSTANCE.init(app);
        // The second call must neither throw nor replace the application kept by the first.
        OblatixAdSdk.INSTANCE.init(app);

        assertSame(app, OblatixAdDataInstance.INSTANCE.getApplication());
    }
}
