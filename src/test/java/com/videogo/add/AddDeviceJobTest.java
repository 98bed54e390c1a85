/*
 * Checks the device-adding calls against the server whose base URL StandIn.start returns. setUp
 * registers a fresh account, logs in and stores the session in LocalInfo before any test runs. The
 * test then uses the Retrofit API to ask for a device token and to activate one serial twice, and
 * adds that serial through DeviceRepository. The second activation relies on the first having been
 * made for the same serial.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.add.http.AddAPi;
import com.videogo.add.http.bean.DeviceActiveResp;
import com.videogo.add.http.bean.DeviceTokenResp;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.http.core.RetrofitFactory;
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

/** Adding a device by its typed serial against the stand-in server: token, activation, add. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;

    /**
     * Posts the form to the server base plus path and parses the reply body as a JSON object;
     * try-with-resources closes the response, and a body that is not JSON makes the call throw.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The account is "add" plus the first 8 characters of a random UUID, for example
        // "add3f2a9c1b", so each run registers a new account.
        String account = "add" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The session id comes from the login reply's sessionInfo object and is stored in
        // LocalInfo so the later calls go out as this user.
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void typedSerialIsActivatedAndAdded() throws Exception {
        AddAPi api = RetrofitFactory.createV3().create(AddAPi.class);
        DeviceTokenResp token = api.devToken().execute();
        assertFalse(token.deviceTokenInfo.getToken().isEmpty());

        // The first activation of a serial must report a deferTime of 0, and a repeat for the same
        // serial a positive one, so the two calls must stay in this order.
        DeviceActiveResp first = api.devicesActivation("D12345678").execute();
        assertEquals(0, first.deviceFrozenInfo.getDeferTime());
        DeviceActiveResp again = api.devicesActivation("D12345678").execute();
        assertTrue(again.deviceFrozenInfo.getDeferTime() > 0);

        // remote() runs the add against the server with the serial and verify code and returns the
        // device as the server describes it.
        DeviceInfo added = DeviceRepository.addDevice("D12345678", "ABCDEF").remote();
        assertEquals("D12345678", added.getDeviceSerial());
    }
}
