/*
 * Checks ImplNotificationModule.notificationHandler against the local device repository. An
 * updateDeviceInfo action changes the status of a stored device. Unknown serials, text that is not
 * JSON, and cloud notifications without serials must all pass without an exception.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImplNotificationModuleTest {

    @Test
    public void pageNotificationUpdatesTheStoredDevice() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing Realm removes devices left by other tests, so N20000001 is the only record with
        // this serial.
        RealmSession.clearAll();
        DeviceInfo device = new DeviceInfo("N20000001");
        DeviceStatusInfo status = new DeviceStatusInfo();
        status.optionals = new DeviceStatusOptionals();
        device.setStatusInfo(status);
        // The device is saved with an empty optionals object on its status and then read back
        // after the handler runs.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();

        // The data array holds two entries, and the second one names a serial that is not in the
        // repository.
        new ImplNotificationModule().notificationHandler("{\"action\":\"updateDeviceInfo\",\"data\":["
                + "{\"subSerial\":\"N20000001\",\"activityDetectionStatus\":1,\"isEncrypt\":1},"
                + "{\"subSerial\":\"UNKNOWN\",\"isEncrypt\":1}]}");
        // Non-JSON text is handled by the same method and must not throw.
        new ImplNotificationModule().notificationHandler("not json");

        DeviceStatusInfo stored = DeviceRepository.getDevice("N20000001", DeviceDataSource.ALL_FILTER).local().getStatusInfo();
        // The activityDetectionStatus value of 1 is read back as the global status.
        assertEquals(1, stored.getGlobalStatus());
        assertEquals("only the first key present is applied", 0, stored.getIsEncrypt());
    }

    @Test
    public void cloudNotificationWithoutSerialsIsIgnored() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);

        // Two ServiceCloud notifications, one with an empty data object and one with no data at
        // all; neither has an assertion, so each must simply not throw.
        new ImplNotificationModule().notificationHandler("{\"biz\":\"ServiceCloud\",\"data\":{}}");
        new ImplNotificationModule().notificationHandler("{\"biz\":\"ServiceCloud\"}");
    }
}
