/*
 * Saves DeviceCloudInfo records for several channels through CloudInfoRepository's local store and
 * reads them back by serial and channel, or by serial alone.
 */
package com.videogo.data.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A camera's cloud info is kept once: a newer one replaces it, other cameras keep theirs. */
@RunWith(RobolectricTestRunner.class)
public class CloudInfoRepositoryTest {

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing every Realm store first ensures that records from an earlier test do not count
        // toward the two expected for D1.
        RealmSession.clearAll();
    }

    private static DeviceCloudInfo info(String serial, int channel, int status, int days) {
        DeviceCloudInfo info = new DeviceCloudInfo();
        info.deviceSerial = serial;
        info.channelNo = channel;
        info.status = status;
        info.validDays = days;
        return info;
    }

    @Test
    public void savedInfoReplacesTheCamerasOldOne() {
        CloudInfoRepository.saveCloudInfo(info("D1", 1, 0, 0)).local();
        CloudInfoRepository.saveCloudInfo(info("D1", 2, 1, 30)).local();
        // This save has the same serial and channel as the first, so it replaces status 0 and 0
        // days with status 1 and 7 days instead of adding a third record; channel 2 keeps its 30
        // days.
        CloudInfoRepository.saveCloudInfo(info("D1", 1, 1, 7)).local();

        DeviceCloudInfo first = CloudInfoRepository.getCloudInfo("D1", 1).local();
        assertEquals(1, first.getStatus());
        assertEquals(7, first.getValidDays());
        assertEquals(30, CloudInfoRepository.getCloudInfo("D1", 2).local().getValidDays());
        assertEquals(2, CloudInfoRepository.getCloudInfo("D1").local().size());
        // D2 was never saved, so the lookup gives null rather than throwing.
        assertNull(CloudInfoRepository.getCloudInfo("D2", 1).local());
    }
}
