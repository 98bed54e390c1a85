/*
 * Stores a device and its channel-1 camera in the local repositories, with owner or shared flags
 * and capture and record permission values. It then builds a CloudItemDataHolder for that serial,
 * calls initData, and checks which OperationTypes the holder's operation list offers. setUp clears
 * RealmSession and the PlayDeviceManger instance first, so each test starts without earlier
 * devices.
 */
package com.videogo.play.component.base.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The operations a live view window offers for a cloud camera: an owner gets them all, a shared
 * camera only those its owner gave permission for, and none once the share check failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudItemDataHolderTest {

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        PlayDeviceManger.Companion.getINSTANCE().clear();
    }

    /**
     * shared false marks the share info as owner and stores the camera with isShared 0; shared
     * true sets owner false and isShared 1. The two permission values are stored on the camera
     * exactly as given.
     */
    private void store(String serial, boolean shared, int capturePermission, int recordPermission) {
        DeviceInfo device = new DeviceInfo(serial);
        device.status = 1;
        CameraShareInfo share = new CameraShareInfo(serial, 1);
        share.setOwner(!shared);
        device.setShareInfo(share);
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.isShared = shared ? 1 : 0;
        camera.capturePermission = capturePermission;
        camera.recordPermission = recordPermission;
        CameraRepository.saveCamera(camera).local();
    }

    /**
     * Keeps the types in list order, duplicates included; tests only ask whether a type is
     * present.
     */
    private static List<OperationType> types(CloudItemDataHolder holder) {
        List<OperationType> types = new ArrayList<>();
        for (OperationInfo info : holder.getOperationInfoList()) {
            types.add(info.getOperationType());
        }
        return types;
    }

    @Test
    public void ownerGetsCaptureRecordAndShare() {
        store("O10000001", false, 0, 0);
        // The serial and channel number must match those passed to store for the holder to find
        // the saved records.
        CloudItemDataHolder holder = new CloudItemDataHolder("O10000001", 1);
        holder.initData();

        assertTrue(holder.isValid());
        List<OperationType> types = types(holder);
        assertTrue(types.contains(OperationType.PLAY));
        assertTrue(types.contains(OperationType.CAPTURE));
        assertTrue(types.contains(OperationType.RECORD));
        assertTrue(types.contains(OperationType.SHARE));
    }

    @Test
    public void sharedCameraOffersOnlyWhatItsOwnerAllowed() {
        // Shared with capture 1 and record 0: CAPTURE must appear, while RECORD is absent from the
        // list and reported NOT_SUPPORT by getOperationInfo.
        store("S10000001", true, 1, 0);
        CloudItemDataHolder holder = new CloudItemDataHolder("S10000001", 1);
        holder.initData();

        List<OperationType> types = types(holder);
        assertTrue(types.contains(OperationType.CAPTURE));
        assertFalse(types.contains(OperationType.RECORD));
        assertFalse(types.contains(OperationType.SHARE));
        assertEquals(OperationStatus.NOT_SUPPORT, holder.getOperationInfo(OperationType.RECORD, false).getOperationStatus());

        // A failed share check empties the list entirely, PLAY included.
        holder.setSharePermission(false);
        assertTrue(holder.getOperationInfoList().isEmpty());
    }
}
