package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Camera groups: the group screen, opened through DeviceSettingNavigator, moves the camera to the group tapped. */
@RunWith(RobolectricTestRunner.class)
public class CameraGroupJobTest {

    private String server;
    private Activity host;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        XRouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        String account = "grp" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void tappingAnotherGroupMovesTheCameraThere() throws Exception {
        final String serial = "CG" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        CameraGroup home = CameraGroupRepository.addCameraGroup("Home", new ArrayList<>(), new ArrayList<>(), false).remote();
        final CameraGroup garden = CameraGroupRepository.addCameraGroup("Garden", new ArrayList<>(), new ArrayList<>(), false).remote();
        // the home screen loads the user's groups
        CameraGroupHelper.INSTANCE.setCameraGroups(CameraGroupRepository.getCameraGroup().remote());
        CameraGroupHelper.INSTANCE.refreshAllGroup();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toCameraGroupActivity(serial, 1, home.getId());
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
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
