package com.videogo.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.applink.AppLinkActivity;
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity;
import com.videogo.playbackcomponent.util.ZoomImageViewSingleEx;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import okhttp3.FormBody;

/**
 * Cloud space play from the app's start, the one way the app opens it (nothing in the tree calls the
 * playback component's service that starts it): the signed-in app gets an app link whose id the
 * server names as a class page, the player with the kept file's JSON; the player shows the server's
 * picture, and its delete removes the file from the user's space on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CloudSpaceLinkFromStartTest {
    private HomeFromStart start;
    private ActivityController<CloudSpacePlayActivity> page;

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
    public void linkToAKeptPictureShowsItAndDeletesItOnTheServer() throws Exception {
        start = new HomeFromStart();
        start.call("POST", "v3/standin/cloudspace", new FormBody.Builder().add("totalSize", String.valueOf(1L << 30))
                .add("expiredTime", String.valueOf(System.currentTimeMillis() + 30L * 86400000)).build(), start.setupSession);
        start.call("POST", "v3/clouds/cloudspace/collection/message", new FormBody.Builder().add("deviceSerial", "CS200")
                .add("channelNo", "1").add("fileName", "Porch").add("fileUrl", start.server + "pic/porch.jpg")
                .add("sourceType", "2").build(), start.setupSession);
        JSONObject file = files(start).getJSONObject(0);
        start.call("POST", "standin/smslink", new FormBody.Builder().add("pageId", "72").add("page", new JSONObject()
                .put("type", "class").put("class", CloudSpacePlayActivity.class.getName())
                .put("com.videogo.EXTRA_CLOUDFILE_INFO", file.toString())
                .put("com.videogo.EXTRA_CLOUDFILE_LIST", new JSONArray().put(file).toString())
                .put("com.videogo.EXTRA_PARENT_SERIAL", "CS200").put("com.videogo.EXTRA_CHANNEL_NO", 1)
                .put("com.videogo.EXTRA_CLOUDSPACE_HASPREV", false).put("com.videogo.EXTRA_CLOUDSPACE_HASNEXT", false)
                .toString()).build(), null);
        start.signIn();
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);

        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=72"))).setup();
        page = Robolectric.buildActivity(CloudSpacePlayActivity.class, start.started(CloudSpacePlayActivity.class)).setup();
        CloudSpacePlayActivity player = page.get();
        HomeFromStart.await(() -> find(player.getWindow().getDecorView(), ZoomImageViewSingleEx.class) != null);
        assertEquals(View.VISIBLE, find(player.getWindow().getDecorView(), ZoomImageViewSingleEx.class).getVisibility());

        player.mSpaceScrollLayout.viewDelete();
        HomeFromStart.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                return files(start).length() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The user's kept files, as the server lists them. */
    private static JSONArray files(HomeFromStart start) throws Exception {
        return start.call("GET", "api/cloudspace/file/list", null, start.setupSession).getJSONArray("files");
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
