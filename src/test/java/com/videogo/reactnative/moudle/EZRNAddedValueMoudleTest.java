/*
 * Saves a device whose status has empty optionals, then links and unlinks it with
 * EZRNAddedValueMoudle.deviceAssociatePrivateCloud, reading the stored optionals back after each
 * call. setUp clears Realm and builds a fresh context before every test.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EZRNAddedValueMoudleTest {

    private ReactApplicationContext context;

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing Realm keeps devices from other tests out of the repository.
        RealmSession.clearAll();
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void privateCloudLinkIsKeptOnTheLocalDevice() {
        DeviceInfo device = new DeviceInfo("P10000001");
        DeviceStatusInfo status = new DeviceStatusInfo();
        status.optionals = new DeviceStatusOptionals();
        device.setStatusInfo(status);
        // The device is stored locally with an optionals object that the link call can fill in.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        EZRNAddedValueMoudle module = EZRNAddedValueMoudle.getInstance(context);

        // Linking stores N1 as the related serial and the channel string "3" as the int 3.
        module.deviceAssociatePrivateCloud(true, "P10000001", "N1", "3", "1");
        // The device is read back from the local store each time, so the assertions see what was
        // saved rather than an object held in memory.
        DeviceStatusOptionals linked = DeviceRepository.getDevice("P10000001", DeviceDataSource.ALL_FILTER).local().getStatusInfo().getOptionals();
        assertEquals("N1", linked.getPRelSerial());
        assertEquals(3, linked.getPRelChannelNo());

        // Unlinking with the same arguments resets the related serial to an empty string and the
        // related status to 0.
        module.deviceAssociatePrivateCloud(false, "P10000001", "N1", "3", "1");
        DeviceStatusOptionals unlinked = DeviceRepository.getDevice("P10000001", DeviceDataSource.ALL_FILTER).local().getStatusInfo().getOptionals();
        assertEquals("", unlinked.getPRelSerial());
        assertEquals(0, unlinked.getPRelStatus());
    }
}
