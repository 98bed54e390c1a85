/*
 * Runs UpdateActivity against a version that the test server is told to offer, then checks what
 * the page shows. publish POSTs a form to the server, and each test sets or leaves the offer
 * before the activity starts. The activity's check answers asynchronously, so each test waits on
 * the main looper until the expected view is visible. The tests cover three cases: a new version
 * whose download starts on click, a download reported as complete, and no newer version, which
 * shows the latest-version view. tearDown withdraws the offer, so a test that publishes nothing
 * sees no update.
 */
package com.videogo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job: the update page checks the server for a new client version and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * Base URL returned by StandIn.start; publish appends the version endpoint to it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // Starts from -1 so that a changed value proves the click in this test handed a package to
        // the download manager.
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
    }

    @After
    public void tearDown() throws Exception {
        // An empty form withdraws the offer; sameVersionShowsTheLatestPage publishes nothing and
        // depends on this.
        publish("");
    }

    @Test
    public void newVersionIsShownAndItsDownloadStarts() throws Exception {
        publish("latestVersion=6.2.0.0101&updateType=2&updatePackageSize=10485760"
                + "&changeLog=Faster+live+view%0AFixed+alarm+pictures&updatePackageUrl=http%3A%2F%2Flocalhost%2Fapp.apk");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The version check answers off the main thread, so the test idles the main looper until
        // the new-version view turns visible.
        AccountTestBase.await(() -> activity.findViewById(R.id.has_new_version_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.is_checking_view).getVisibility());
        // This page shows the full four-part version, 6.2.0.0101; the update dialog cuts it to
        // three parts.
        assertEquals("New version: 6.2.0.0101", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        VersionFeatureView features = activity.findViewById(R.id.version_feature_view);
        assertEquals(2, features.getChildCount());
        // Each change-log line gets its own row, numbered from 1 with a dot and a space.
        assertEquals("2. Fixed alarm pictures", ((TextView) features.getChildAt(1)).getText().toString());
        DownloadProgressButton button = activity.findViewById(R.id.download_button);
        assertEquals("Download now", button.getText().toString());

        button.performClick();

        assertNotEquals("the system download manager got the package", -1L, (long) GlobalVariable.UPDATE_DOWNLOAD_ID.get());
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinishedDownloadLeavesTheButtonClickableToInstall() throws Exception {
        publish("latestVersion=6.2.0.0101&updateType=2&updatePackageSize=10485760"
                + "&changeLog=Faster+live+view&updatePackageUrl=http%3A%2F%2Flocalhost%2Fapp.apk");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        AccountTestBase.await(() -> activity.findViewById(R.id.has_new_version_view).getVisibility() == View.VISIBLE);
        DownloadProgressButton button = activity.findViewById(R.id.download_button);

        // Progress is reported at 40 and then 100, the way a running download would report it.
        activity.onDownloadProgress(40);
        activity.onDownloadProgress(100);

        assertTrue("the install click can reach the button", button.isEnabled());
    }

    @Test
    public void sameVersionShowsTheLatestPage() throws Exception {
        // Nothing is published here, so the server offers no newer version.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        AccountTestBase.await(() -> activity.findViewById(R.id.is_latest_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.has_new_version_view).getVisibility());
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
    }

    /** Publishes the client version the stand-in server offers (an empty form takes it back). */
    private void publish(String form) throws Exception {
        // Posts the form to the server's version endpoint; the body is the form encoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "standin/client/version").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A rejected publish fails the test here, not later as a screen showing the wrong version.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
