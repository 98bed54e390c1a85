package com.oblatix.xrouter;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.videogo.util.PluginUtils;
import com.videogo.xrouter.service.PluginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's tables are registered at init, with no dex files to scan (as under Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class XRouterRoutesTest {

    @Test
    public void initRegistersTheGeneratedRouteTables() {
        XRouter.init(RuntimeEnvironment.getApplication());

        assertTrue(ARouter.getInstance().navigation(PluginService.class) instanceof PluginUtils);
        assertTrue(ARouter.getInstance().build("/main/PluginService").navigation() instanceof PluginUtils);
    }
}
