/*
 * Signs in a new device that reports abilities 30 and 9, then works the settings page's encryption
 * button in two directions. Turning encryption on goes through the confirmation and the password
 * page, then checks that the server's status list reports encryption with the twice-MD5 hash of
 * the password. Turning it off starts from a device encrypted through a direct PUT, goes through
 * the SMS account check and code entry, and checks that the status then reports encryption off.
 * Each test waits for its last page to finish before querying the server, because the save runs in
 * the background.
 */
package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static com.videogo.devicesetting.SignedIn.waitUntil;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.videogo.devicesetting.encrypt.AccoutCheckDeviceEncryptActivity;
import com.videogo.devicesetting.encrypt.DeviceEncryptCloseActivity;
import com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeFromStart;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import okhttp3.FormBody;

/**
 * Video encryption from the app's start: the settings page's encryption switch has the password
 * set that the cloud keeps, and turns it off once the account is checked with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class EncryptJobTest {
    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    /**
     * Prefix plus seven upper-cased hex characters of a random UUID; "E" gives an eight-character
     * serial such as E3F09A1C.
     */
    private static String serial(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
    }

    @Test
    public void encryptionSwitchSetsThePasswordTheCloudKeeps() throws Exception {
        String serial = serial("E");
        // the camera can be encrypted (ability 9)
        start = new DeviceFromStart(serial, HomeFromStart.abilities(30, 9));
        // signIn() returns the same start, so settings() opens the settings page of the device
        // built above.
        DeviceSettingActivity settings = start.signIn().settings();

        settings.findViewById(R.id.encrypt_button).performClick();
        // the confirmation's "certain" is its negative button
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceEncryptPasswordActivity set = start.open(DeviceEncryptPasswordActivity.class);
        set.passwordText.setText("Abc12345");
        set.saveButton.performClick();
        // Finishing happens once the save has completed, so the status read below sees the new
        // password.
        waitUntil(set::isFinishing);

        // statusInfos is keyed by serial; this device's entry holds isEncrypt and encryptPwd.
        JSONObject status = start.call("GET", "v3/userdevices/v1/devices", null).getJSONObject("statusInfos").getJSONObject(serial);
        assertEquals(1, status.getInt("isEncrypt"));
        // The server stores the password hashed twice with MD5, not as plain text.
        assertEquals(MD5Util.getTwiceMD5String("Abc12345"), status.getString("encryptPwd"));
    }

    @Test
    public void encryptionIsSwitchedOffWithTheSmsCode() throws Exception {
        String serial = serial("E");
        start = new DeviceFromStart(serial, HomeFromStart.abilities(30, 9));
        // Encrypts through the API before signing in (type 1 with a new password), so the settings
        // page opens with encryption already on.
        start.call("PUT", "v3/devices/" + serial + "/encrypt", new FormBody.Builder().add("type", "1")
                .add("newPassword", "Abc12345").build());
        DeviceSettingActivity settings = start.signIn().settings();

        settings.findViewById(R.id.encrypt_button).performClick();
        // this phone is not a bound terminal: the account is checked by SMS first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccoutCheckDeviceEncryptActivity check = start.open(AccoutCheckDeviceEncryptActivity.class);
        // Next asks for confirmation first, and its positive button leads on to the code page.
        check.mNextBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceEncryptCloseActivity close = start.open(DeviceEncryptCloseActivity.class);
        // A one-element array lets the polling lambda store the code it finds, since a lambda
        // cannot assign a local variable.
        String[] code = new String[1];
        // Polls until a code has been issued for the signed-in account's user name.
        waitUntil(() -> (code[0] = StandIn.codeFor(LocalInfo.getInstance().getUserName())) != null);
        close.verifyCodeEdit.setText(code[0]);
        close.nextButton.performClick();
        // Submitting the code turns encryption off on the server; the page finishes only after
        // that call, so waiting here orders the check below.
        waitUntil(close::isFinishing);

        JSONObject status = start.call("GET", "v3/userdevices/v1/devices", null).getJSONObject("statusInfos").getJSONObject(serial);
        // 0 means off, the opposite of the 1 asserted after turning encryption on.
        assertEquals(0, status.getInt("isEncrypt"));
    }
}
