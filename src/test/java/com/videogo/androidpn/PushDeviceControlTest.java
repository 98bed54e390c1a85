/*
 * Checks PushDeviceControl.handleDeviceStatusMessage against the local device store. setUp empties
 * the Realm data and saves device D1 with blank status optionals and one switch of type 12. Each
 * test feeds pushes built for D1, then reads the stored status or switch back through the
 * repositories' local() views.
 */
package com.videogo.androidpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device status push updates the status and switches kept with the device. */
@RunWith(RobolectricTestRunner.class)
public class PushDeviceControlTest {

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing first keeps records from earlier tests out of the reads below.
        RealmSession.clearAll();
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial("D1");
        DeviceStatusInfo status = new DeviceStatusInfo();
        status.optionals = new DeviceStatusOptionals();
        device.setStatusInfo(status);
        DeviceSwitchStatusInfo light = new DeviceSwitchStatusInfo();
        light.type = 12;
        device.switchStatusInfos = new ArrayList<>();
        device.switchStatusInfos.add(light);
        DeviceRepository.saveDevice(device).local();
    }

    /**
     * Wraps an AlarmMessage for D1 in an AlarmLogInfoEx. The tests use subType to choose what the
     * push updates, and entranceInfo carries the new values: JSON for status pushes and a plain
     * boolean string for the switch push.
     */
    private static AlarmLogInfoEx push(int subType, int alarmType, String entranceInfo) {
        AlarmMessage message = new AlarmMessage();
        message.setDeviceSerial("D1");
        message.setAlarmType(alarmType);
        AlarmLogInfoEx logInfo = new AlarmLogInfoEx(message);
        logInfo.setSubType(subType);
        logInfo.setEntranceInfo(entranceInfo);
        return logInfo;
    }

    @Test
    public void statusPushKeepsOnlyDigitValues() {
        PushDeviceControl.handleDeviceStatusMessage(push(1, 0, "{\"status\":\"1\"}"));
        // "-1" is not all digits, so the test expects the lock status to stay at its default 0
        // while door and signal take 1 and 3.
        PushDeviceControl.handleDeviceStatusMessage(push(2, 0, "{\"door\":\"1\",\"lock\":\"-1\",\"signal\":\"3\"}"));

        DeviceStatusInfo status = StatusInfoRepository.getStatusInfo("D1").local();
        assertEquals(1, status.getGlobalStatus());
        assertEquals(1, status.getOptionals().getDoorStatus());
        assertEquals(0, status.getOptionals().getLockStatus());
        assertEquals(3, status.getOptionals().getSignalStatus());
    }

    @Test
    public void switchPushSetsTheSwitchOfItsType() {
        // alarmType 12 matches the switch type saved in setUp, and "true" turns that switch on.
        PushDeviceControl.handleDeviceStatusMessage(push(3, 12, "true"));

        assertTrue(SwitchStatusRepository.getSwitchStatus("D1", 12).local().isEnable());
    }
}
