/*
 * Tests the update offer end to end from MainTabActivity, the screen the app opens on. The test
 * starts StandIn, publishes a newer version, and clears the stored last-check time. It then builds
 * the main screen and advances the main looper in 100 ms steps until an UpdateDialog is the latest
 * dialog. tearDown withdraws the offer afterwards, so later tests see no update.
 */
package com.videogo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job, from the start: the main screen checks for a new version and offers it in the update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class UpdateFromMainTabTest {
    private String server;

    @After
    public void tearDown() throws Exception {
        publish("");
    }

    @Test
    public void mainScreenOffersTheNewVersion() throws Exception {
        server = StandIn.start();
        // A version newer than the one in the other update tests, with slienceUpdate=0.
        publish("latestVersion=6.9.0.0101&updateType=2&slienceUpdate=0&changeLog=Faster+live+view"
                + "&updatePackageUrl=http%3A%2F%2Flocalhost%2Fapp.apk");
        // Sets the stored last-check time to 0 before the main screen starts its check.
        LocalInfo.getInstance().setmCheckVersionLastTime(0);
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());

        Robolectric.buildActivity(MainTabActivity.class).setup();
        Dialog dialog = null;
        // the check runs 2 s after the main screen comes up
        for (int i = 0; i < 300 && !(dialog instanceof UpdateDialog); i++) {
            // idleFor advances the looper clock, so the 2 s delay passes without waiting 2 s of
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            dialog = ShadowDialog.getLatestDialog();
        }

        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        // The title shows 6.9.0, the first three parts of the published 6.9.0.0101.
        assertEquals("New version 6.9.0", ((TextView) dialog.findViewById(R.id.titleIv)).getText().toString());
    }

    /** Publishes the client version the stand-in server offers (an empty form takes it back). */
    private void publish(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + "standin/client/version").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
