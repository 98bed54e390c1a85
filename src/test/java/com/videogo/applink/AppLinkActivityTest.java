package com.videogo.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: an app link opened before the app has started is kept, to be opened once the app is up,
 * and the link screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @After
    public void tearDown() {
        AppLink.Companion.setSPageId(0);
    }

    @Test
    public void linkIsKeptForAfterTheStartAndTheLinkScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=42"));

        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(42, AppLink.Companion.getSPageId());
    }
}
