package com.videogo.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.videogo.playback.cvlist.ui.CloudVideoCalendarActivity;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.FormBody;

/**
 * The older cloud video list from the app's start, the one way the app opens it: a link whose id
 * the server names as the list's route, with the camera's serial and channel. The list shows the
 * day's cloud videos that the server keeps for the camera.
 */
public class CloudListLinkFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "P30000011";

    @Test
    public void linkOpensTheListOfTheCameraCloudVideosOfTheDay() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        start.call("POST", "v3/clouds/" + SERIAL + "/enable", new FormBody.Builder().build(), start.setupSession);
        // the camera's cloud storage kept two videos today, in two hours (of the type the list keeps)
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        for (long begin : new long[]{today.getTimeInMillis(), today.getTimeInMillis() + 3600000}) {
            start.call("POST", "v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", SERIAL)
                    .add("channelNo", "1").add("startTime", String.valueOf(begin))
                    .add("stopTime", String.valueOf(begin + 60000)).add("videoType", "2").build(), null);
        }

        PlayerLinkFromStartTest.openLink(start, new JSONObject().put("type", "router")
                .put("path", "/cloud_new/CloudVideoListActivity").put("com.videogo.EXTRA_DEVICE_ID", SERIAL)
                .put("com.videogo.EXTRA_CHANNEL_NO", 1));
        CloudVideoCalendarActivity page = start.open(CloudVideoCalendarActivity.class);
        HomeFromStart.await(() -> !page.mDayCloudFiles.isEmpty());
        assertEquals(2, page.mDayCloudFiles.stream().filter(f -> f.getStartTime() > 0).count());
        assertEquals(View.VISIBLE, page.mDateRefreshRecyclerView.getVisibility());
    }
}
