/*
 * Runs AppLinkActivity on a VIEW intent whose link carries an id. With a signed-in session and
 * both start screens' class names recorded in ActivityUtil, the test expects a web page to start
 * from the page the StandIn server holds for that id. With none of that set, the id is parked in
 * AppLink's static sPageId. tearDown resets each piece of static state the tests touch, so one
 * test's session or kept id cannot leak into the next.
 */
package com.videogo.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.videogo.hybrid.CommonWebActivity;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Job: an app link opens the page the server names for its id; one opened before the app has
 * started is kept, to be opened once the app is up. The link screen closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @After
    public void tearDown() {
        AppLink.Companion.setSPageId(0);
        ActivityUtil.setLoadingActivityClassName("");
        ActivityUtil.setMainTabActivityClassName("");
        LocalInfo.getInstance().setSessionID("");
    }

    @Test
    public void linkOfASignedInUserOpensThePageItsIdNames() throws Exception {
        String server = StandIn.start();
        String page = "{\"type\":\"h5\",\"url\":\"https://shop.example/coupons\"}";
        // Registers page 7 on the server as an h5 page pointing at the coupons URL.
        post(server + "standin/smslink", "pageId=7&page=" + URLEncoder.encode(page, "UTF-8"));
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        LocalInfo.getInstance().setSessionID("session-of-a-signed-in-user");
        // the app is up: the launcher and the main tab have run
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        ActivityUtil.setMainTabActivityClassName(MainTabActivity.class.getName());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=7"));

        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).setup().get();
        // The link screen is already finishing when setup returns, before the page opens.
        assertTrue(activity.isFinishing());
        Intent[] opened = new Intent[1];
        // The page is looked up over HTTP, so the test waits through AccountTestBase.await for the
        // next started activity instead of reading it at once.
        AccountTestBase.await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(CommonWebActivity.class.getName(), opened[0].getComponent().getClassName());
        assertNotNull(opened[0].getStringExtra(".EXTRA_URL"));
        // The URL is expected to begin with the page's address followed by a query, so parameters
        // are appended to it.
        assertTrue(opened[0].getStringExtra(".EXTRA_URL").startsWith("https://shop.example/coupons?"));
        // Zero means no link was kept for later.
        assertEquals(0, AppLink.Companion.getSPageId());
    }

    @Test
    public void linkIsKeptForAfterTheStartAndTheLinkScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // No session and no start screen names are set, so the link is not opened now.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=42"));

        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(42, AppLink.Companion.getSPageId());
    }

    /**
     * Unlike the ad test's helper, this one disconnects after checking the 200.
     */
    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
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
