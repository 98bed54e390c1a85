package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.videogo.R;
import com.videogo.devicesetting.encrypt.CheckOldSafeModeActivity;
import com.videogo.devicesetting.encrypt.SetNewSafeModeActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;

/**
 * A camera's safe mode (its video encryption password) changed from the app's start: the camera
 * card's more button opens the settings page, whose password row asks for the old password and
 * then the new one, which the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SafeModeFromStartTest {
    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void newSafeModePasswordIsKeptByTheCloud() throws Exception {
        String serial = "S30000001";
        // the camera can be encrypted (ability 9) and have its safe password changed (ability 15)
        start = new DeviceFromStart(serial, HomeFromStart.abilities(15, 9, 15));
        // its video is encrypted with a password
        start.call("PUT", "v3/devices/" + serial + "/encrypt", new FormBody.Builder().add("type", "1")
                .add("newPassword", "Old12345").build());
        DeviceSettingActivity settings = start.signIn().settings();

        View row = settings.findViewById(R.id.modify_password_layout);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CheckOldSafeModeActivity check = start.open(CheckOldSafeModeActivity.class);
        check.passwordEt.setText("Old12345");
        check.nextButton.performClick();

        SetNewSafeModeActivity set = start.open(SetNewSafeModeActivity.class);
        ((EditText) set.findViewById(R.id.x5c_new_safemode_passwd_et)).setText("New12345");
        set.findViewById(R.id.complete_btn).performClick();
        // the confirmation's "confirm" is its negative button
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceFromStart.await(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(MD5Util.getTwiceMD5String("New12345"), start.call("GET", "v3/userdevices/v1/devices", null)
                .getJSONObject("statusInfos").getJSONObject(serial).getString("encryptPwd"));
    }
}
