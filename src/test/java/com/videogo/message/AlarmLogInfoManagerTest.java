/*
 * Tests the AlarmLogInfoManager singleton, which keeps alarm lists in memory: the paged list, the
 * notifier list of pushes and the list of pushes received while the app was behind. Because the
 * instance is shared, every list is cleared before each test. Pushes are built by a helper from an
 * AlarmMessage with a notify type, serial and channel. The last test checks that an AlarmLogInfoEx
 * survives a Parceler wrap and Parcel round trip with its nested data intact.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.AnalysisData;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.message.AlarmMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The alarm messages kept while the app runs: the list pages, the pushes shown in front and behind. */
@RunWith(RobolectricTestRunner.class)
public class AlarmLogInfoManagerTest {

    /**
     * The same instance serves every test, so state persists unless the Before method clears it.
     */
    private final AlarmLogInfoManager manager = AlarmLogInfoManager.getInstance();

    @Before
    public void empty() {
        // All four lists are cleared, because any of them left filled would change the counts
        // asserted in the next test.
        manager.clearAlarmLogList();
        manager.clearCacheAlarmLogList();
        manager.clearAlarmListFromNotifier();
        manager.clearAllOutsideAlarmList();
    }

    /**
     * Every push is a door alarm; only the notify type, id, serial and channel differ between
     * calls.
     */
    private static AlarmLogInfoEx push(int notifyType, String alarmId, String serial, int channel) {
        AlarmMessage message = new AlarmMessage();
        message.setAlarmId(alarmId);
        message.setDeviceSerial(serial);
        message.setChannelNo(channel);
        message.setAlarmType(AlarmType.DOOR_ALARM.getId());
        AlarmLogInfoEx info = new AlarmLogInfoEx(message);
        info.setNotifyType(notifyType);
        return info;
    }

    @Test
    public void cameraPageTakesOverItsLeaveMessagePushes() {
        AlarmLogInfoEx mine = push(2, "L1", "C1", 1);
        AlarmLogInfoEx otherCamera = push(2, "L2", "C2", 1);
        AlarmLogInfoEx alarm = push(1, "A1", "C1", 1);
        AlarmLogInfoEx behind = push(2, "L3", "C1", 1);
        manager.addPushAlarmLogInfo(mine, true);
        manager.addPushAlarmLogInfo(otherCamera, true);
        manager.addPushAlarmLogInfo(alarm, true);
        // The second argument true files a push into the notifier list, while false files it into
        // the outside list, as the checks below show.
        manager.addPushAlarmLogInfo(behind, false);

        // the notifier shows the newest first
        assertSame(alarm, manager.getNotifierDsiplayAlarmInfoList().get(0));
        // Takes only the notify-type-2 pushes of C1 channel 1 out of the notifier; L2 is on
        // another camera and A1 has type 1.
        List<AlarmLogInfoEx> taken = manager.getPushListFromNotifierByCamera(null, "C1", 1, 2);
        assertEquals(Arrays.asList(mine), taken);
        // A second call returns nothing, so taking removes the push from the notifier.
        assertTrue(manager.getPushListFromNotifierByCamera(null, "C1", 1, 2).isEmpty());
        // otherCamera and alarm remain in the notifier after mine is taken.
        assertEquals(2, manager.getAlarmLogInfoFromNotifier().size());
        // a push that came while the app was behind waits for the page its notification opens
        assertEquals(Arrays.asList(behind), manager.getAllOutsideAlarmList(2));
        assertTrue(manager.getAllOutsideAlarmList(1).isEmpty());

        // Drops the type 1 push (alarm), which leaves otherCamera.
        manager.clearNotifierMessageList(1);
        assertEquals(Arrays.asList(otherCamera), manager.getAlarmLogInfoFromNotifier());
        // Clears the remaining type 2 pushes from both the notifier and the outside list.
        manager.clearLeaveMessageCameraPushInfo();
        assertTrue(manager.getAlarmLogInfoFromNotifier().isEmpty());
        assertTrue(manager.getAllOutsideAlarmList().isEmpty());
    }

    @Test
    public void openedPushLeavesTheNotifierEvenAsACopy() {
        AlarmLogInfoEx shown = push(1, "A9", "C1", 1);
        manager.addPushAlarmLogInfo(shown, true);
        // the page that opens it has its own copy (from the notification's intent)
        manager.removeAlarmLogInfoFromNotifier(push(1, "A9", "C1", 1));
        assertTrue(manager.getAlarmLogInfoFromNotifier().isEmpty());
    }

    @Test
    public void pagesJoinTheListOnceAndReadMarksAll() {
        List<AlarmLogInfoEx> page = new ArrayList<AlarmLogInfoEx>(Arrays.asList(push(1, "A1", "C1", 1), push(1, "A2", "C1", 1)));
        manager.insertAlarmLog(page, true);
        // A2 arrives again in the second page, and the size check below shows the duplicate is not
        // added.
        manager.insertAlarmLog(Arrays.asList(push(1, "A2", "C1", 1), push(1, "A3", "C1", 1)), false);
        List<AlarmLogInfoEx> list = manager.getAlarmLogList();
        assertEquals(3, list.size());
        // The same list object is returned each time, so the later size check sees the deletion
        // through the reference held here.
        assertSame(list, manager.getAlarmLogList());

        manager.checkAllAlarmLogInfoList();
        for (AlarmLogInfoEx info : list) {
            assertEquals(1, info.getAlarmMessage().getIsCheck());
        }
        // The instance inserted first is the one kept and returned; a second delete of the same id
        // returns null.
        assertSame(page.get(1), manager.deleteAlarmLogList("A2"));
        assertNull(manager.deleteAlarmLogList("A2"));
        assertEquals(2, list.size());
    }

    @Test
    public void alarmTravelsToTheDetailPageWhole() {
        AlarmLogInfoEx info = push(1, "A5", "C5", 3);
        info.getAlarmMessage().setAlarmStartTime(1234L);
        info.getAlarmMessage().setCrypt(2);
        AnalysisData face = new AnalysisData();
        face.setMemberName("Ann");
        FaceRect rect = new FaceRect();
        rect.x = 0.25;
        rect.width = 0.5;
        face.setFaceRect(rect);
        info.getAlarmMessage().setAnalysisData(face);
        info.setAlarmIsEncyption(true);

        // The position is rewound to 0 before reading, so the read starts where writeParcelable
        // began.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(info), 0);
        parcel.setDataPosition(0);
        // The class loader of AlarmLogInfoEx is passed so the wrapped Parcelable class can be
        // found while reading.
        Parcelable read = parcel.readParcelable(AlarmLogInfoEx.class.getClassLoader());
        AlarmLogInfoEx copy = Parcels.unwrap(read);
        parcel.recycle();

        assertEquals("A5", copy.getAlarmMessage().getAlarmId());
        assertEquals(3, copy.getAlarmMessage().getChannelNo());
        assertEquals(1234L, copy.getAlarmMessage().getAlarmStartTime());
        assertEquals(AlarmType.DOOR_ALARM, copy.getEnumAlarmType());
        assertTrue(copy.getEnumAlarmType().isA1Alarm());
        assertEquals("Ann", copy.getAlarmMessage().getAnalysisData().getMemberName());
        assertEquals(0.5, copy.getAlarmMessage().getAnalysisData().getFaceRect().width, 0);
        // encryption follows the message's crypt type once the push mark is gone
        assertTrue(copy.getAlarmEncryption());
    }
}
