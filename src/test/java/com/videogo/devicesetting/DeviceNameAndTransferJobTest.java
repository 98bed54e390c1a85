package com.videogo.devicesetting;

import static com.videogo.devicesetting.SignedIn.nextStarted;
import static com.videogo.devicesetting.SignedIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.transfer.DeviceTransVerifyActivity;
import com.videogo.devicesetting.transfer.DeviceTransfterActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.UUID;

/**
 * Two jobs of a device's settings, each through its real page and the stand-in cloud: renaming the
 * device, and handing it to another account (phone checked, then the code sent to that phone).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameAndTransferJobTest {

    private SignedIn account;
    private String serial;

    @Before
    public void setUp() throws Exception {
        account = new SignedIn("own");
        serial = "DT" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
    }

    @Test
    public void renameReachesTheCloud() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyDeviceNameActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        ModifyDeviceNameActivity rename = Robolectric.buildActivity(ModifyDeviceNameActivity.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.name_text)).setText("Hall");
        rename.saveName();
        waitUntil(rename::isFinishing);
        assertEquals("Hall", DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote().getName());
    }

    @Test
    public void transferHandsTheDeviceToThePhonesAccount() throws Exception {
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        String theirSession = account.login(phone);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTransfterActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        DeviceTransfterActivity transfer = Robolectric.buildActivity(DeviceTransfterActivity.class, intent).setup().get();
        transfer.phoneEditText.setText(phone);
        transfer.findViewById(R.id.next_btn).performClick();
        Intent next = nextStarted(transfer);
        assertEquals(DeviceTransVerifyActivity.class.getName(), next.getComponent().getClassName());

        DeviceTransVerifyActivity verify = Robolectric.buildActivity(DeviceTransVerifyActivity.class, next).setup().get();
        verify.verifyCodeEditText.setText(StandIn.codeFor(phone, "TRANSFER"));
        verify.findViewById(R.id.next_btn).performClick();
        waitUntil(verify::isFinishing);

        LocalInfo.getInstance().setSessionID(theirSession);
        assertNotNull(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote());
    }
}
