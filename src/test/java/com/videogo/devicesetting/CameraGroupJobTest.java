package com.videogo.devicesetting;

import static com.videogo.devicesetting.SignedIn.nextStarted;
import static com.videogo.devicesetting.SignedIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.UUID;

/** Camera groups: the group screen, opened through DeviceSettingNavigator, moves the camera to the group tapped. */
@RunWith(RobolectricTestRunner.class)
public class CameraGroupJobTest {

    @Test
    public void tappingAnotherGroupMovesTheCameraThere() throws Exception {
        new SignedIn("grp");
        Activity host = SignedIn.top();
        final String serial = "CG" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        CameraGroup home = CameraGroupRepository.addCameraGroup("Home", new ArrayList<>(), new ArrayList<>(), false).remote();
        final CameraGroup garden = CameraGroupRepository.addCameraGroup("Garden", new ArrayList<>(), new ArrayList<>(), false).remote();
        // the home screen loads the user's groups
        CameraGroupHelper.INSTANCE.setCameraGroups(CameraGroupRepository.getCameraGroup().remote());
        CameraGroupHelper.INSTANCE.refreshAllGroup();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toCameraGroupActivity(serial, 1, home.getId());
        Intent intent = nextStarted(host);
        assertEquals(CameraGroupActivity.class.getName(), intent.getComponent().getClassName());
        CameraGroupActivity screen = Robolectric.buildActivity(CameraGroupActivity.class, intent).setup().get();

        int row = -1;
        for (int i = 0; i < screen.mCameraGroups.size(); i++) {
            if (screen.mCameraGroups.get(i).getId() == garden.getId()) {
                row = i;
            }
        }
        assertTrue("Garden is listed", row >= 0);
        screen.mDeviceGroupRecyclerView.measure(0, 0);
        screen.mDeviceGroupRecyclerView.layout(0, 0, 480, 2000);
        screen.mDeviceGroupRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();

        waitUntil(() -> CameraRepository.getCamera(serial, 1).remote().getGroupId() == garden.getId());
        waitUntil(() -> CameraGroupHelper.INSTANCE.getCurrentGroupId() == garden.getId());
    }
}
