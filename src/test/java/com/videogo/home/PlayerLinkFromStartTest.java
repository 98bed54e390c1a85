package com.videogo.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.videogo.applink.AppLinkActivity;
import com.videogo.live.PlayerPages;
import com.videogo.live.dvr.operation.DvrPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;

/**
 * The DVR player from the app's start, the one way the app opens it: the signed-in app gets an app
 * link whose id the server names as a router page (the player's route, with its group, device and
 * channel); the link screen opens it, and the player's window plays the camera (player stand-in).
 */
public class PlayerLinkFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "D20000001";

    @Test
    public void linkToTheDvrRouteOpensThePlayerOnTheCamera() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        openLink(start, new JSONObject().put("type", "router").put("path", "/livePlay/DvrPlayerActivity")
                .put("com.videogo.EXTRA_GROUP_ID", -1).put("com.videogo.EXTRA_DEVICE_ID", SERIAL)
                .put("com.videogo.EXTRA_CHANNEL_NO", 1));

        assertEquals(SERIAL, PlayerPages.playing(start.player(DvrPlayerActivity.class))
                .getPlayerDataHolder().getDeviceSerial());
    }

    /**
     * Signs in (the home list shows the camera), publishes the link's page on the server and opens
     * the link; the page the link screen starts is left for start.player.
     */
    static void openLink(HomeFromStart start, JSONObject page) throws Exception {
        start.call("POST", "standin/smslink", new FormBody.Builder().add("pageId", "71")
                .add("page", page.toString()).build(), null);
        start.listing(page.getString("com.videogo.EXTRA_DEVICE_ID"));
        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=71"))).setup();
    }
}
