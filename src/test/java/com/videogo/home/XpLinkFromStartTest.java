package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.experience.operation.XpPlayerActivity;
import com.videogo.live.experience.operation.XpPlayerOperationPresenter;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The experience player from the app's start: a link whose id the server names as the player's
 * route opens it on a device of the experience list, which it plays under the camera's name. The
 * experience list is the cloud's (fetched by DeviceRepository.getExperienceDevice), which nothing in
 * the first commit fetches: the test fetches it as the app's own call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class XpLinkFromStartTest {
    private static final String SERIAL = "X20000001";

    private HomeFromStart start;
    private ActivityController<XpPlayerActivity> page;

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
    public void linkToTheExperienceRoutePlaysTheDevice() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        JSONObject link = new JSONObject().put("type", "router").put("path", "/livePlay/ExperiencePlayerActivity")
                .put("com.videogo.EXTRA_DEVICE_ID", SERIAL).put("com.videogo.EXTRA_CHANNEL_NO", 1);
        Intent intent = PlayerLinkFromStartTest.openLink(start, link, XpPlayerActivity.class);
        DeviceRepository.getExperienceDevice(DeviceDataSource.ALL_FILTER).remote();

        page = PlayerPages.shown(XpPlayerActivity.class, intent);
        XpPlayerOperationPresenter presenter = PlayerPages.operationPresenter(page.get());
        HomeFromStart.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY;
        });
        assertEquals(SERIAL, ((TextView) page.get().findViewById(R.id.title_text)).getText().toString());
    }
}
