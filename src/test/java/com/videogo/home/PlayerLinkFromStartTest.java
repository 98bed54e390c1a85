package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.videogo.applink.AppLinkActivity;
import com.videogo.home.view.HomePageActivity;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.dvr.item.DvrPlayerItemContract;
import com.videogo.live.dvr.operation.DvrPlayerActivity;
import com.videogo.live.PlayerPages;
import com.videogo.live.dvr.operation.DvrPlayerOperationPresenter;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import okhttp3.FormBody;

/**
 * The DVR player from the app's start, the one way the app opens it: the signed-in app gets an app
 * link whose id the server names as a router page (the player's route, with its group, device and
 * channel); the link screen opens it, and the player's window plays the camera (player stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class PlayerLinkFromStartTest {
    private static final String SERIAL = "D20000001";

    private HomeFromStart start;
    private ActivityController<?> page;

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void linkToTheDvrRouteOpensThePlayerOnTheCamera() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        JSONObject link = new JSONObject().put("type", "router").put("path", "/livePlay/DvrPlayerActivity")
                .put("com.videogo.EXTRA_GROUP_ID", -1).put("com.videogo.EXTRA_DEVICE_ID", SERIAL)
                .put("com.videogo.EXTRA_CHANNEL_NO", 1);
        Intent intent = openLink(start, link, DvrPlayerActivity.class);

        page = PlayerPages.shown(DvrPlayerActivity.class, intent);
        DvrPlayerOperationPresenter presenter = PlayerPages.operationPresenter(page.get());
        DvrPlayerItemContract.Presenter item = presenter.getCurrentPresenter();
        assertEquals(SERIAL, item.getPlayerDataHolder().getDeviceSerial());
        HomeFromStart.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return item.getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY;
        });
    }

    /**
     * Signs in (the home list shows the camera), publishes the link's page on the server and opens
     * the link: the page the link screen starts, which must be the player.
     */
    static Intent openLink(HomeFromStart start, JSONObject page, Class<?> player) throws Exception {
        start.call("POST", "standin/smslink", new FormBody.Builder().add("pageId", "71")
                .add("page", page.toString()).build(), null);
        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        String serial = page.getString("com.videogo.EXTRA_DEVICE_ID");
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(serial));
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);

        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=71"))).setup();
        return start.started(player);
    }
}
