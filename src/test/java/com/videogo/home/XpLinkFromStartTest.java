package com.videogo.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.experience.operation.XpPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The experience player from the app's start: a link whose id the server names as the player's
 * route opens it on a device of the experience list, which it plays under the camera's name. The
 * experience list is the cloud's (fetched by DeviceRepository.getExperienceDevice), which nothing in
 * the first commit fetches: the test fetches it as the app's own call.
 */
public class XpLinkFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "X20000001";

    @Test
    public void linkToTheExperienceRoutePlaysTheDevice() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        PlayerLinkFromStartTest.openLink(start, new JSONObject().put("type", "router")
                .put("path", "/livePlay/ExperiencePlayerActivity").put("com.videogo.EXTRA_DEVICE_ID", SERIAL)
                .put("com.videogo.EXTRA_CHANNEL_NO", 1));
        DeviceRepository.getExperienceDevice(DeviceDataSource.ALL_FILTER).remote();

        XpPlayerActivity page = start.player(XpPlayerActivity.class);
        PlayerPages.playing(page);
        assertEquals(SERIAL, ((TextView) page.findViewById(R.id.title_text)).getText().toString());
    }
}
