package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.encrypt.AccoutCheckEncryptViaSmsActivity;
import com.videogo.devicesetting.encrypt.DecryptViaSmsVerifyActivity;
import com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity;
import com.videogo.user.StandIn;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video encryption: a password set on the encryption screen is given back, through the SMS
 * verification screens, to the user who forgot it.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptSmsJobTest {

    private String server;
    private String account;
    private Activity host;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Waits for the state, by the clock (the server answers slower on a busy machine). */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Intent nextStarted(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Before
    public void setUp() throws Exception {
        // an earlier test's click can leave ButterKnife's shared debounce shut
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        XRouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        account = "enc" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void passwordSetIsGivenBackWithTheSmsCode() throws Exception {
        final String serial = "EN" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        // set the encryption password
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceEncryptPasswordActivity(serial);
        Intent intent = nextStarted(host);
        assertEquals(DeviceEncryptPasswordActivity.class.getName(), intent.getComponent().getClassName());
        final DeviceEncryptPasswordActivity setting = Robolectric.buildActivity(DeviceEncryptPasswordActivity.class, intent).setup().get();
        setting.passwordText.setText("Abc12345");
        setting.saveButton.performClick();
        waitUntil(setting::isFinishing);

        // forgot it: verify the account by SMS and get it back
        int mode = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getSupports().getSupportChangeSafePasswd();
        assertEquals("Abc12345", DevPwdUtil.getPwd(RuntimeEnvironment.getApplication(), serial, mode));
        DevPwdUtil.savePwd(RuntimeEnvironment.getApplication(), serial, "", mode);
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSmsDecryptActivity(serial);
        intent = nextStarted(host);
        assertEquals(AccoutCheckEncryptViaSmsActivity.class.getName(), intent.getComponent().getClassName());
        AccoutCheckEncryptViaSmsActivity check = Robolectric.buildActivity(AccoutCheckEncryptViaSmsActivity.class, intent).setup().get();
        check.mNextBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        intent = nextStarted(check);
        final DecryptViaSmsVerifyActivity verify = Robolectric.buildActivity(DecryptViaSmsVerifyActivity.class, intent).setup().get();
        final String[] code = new String[1];
        waitUntil(() -> (code[0] = StandIn.codeFor(account)) != null);
        verify.verifyCodeEdit.setText(code[0]);
        verify.nextButton.performClick();
        waitUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("Abc12345", DevPwdUtil.getPwd(RuntimeEnvironment.getApplication(), serial, mode));
    }
}
