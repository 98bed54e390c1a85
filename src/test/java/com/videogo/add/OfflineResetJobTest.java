package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Help for an offline camera: the offline tips lead to resetting it (both reset steps), and from
 * there to putting it on the network again, where the configuration mode is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineResetJobTest {

    private Application app;

    private Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent found = null;
        long deadline = System.currentTimeMillis() + 15_000;
        while (found == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found = i;
                }
            }
            Thread.sleep(20);
        }
        assertEquals(screen.getName(), found == null ? null : found.getComponent().getClassName());
        return found;
    }

    private JSONObject post(String server, String path, FormBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void offlineCameraIsResetAndSetUpAgain() throws Exception {
        String server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        String account = "off" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build(), null);
        String session = post(server, "v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw")
                .build(), null).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
        String serial = "F" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        post(server, "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build(), session);

        // the offline tips, as the screens that show an offline camera open them (AddDeviceNavigator)
        DeviceOfflineTipsActivity tips = Robolectric.buildActivity(DeviceOfflineTipsActivity.class,
                new Intent(app, DeviceOfflineTipsActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", serial)).setup().get();
        TextView resetLink = tips.tip2;
        ClickableSpan[] links = ((Spanned) resetLink.getText()).getSpans(0, resetLink.getText().length(), ClickableSpan.class);
        links[0].onClick(resetLink);

        Intent toReset = started(ResetIntroduceActivity.class);
        assertEquals(serial, toReset.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        ResetIntroduceActivity reset = Robolectric.buildActivity(ResetIntroduceActivity.class, toReset).setup().get();
        reset.findViewById(R.id.btnNext).performClick();
        ResetStepTwoActivity stepTwo = Robolectric.buildActivity(ResetStepTwoActivity.class,
                started(ResetStepTwoActivity.class)).setup().get();
        stepTwo.findViewById(R.id.btnNext).performClick();

        // with the device reset, the configuration mode is chosen for it
        Intent toModes = started(ChooseDeviceConfigModeActivity.class);
        assertEquals(serial, toModes.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
