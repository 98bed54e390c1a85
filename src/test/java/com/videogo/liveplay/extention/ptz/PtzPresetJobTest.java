package com.videogo.liveplay.extention.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.bean.req.PresetConfig;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The PTZ panel's presets, through the live view's preset presenter and the stand-in cloud API: a
 * preset saved with the current picture shows in the camera's list, and deleting it takes it off;
 * a preset on a device that is not the user's is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PtzPresetJobTest {

    private final List<String> viewCalls = new ArrayList<>();
    private String serial;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post(server, "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));
        serial = "P" + (100000000 + (int) (Math.random() * 800000000));
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private PtzPresenter presenter() {
        PtzContract.View view = (PtzContract.View) Proxy.newProxyInstance(PtzContract.View.class.getClassLoader(),
                new Class<?>[]{PtzContract.View.class}, (proxy, method, args) -> {
                    String call = method.getName();
                    if (call.endsWith("Complete")) {
                        call += ":" + args[0];
                    }
                    viewCalls.add(call);
                    return null;
                });
        return new PtzPresenter(view);
    }

    @Test
    public void savedPresetIsListedAndDeletedOneGoes() throws Exception {
        PtzPresenter presenter = presenter();
        CameraInfoEx camera = new CameraInfoEx(new CameraInfo(serial, 1));
        PresetSet preset = new PresetSet();
        preset.setSubSerial(serial);
        preset.setChannelNo(1);
        preset.setName("gate");

        presenter.addDevicePreset(preset, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewCalls.toString(), viewCalls.contains("addDevicePresetComplete:true"));

        presenter.getDevicePresetList(camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewCalls.contains("getDevicePresetComplete:true"));
        List<DevicePreset> presets = camera.getDevicePresetList(false);
        assertEquals(1, presets.size());
        assertEquals("gate", presets.get(0).getName());

        PresetConfig delete = new PresetConfig();
        delete.subSerial = serial;
        delete.channelNo = 1;
        delete.index = presets.get(0).getIndex();
        delete.configPreset = 8;
        presenter.configDevicePreset(camera, delete, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewCalls.contains("deleteDevicePresetComplete:true"));

        presenter.getDevicePresetList(camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.getDevicePresetList(false).isEmpty());
    }

    @Test
    public void presetOnAnotherAccountsDeviceIsRefused() {
        PtzPresenter presenter = presenter();
        PresetSet preset = new PresetSet();
        preset.setSubSerial("Q000000001");
        preset.setChannelNo(1);
        preset.setName("gate");

        presenter.addDevicePreset(preset, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewCalls.toString(), viewCalls.contains("addDevicePresetComplete:false"));
        assertTrue(viewCalls.contains("dismissWaitingDialog"));
    }

    private static JSONObject post(String server, String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
