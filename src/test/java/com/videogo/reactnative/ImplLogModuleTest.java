/*
 * Tests ImplLogModule.sceneErrorLog by counting entries in OblatixLog's pending list. Only the
 * RNHotUpdate scene with type RNHotUpdateError adds an entry. The numeric code is carried as a
 * quoted string.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImplLogModuleTest {

    @Test
    public void hotUpdateErrorOfAPageIsLoggedAndOtherScenesAreNot() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        ImplLogModule log = new ImplLogModule();
        // The pending list may already hold entries from other tests, so growth is measured
        // against this count.
        int before = OblatixLog.pending().size();

        log.sceneErrorLog("RNHotUpdate", "RNHotUpdateError", 3012, "bundle check failed");
        // A different scene name with the same type must add nothing.
        log.sceneErrorLog("SomeOtherScene", "RNHotUpdateError", 1, "ignored");

        List<String> pending = OblatixLog.pending();
        assertEquals(before + 1, pending.size());
        String logged = pending.get(pending.size() - 1);
        // The code 3012 is passed as an int but must appear as the quoted string "3012" in the
        // logged text.
        assertTrue(logged, logged.contains("\"code\":\"3012\"") && logged.contains("bundle check failed"));
    }

    @Test
    public void hotUpdateErrorOfAnUnknownSceneTypeIsSkipped() {
        // There is no assertion, so this passes as long as the unrecognised type throws nothing.
        new ImplLogModule().sceneErrorLog("RNHotUpdate", "RNHotUpdateTimeout", 3013, "bundle timed out");
    }
}
