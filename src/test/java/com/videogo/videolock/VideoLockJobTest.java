/*
 * Drives a video lock from a signed-in start through DeviceFromStart: openings are posted with its
 * call method, the lock page is opened from the device's function page, and the records tab's list
 * is checked. A second test recreates the lock page and counts its records fragments. Each test
 * makes its own random serial, so devices and openings from other tests do not mix in.
 */
package com.videogo.videolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.videogo.home.DeviceFromStart;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.UUID;

import okhttp3.FormBody;

/**
 * A video lock, from the app's start: the device's function page (a React Native page) opens the
 * lock's page through the app's native module, as its script does; the lock's openings, newest
 * first, under the records tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class VideoLockJobTest {

    private DeviceFromStart start;

    @After
    public void close() {
        // start stays null if the DeviceFromStart constructor threw, so only a created one is
        // closed.
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void theRecordsTabListsTheLocksOpenings() throws Exception {
        // A random seven-character suffix keeps each test's device and its openings apart.
        String serial = "VL" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        start = new DeviceFromStart(serial);
        // the lock's own side: two openings
        openedBy(serial, "Dad", "1000");
        // Mum's opening has the later time, 2000 against 1000, so it is expected first in the
        // list.
        openedBy(serial, "Mum", "2000");

        start.signIn().functionPage().openVideoLockDetail(serial);
        VideoDoorLockMainActivity lock = start.open(VideoDoorLockMainActivity.class);
        assertTrue(lock.statusTab.isSelected());
        final FragmentDoorlockRecord records = (FragmentDoorlockRecord) lock.recordFragment;
        // The page opens on the status tab; the records fragment exists but is hidden until its
        // tab is clicked.
        assertTrue(records.isHidden());

        lock.recordTab.performClick();
        assertTrue(!records.isHidden());
        // The list fills after the page opens, so the test waits until both openings are in it
        // before reading the order.
        DeviceFromStart.await(() -> records.mOpenDoorRecordInfos.size() == 2);
        assertEquals("Mum", records.mOpenDoorRecordInfos.get(0).userName);
    }

    @Test
    public void theLockPageKeepsOneRecordsTabWhenRecreated() throws Exception {
        String serial = "VL" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        start = new DeviceFromStart(serial);
        start.signIn().functionPage().openVideoLockDetail(serial);
        VideoDoorLockMainActivity lock = start.open(VideoDoorLockMainActivity.class);

        // the same page rotated: Android brings its tabs back with it
        ActivityController<VideoDoorLockMainActivity> page =
                Robolectric.buildActivity(VideoDoorLockMainActivity.class, lock.getIntent()).setup();
        try {
            // recreate() destroys and rebuilds the activity as a rotation does, and the fragment
            // manager restores the fragments it held, so the page must not add a second records
            // fragment on top.
            page.recreate();
            int records = 0;
            for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FragmentDoorlockRecord) {
                    records++;
                }
            }
            assertEquals(1, records);
        } finally {
            // This controller is separate from start, which the @After closes, so it is taken down
            // here even when the assertion fails.
            page.pause().stop().destroy();
        }
    }

    private void openedBy(String serial, String user, String time) throws Exception {
        start.call("POST", "v3/standin/doorlocks/" + serial + "/openEvents",
                new FormBody.Builder().add("userName", user).add("openTime", time).build());
    }
}
