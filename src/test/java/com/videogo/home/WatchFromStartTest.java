package com.videogo.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.videogo.home.view.HomePageActivity;
import com.videogo.live.PlayerPages;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.watch.operation.WatchPlayerActivity;
import com.videogo.live.watch.operation.WatchPlayerOperationPresenter;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import okhttp3.FormBody;

/**
 * The watch player from the app's start: the cloud lists a device of the Watch category; tapped in
 * the home list, it opens in the watch player (not the preview page), which plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class WatchFromStartTest {
    private static final String SERIAL = "W20000001";

    private HomeFromStart start;
    private ActivityController<WatchPlayerActivity> page;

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
    public void watchTappedInTheHomeListPlaysInItsPlayer() throws Exception {
        start = new HomeFromStart();
        String session = start.call("POST", "v3/users/login", new FormBody.Builder().add("account", start.account)
                .add("password", MD5Util.md5Crypto("pw123456")).build(), null).getJSONObject("sessionInfo").getString("sessionId");
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", SERIAL)
                .add("validateCode", "ABCDEF").add("deviceCategory", "Watch").build(), session);
        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(SERIAL));
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);

        HomeJobsFromStartTest.tapText(list, SERIAL);
        page = PlayerPages.shown(WatchPlayerActivity.class,
                start.started(WatchPlayerActivity.class));
        WatchPlayerOperationPresenter presenter = PlayerPages.operationPresenter(page.get());
        HomeFromStart.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY;
        });
    }
}
