/*
 * Exercises how the home page builds a group's device list. Each test saves devices under the
 * default group, primes the home-page memory cache for that group, then has HomePagePresenter fill
 * a fresh list view model and a status view model. setUp clears LocalInfo, all Realm data and the
 * camera group data first, so devices saved by one test never reach another. The `load` helper is
 * the shared path. Its callback counts finished loads, and the tests read items by position: the
 * header at index 0, then the camera cards.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home page lists the devices of a group, from the store, as cards under their header. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * One-element array so the lambda in `load` can count completions. JUnit builds a new test
     * instance per test, so the count starts at zero in each one.
     */
    private final int[] loaded = new int[1];

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Store and group data are both reset, so a test that saves nothing sees an account with
        // no devices.
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
    }

    /**
     * Builds an online device (status 1) with `channels` cameras numbered from 1 and named
     * "<cameraName> <n>". For example, device("C10000001", "Porch", 2) gives cameras "Porch 1" and
     * "Porch 2".
     */
    private static DeviceInfo device(String serial, String cameraName, int channels) {
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        List<CameraInfo> cameras = new ArrayList<>();
        for (int i = 1; i <= channels; i++) {
            CameraInfo camera = new CameraInfo(serial, i);
            camera.setCameraName(cameraName + " " + i);
            cameras.add(camera);
        }
        device.setCameraInfos(cameras);
        return device;
    }

    private HomePageDeviceListVM load(int groupId, HomePageDevieListStatusVM statusVM) {
        // The group's page data is put in the memory cache before the presenter reads the list.
        // The two flags are passed as they stand.
        HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(groupId, true, true);
        HomePageDeviceListVM listVM = new HomePageDeviceListVM();
        // Tests assert loaded[0] == 1 right after this returns, which requires the load to finish
        // synchronously and call back exactly once.
        new HomePagePresenter().getDeviceListByGroup(groupId, listVM, statusVM, () -> loaded[0]++);
        return listVM;
    }

    @Test
    public void groupListsItsCamerasAsCardsUnderTheHeader() {
        // Saved to the local store (`local()`) before loading, so the presenter finds the device
        // there.
        DeviceRepository.saveDevice(Collections.singletonList(device("C10000001", "Porch", 2)),
                CameraGroupWrapper.DEFAULT_GROUP_ID, true).local();
        HomePageDevieListStatusVM statusVM = new HomePageDevieListStatusVM();

        HomePageDeviceListVM listVM = load(CameraGroupWrapper.DEFAULT_GROUP_ID, statusVM);

        assertEquals(1, loaded[0]);
        assertTrue(statusVM.getIsShowList());
        assertTrue(listVM.deviceList.get(0) instanceof DeviceListCameraListHeaderVM);
        // The header counts cameras, not devices: one device with two channels gives 2.
        assertEquals(2, ((DeviceListCameraListHeaderVM) listVM.deviceList.get(0)).getCameraNum());
        DeviceListCameraCardVM first = (DeviceListCameraCardVM) listVM.deviceList.get(1);
        assertEquals("Porch 1", first.getDeviceName());
        // The card's camera status reads 0 even though the device was saved with status 1.
        assertEquals(0, first.getCameraStatus().status);
        assertTrue(new HomePagePresenter().isHasDevice(listVM, "C10000001"));
    }

    @Test
    public void moreThanThreeCamerasShowAsSmallCards() {
        // Four cameras, one more than three, so every card in the list is expected to be small.
        DeviceRepository.saveDevice(Collections.singletonList(device("C10000002", "Hall", 4)),
                CameraGroupWrapper.DEFAULT_GROUP_ID, true).local();

        HomePageDeviceListVM listVM = load(CameraGroupWrapper.DEFAULT_GROUP_ID, new HomePageDevieListStatusVM());

        int small = 0;
        for (ItemViewType item : listVM.deviceList) {
            if (item instanceof DeviceListSmallCameraCardVM) {
                small++;
            }
        }
        assertEquals(4, small);
    }

    @Test
    public void emptyGroupShowsTheEmptyPage() {
        HomePageDevieListStatusVM statusVM = new HomePageDevieListStatusVM();

        // Nothing is saved, so after setUp the group is empty.
        HomePageDeviceListVM listVM = load(CameraGroupWrapper.DEFAULT_GROUP_ID, statusVM);

        assertTrue(statusVM.getIsShowEmpty());
        assertFalse(statusVM.getIsShowList());
        assertFalse(new HomePagePresenter().isHasResource(listVM));
    }

    @Test
    public void movingACardReordersTheListAndTellsTheListener() {
        DeviceRepository.saveDevice(Collections.singletonList(device("C10000003", "Yard", 2)),
                CameraGroupWrapper.DEFAULT_GROUP_ID, true).local();
        HomePageDeviceListVM listVM = load(CameraGroupWrapper.DEFAULT_GROUP_ID, new HomePageDevieListStatusVM());
        // Index 0 is the header, so index 1 is the first camera card.
        ItemViewType first = listVM.deviceList.get(1);
        int[] moved = new int[2];

        // Moves the item at position 1 to position 2. The listener must receive exactly these two
        // positions.
        new HomePagePresenter().sortDeviceList(listVM.deviceList, CameraGroupWrapper.DEFAULT_GROUP_ID, 1, 2,
                (from, to) -> { moved[0] = from; moved[1] = to; });

        assertEquals(first, listVM.deviceList.get(2));
        assertEquals(1, moved[0]);
        assertEquals(2, moved[1]);
    }
}
