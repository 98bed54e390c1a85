/*
 * Robolectric tests of the location code, each starting from a fresh LocalInfo, a cleared
 * GlobalVariable and a null static MapService.lastLocation. They check that a stored fix is read
 * back once the in-memory copy is gone. They also check that a request answered without a fix
 * reaches the listener with a nonzero code and leaves nothing stored. A final test checks that a
 * continuous request leaves no work queued once a later request replaces it.
 */
package com.videogo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The location service: the last fix kept across restarts, and a location request answered. */
@RunWith(RobolectricTestRunner.class)
public class MapServiceJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before every test, since MapService may read and write through LocalInfo.
        LocalInfo.init(app, app.getPackageName());
        GlobalVariable.clear();
        // The field is static, so it must be cleared here or a fix from one test would carry into
        // the next.
        MapService.lastLocation = null;
    }

    @Test
    public void lastFixIsReadBackAfterRestart() {
        HikLocation fix = new HikLocation();
        fix.setLatitude(30.2);
        fix.setLongitude(120.1);
        fix.setAddress("Binjiang Road 1");
        MapService.setHikLocation(fix);

        // a new process: only the stored copy is left
        MapService.lastLocation = null;

        // Both getters run with lastLocation null, so they pass only if the values are read back
        // from what setHikLocation persisted.
        assertEquals("Binjiang Road 1", new MapService().getAddress());
        assertEquals(30.2, MapService.getHikLocation().getLatitude(), 0.0001);
    }

    @Test
    public void requestWithoutAFixIsReportedAndNotKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted up front, so the request is not stopped by a missing permission and reaches the
        // location client.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final List<HikLocation> received = new ArrayList<>();
        HikLocationClient client = new HikLocationClient(activity);
        client.registerLocationListener(new HikLocationListener() {
            @Override
            public void onReceiveLocation(HikLocation location) {
                received.add(location);
            }
        });

        // Called with the first flag true; the checks below expect the client to be stopped after
        // its single answer.
        client.startRequestLocation(activity, true, false, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The test environment gives no fix, so the answer carries a nonzero return code, and
        // nothing is stored for getHikLocation.
        assertNotEquals(0, received.get(0).getReturnCode());
        assertNull(MapService.getHikLocation());
        // a one-time request stops after its answer
        assertNotNull(client.locationClient);
        assertFalse(client.locationClient.isStarted());
    }

    @Test
    public void continuousRequestEndsWithTheNextRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapService service = new MapService();

        // The first flag is false here and true on the next call; the second call must end what
        // the first one started.
        service.startRequestLocation(activity, false, false, false);
        service.startRequestLocation(activity, true, false, false);
        // Six seconds of looper time runs every timer due within that span before the queue is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // no location client is left asking every scan span
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
