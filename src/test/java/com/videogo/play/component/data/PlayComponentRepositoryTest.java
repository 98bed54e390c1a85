/*
 * Registers and logs in a fresh account on the StandIn server over OkHttp, stores the session in
 * LocalInfo, and adds a new device serial. Each test then calls a PlayComponentRepository request
 * with remote() and reads back what the server kept for channel 1 through the standin config
 * endpoint. The setUp requests run in order: register and login go out without a sessionId header
 * because session is still null, and the device add carries it.
 */
package com.videogo.play.component.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.videogo.play.component.data.datasource.PlayComponentRepository;
import com.videogo.play.component.data.model.ShareNoticeInfo;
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
 * The live view's device settings through PlayComponentRepository and the stand-in server: the
 * talk mode picked in the talk panel, the region of interest, and a shared device's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayComponentRepositoryTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;
    private String serial;

    /**
     * The sessionId header is added only once session is set. The response body is parsed as one
     * JSON object, and try-with-resources closes the response even when parsing throws.
     */
    private JSONObject send(Request.Builder request) throws Exception {
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        return send(new Request.Builder().url(server + path).post(body));
    }

    /**
     * Reads the value field of a channel-1 config key; optString yields an empty string when that
     * field is absent.
     */
    private String setting(String key) throws Exception {
        return send(new Request.Builder().url(server + "v3/standin/devices/" + serial + "/config/1/" + key).get())
                .optString("value");
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "live" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The login reply's sessionInfo.sessionId becomes the header for every later request sent
        // here and is also stored in LocalInfo.
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
        // The serial is C followed by eight upper-cased characters of a random UUID.
        serial = "C" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF").build());
    }

    @Test
    public void talkModeIsSetOnTheDevice() throws Exception {
        // The flag is stored as a mode: true gives 1 and false gives 0.
        PlayComponentRepository.configDeviceTalkMode(serial, 1, true).remote();
        assertEquals("{\"mode\": 1}", setting("talkMode"));

        PlayComponentRepository.configDeviceTalkMode(serial, 1, false).remote();
        assertEquals("{\"mode\": 0}", setting("talkMode"));
    }

    @Test
    public void regionOfInterestIsKeptInsideTheFrame() throws Exception {
        // centre 0.9 with width 0.4 would pass the right edge: the region starts at 0.6 instead
        PlayComponentRepository.configDeviceRoiInfo(serial, 1, 0.9f, 0.1f, 0.4f, 0.4f).remote();
        // The same clamping applies on y: centre 0.1 with height 0.4 would start at -0.1, so it is
        // kept at 0.00. Every value comes back as a two-decimal string.
        assertEquals("{\"xCoord\":\"0.60\",\"yCoord\":\"0.00\",\"width\":\"0.40\",\"height\":\"0.40\"}", setting("ROI"));
    }

    @Test
    public void shareNoticeIsReadWhenTheOwnerLeftOne() throws Exception {
        // Before any notice has been posted, the remote read yields null.
        assertNull(PlayComponentRepository.getDeviceShareNotice(serial, 1).remote());

        post("v3/standin/devices/" + serial + "/sharenotice", new FormBody.Builder().add("message", "Back on Monday")
                .add("creatorServiceExpireDate", "4102444800000").build());
        ShareNoticeInfo notice = PlayComponentRepository.getDeviceShareNotice(serial, 1).remote();
        // Compared through equals with the message and the expire time as a long, although the
        // form sent that time as a string.
        assertEquals(new ShareNoticeInfo("Back on Monday", 4102444800000L), notice);
    }
}
