package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.home.view.HomePageActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A camera's settings from the app's start: the camera card's "more" button in the home list opens
 * the camera's settings page, and a setting switched there (the offline notice) is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DeviceSettingFromStartTest {
    private HomeFromStart start;
    private ActivityController<DeviceSettingActivity> page;

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (start != null) {
            start.close();
        }
    }

    /** The view with the id inside the card (the nearest parent) that shows the text. */
    private static View inCardOf(View root, String text, int id) {
        View shown = find(root, text);
        assertNotNull("no " + text + " shown", shown);
        for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsOpenedFromTheHomeListKeepASettingInTheCloud() throws Exception {
        String serial = "S20000001";
        start = new HomeFromStart().camera(serial);
        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(serial));

        View more = inCardOf(list, serial, R.id.more_operations_iv);
        assertNotNull("the camera card has no more button", more);
        more.performClick();
        Intent[] found = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (i.getComponent() != null && DeviceSettingActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals(serial, found[0].getStringExtra("com.videogo.EXTRA_DEVICE_ID"));

        page = Robolectric.buildActivity(DeviceSettingActivity.class, found[0]).setup();
        DeviceSettingActivity settings = page.get();
        assertTrue(((TextView) settings.findViewById(R.id.device_type_sn)).getText().toString().contains(serial));
        settings.findViewById(R.id.offline_notify_button).performClick();
        String session = LocalInfo.getInstance().getSessionID();
        HomeFromStart.await(() -> {
            try {
                JSONObject values = start.call("GET", "v3/devices/" + serial + "/config/offlineNotify", null, session)
                        .optJSONObject("data");
                return values != null && "1".equals(values.optString("enable"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
