package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.videogo.devicesetting.SignedIn.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.videogo.devicesetting.encrypt.AccoutCheckEncryptViaSmsActivity;
import com.videogo.devicesetting.encrypt.DecryptViaSmsVerifyActivity;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeFromStart;
import com.videogo.live.watch.operation.WatchPlayerActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;

/**
 * Video encryption from the app's start: a watch whose video is encrypted with a password this
 * phone does not know asks for it in its live view, and the SMS code sent to the account gets it
 * from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class EncryptSmsFromStartTest {
    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
        ShadowChoreographer.setPaused(false);
    }

    private static String serial(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
    }

    @Test
    public void watchsEncryptedVideoIsDecryptedWithTheSmsCode() throws Exception {
        start = new DeviceFromStart(serial("C"));
        // a watch (it can be encrypted and decrypted with an SMS code: abilities 9 and 28), its video
        // encrypted with a password from another phone
        String watch = serial("W");
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", watch)
                .add("validateCode", "ABCDEF").add("deviceCategory", "Watch").add("supportExtShort", HomeFromStart.abilities(30, 9, 28)).build());
        start.call("PUT", "v3/devices/" + watch + "/encrypt", new FormBody.Builder().add("type", "1")
                .add("newPassword", "Abc12345").build());
        start.signIn();
        // the player's performance profiler reposts its frame callback forever
        ShadowChoreographer.setPaused(true);
        start.tapCard(watch);

        WatchPlayerActivity live = start.open(WatchPlayerActivity.class);
        View encrypted = live.findViewById(com.videogo.live.R.id.encrypt_iv);
        waitUntil(encrypted::isShown);
        encrypted.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(com.videogo.live.R.id.decrypt).performClick();

        AccoutCheckEncryptViaSmsActivity check = start.open(AccoutCheckEncryptViaSmsActivity.class);
        // the account check covers the watch page, which stops (its profiler with it): the
        // Choreographer draws again
        start.cover(live);
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        check.mNextBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DecryptViaSmsVerifyActivity verify = start.open(DecryptViaSmsVerifyActivity.class);
        String account = LocalInfo.getInstance().getUserName();
        String[] code = new String[1];
        waitUntil(() -> (code[0] = StandIn.codeFor(account)) != null);

        // a wrong code: the cloud refuses it, the page stays
        verify.verifyCodeEdit.setText(code[0].equals("0000") ? "1111" : "0000");
        verify.nextButton.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("101011"));
        assertFalse(verify.isFinishing());

        verify.verifyCodeEdit.setText(code[0]);
        verify.nextButton.performClick();
        waitUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("Abc12345", DevPwdUtil.getPwd(RuntimeEnvironment.getApplication(), watch, 0));
    }
}
