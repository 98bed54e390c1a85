/*
 * Checks that HomeVideoActivity, started with a video address and a picture address on the StandIn
 * server, stays open and shows its loading text once it is set up.
 */
package com.videogo.user.freelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home video page that UserNavigator's route opens with a video and its picture: it loads the video. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoActivityTest {

    @Test
    public void homeVideoPageOpensLoadingTheVideo() throws Exception {
        // start() also points the app's network layer at the server and clears its cached clients,
        // so it must run before the activity is built.
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeVideoActivity.class)
                .putExtra("com.videogo.EXTRA_HOME_VIDEO_URL", server + "standin/home.mp4")
                .putExtra("com.videogo.EXTRA_HOME_VIDEO_IMAGE_URL", server + "standin/home.jpg");
        // setup() takes the activity through create, start and resume, so the assertions see its
        // state after the first resume.
        HomeVideoActivity page = Robolectric.buildActivity(HomeVideoActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.mLoadingText.getVisibility());
    }
}
