package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.videogo.devicesetting.airdetector.AirDetectorSettingActivity;
import com.videogo.devicesetting.airdetector.TemperatureAndHumidityThresholdSettingActivity;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.FormBody;

/**
 * An air detector's settings from the app's start, the one way the app opens them: a link whose id
 * the server names as the page's route. The page reads the temperature and humidity reminders from
 * the server; the temperature row opens its reminder, whose switch saves it on the server and hands
 * it back to the page.
 */
public class AirDetectorLinkFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "Q20000001";

    @Test
    public void linkOpensTheSettingsThatReadAndSaveTheReminders() throws Exception {
        start = new HomeFromStart().camera(SERIAL, HomeFromStart.abilities(76, 76));
        start.call("PUT", "v3/devices/" + SERIAL + "/airDetector/threshold", new FormBody.Builder()
                .add("alarmType", "2").add("enable", "1").build(), start.setupSession);
        PlayerLinkFromStartTest.openLink(start, new JSONObject().put("type", "router")
                .put("path", "/devicesetting/AirDetectorSettingActivity").put("com.videogo.EXTRA_DEVICE_ID", SERIAL));
        AirDetectorSettingActivity page = start.open(AirDetectorSettingActivity.class);
        HomeFromStart.await(() -> page.temperatureThreshold != null && page.humidityThreshold != null);
        assertEquals("关闭", page.mTemperatureThresholdState.getText().toString());
        assertEquals("开启", page.mHumidityThresholdState.getText().toString());

        page.mTemperatureThresholdLayout.performClick();
        TemperatureAndHumidityThresholdSettingActivity reminder = start.open(TemperatureAndHumidityThresholdSettingActivity.class);
        reminder.enableButton.performClick();
        HomeFromStart.await(() -> shadowOf(reminder).getResultCode() == Activity.RESULT_OK);
        assertEquals(1, start.call("GET", "v3/devices/" + SERIAL + "/airDetector/threshold?alarmType=1", null,
                start.setupSession).getJSONObject("thresholdInfo").getInt("enable"));

        shadowOf(page).receiveResult(reminder.getIntent(), shadowOf(reminder).getResultCode(), shadowOf(reminder).getResultIntent());
        assertEquals("开启", page.mTemperatureThresholdState.getText().toString());
    }
}
