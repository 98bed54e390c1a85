package com.videogo.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.live.data.bean.CallerInfo;
import com.videogo.live.data.bean.NormalIsapiRes;
import com.videogo.live.data.datasource.EntranceOperationRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The door video job through EntranceOperationRepository and the stand-in server: a door station
 * rings, the app reads who is calling and opens the door during the call.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceOperationRepositoryTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;
    private String serial;

    /**
     * Adds the sessionId header only once a session exists; session is null during registration
     * and login because each test runs on a new instance.
     */
    private JSONObject send(Request.Builder request) throws Exception {
        if (session != null) {
            request.header("sessionId", session);
        }
        // The response is closed after its body is read, and a body that is not JSON throws
        // JSONException.
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        // The paths here have no leading slash, so server must end with one for the joined URL to
        // be right.
        return send(new Request.Builder().url(server + path).post(body));
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random eight-character suffix gives each test an account of its own.
        String account = "door" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
        serial = "E" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF").build());

        // the door station answers ISAPI calls (ability 145)
        StringBuilder abilities = new StringBuilder();
        // Appends 144 fields of 0, so the 1 added after them is field 145, counting from 1.
        for (int i = 1; i < 145; i++) {
            abilities.append("0|");
        }
        DeviceInfo device = new DeviceInfo(serial);
        device.supportExtShort = abilities.append('1').toString();
        // The device is saved only to the local store, which the repository reads for its
        // abilities.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }

    @Test
    public void doorIsOpenedDuringARingingCall() throws Exception {
        post("v3/standin/devices/" + serial + "/doorcall", new FormBody.Builder().build());

        CallerInfo caller = EntranceOperationRepository.getCallerInfo(serial, 1).remote();
        assertEquals("ring", caller.status);

        // a ringing caller opens with type 2 (calling), on the device's first channel
        NormalIsapiRes result = EntranceOperationRepository.unlock(serial, caller.lockNum, 65535, 2).remote();
        assertEquals(1, result.statusCode);
        JSONObject door = send(new Request.Builder().url(server + "v3/standin/devices/" + serial + "/door").get());
        assertEquals("1", door.getString("lock"));
        assertEquals("calling", door.getString("by"));
    }

    @Test
    public void noCallerWhenTheStationIsNotRinging() throws Exception {
        try {
            // No doorcall was posted in this test, so the station is idle.
            EntranceOperationRepository.getCallerInfo(serial, 1).remote();
            fail("an idle station has no caller");
        } catch (VideoGoNetSDKException expected) {
            // only a ringing call counts
        }
    }
}
