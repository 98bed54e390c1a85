package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.main.MainTabActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.videoshare.R;
import com.videogo.videoshare.othershare.RealPlayShareSettingActivity;
import com.videogo.videoshare.othershare.ShareDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import okhttp3.FormBody;

/**
 * A camera's WeChat share (its live view shared as a link) that is still running, from the app's
 * start: the React Native business module's WeChat share for the camera opens the share's details,
 * which show when it ends; changing the share there changes it on the server.
 */
public class ShareDetailFromStartTest extends FromStartTestBase {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final String serial = "SD" + (1000000 + new Random().nextInt(8999999));

    /** The camera, shared as a link on the server until that time, signed in: the Me tab's page opens its WeChat share. */
    private ShareDetailActivity details(Calendar end) throws Exception {
        start = new HomeFromStart().camera(serial);
        start.call("POST", "v3/share/live/cameras", new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("beginTime", TIME.format(Calendar.getInstance().getTime())).add("endTime", TIME.format(end.getTime()))
                .add("password", "").build(), start.setupSession);
        start.listing(serial);
        start.main.findViewById(com.videogo.R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity meTab = start.main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        ReactApplicationContext react = new ReactApplicationContext(meTab);
        react.onHostResume(meTab);
        EZRNBusinessMoudle.getInstance(react).openWechatShare(serial, 1);
        return start.open(ShareDetailActivity.class);
    }

    /** The end time as the details show it: today's, or a later day's. */
    private static String shown(Activity screen, Calendar end) {
        Calendar now = Calendar.getInstance();
        boolean today = end.get(Calendar.YEAR) == now.get(Calendar.YEAR) && end.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return screen.getString(today ? R.string.share_today_time_format : R.string.share_tomorrow_time_format,
                end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
    }

    @Test
    public void runningWeChatShareOpensItsDetailsWithItsEndTime() throws Exception {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 1);
        ShareDetailActivity details = details(end);
        TextView endTime = details.findViewById(R.id.share_end_time_tv);
        HomeFromStart.await(() -> shown(details, end).equals(endTime.getText().toString()));
    }

    @Test
    public void changingTheShareChangesItsEndOnTheServer() throws Exception {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR_OF_DAY, 20);
        ShareDetailActivity details = details(end);
        TextView endTime = details.findViewById(R.id.share_end_time_tv);
        HomeFromStart.await(() -> shown(details, end).equals(endTime.getText().toString()));
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));

        // "Change the share": its setting page, where the time dialog picks two hours later, then "Done"
        details.findViewById(R.id.share_modify_btn).performClick();
        Intent opened = start.started(RealPlayShareSettingActivity.class);
        RealPlayShareSettingActivity setting = start.track(Robolectric.buildActivity(RealPlayShareSettingActivity.class, opened))
                .setup().get();
        HomeFromStart.await(() -> setting.endTime != null);
        // a share without a password: its end shows, no password row
        assertTrue(setting.findViewById(R.id.share_end_time_tv).isShown());
        assertFalse(setting.findViewById(R.id.share_password_value_tv).isShown());
        Calendar later = (Calendar) end.clone();
        later.add(Calendar.HOUR_OF_DAY, 2);
        Message picked = setting.handler.obtainMessage(RealPlayShareSettingActivity.MSG_SET_SHARE_TIME, later);
        setting.handler.sendMessage(picked);
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.next_btn).performClick();
        HomeFromStart.await(setting::isFinishing);

        // the server keeps the new end; back on the details, they show it
        JSONObject shares = start.call("GET", "v3/share/live/cameras?deviceSerial=" + serial + "&channelNo=1", null,
                start.setupSession);
        assertEquals(TIME.format(later.getTime()).substring(0, 16),
                shares.getJSONArray("shares").getJSONObject(0).getString("endTime").substring(0, 16));
        shadowOf(details).receiveResult(opened, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(shown(details, later), endTime.getText().toString());
    }
}
