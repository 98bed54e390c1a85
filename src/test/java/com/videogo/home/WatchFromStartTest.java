package com.videogo.home;

import com.videogo.live.PlayerPages;
import com.videogo.live.watch.operation.WatchPlayerActivity;

import org.junit.Test;

import okhttp3.FormBody;

/**
 * The watch player from the app's start: the cloud lists a device of the Watch category; tapped in
 * the home list, it opens in the watch player (not the preview page), which plays it.
 */
public class WatchFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "W20000001";

    @Test
    public void watchTappedInTheHomeListPlaysInItsPlayer() throws Exception {
        start = new HomeFromStart();
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", SERIAL)
                .add("validateCode", "ABCDEF").add("deviceCategory", "Watch").build(), start.setupSession);
        HomeJobsFromStartTest.tapText(start.listing(SERIAL), SERIAL);
        PlayerPages.playing(start.player(WatchPlayerActivity.class));
    }
}
