package com.videogo.devicemgt.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.R;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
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
 * The automatic upgrade prompt: the user picks a time of day and turns automatic upgrades on; the
 * choice reaches the server and is kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeDialogTest {

    private String server;

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        call("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = call("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        GlobalVariable.USER_ID.set(account);
    }

    private JSONObject call(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path)
                .header("sessionId", LocalInfo.getInstance().getSessionID() == null ? "" : LocalInfo.getInstance().getSessionID());
        try (Response response = new OkHttpClient().newCall(body == null ? request.get().build() : request.post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer in time");
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void turningOnSendsTheChosenTimeAndKeepsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DeviceUpgradeDialog dialog = new DeviceUpgradeDialog(activity);
        dialog.show();
        // no setting kept yet: before dawn is selected
        assertTrue(dialog.beforeDawnBtn.isSelected());
        // an earlier test's click can leave ButterKnife's shared debounce shut: its reopening was
        // queued on a main looper that has been reset since
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);

        dialog.findViewById(R.id.afternoon_btn).performClick();
        assertTrue(dialog.afternoonBtn.isSelected());
        assertFalse(dialog.beforeDawnBtn.isSelected());
        // ButterKnife drops a second click until the main thread has run once
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.on_btn).performClick();
        await(() -> !dialog.isShowing());

        AutoUpgradeInfo kept = UserRepository.getAutoUpgradeInfo().local();
        assertEquals(1, kept.getAutoUpgrade());
        assertEquals(3, kept.getTimeType());
        JSONObject onServer = call("v3/users/autoupgrade", null).getJSONObject("data");
        assertEquals(1, onServer.getInt("autoUpgrade"));
        assertEquals(3, onServer.getInt("timeType"));
    }
}
