/*
 * Exercises CateyeRepository against the StandIn server. setUp registers and signs in a fresh
 * account with an OkHttp client and gives LocalInfo the returned session id. Each test then posts
 * bell calls or detections for cat-eye CE0001 through the server's standin routes. It reads them
 * back with the repository's remote() calls, checking counts, order and the split between known
 * members and strangers.
 */
package com.videogo.cateye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Cat-eye jobs through CateyeRepository and the stand-in server: bell calls, people seen, detections. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeJobsTest {

    private static final String EYE = "CE0001";
    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;

    /**
     * Posts a form to the server path, adding the sessionId header once a session exists, and
     * parses the reply as JSON. The response is closed on return.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Builds a random account name per test, "eye" plus 8 characters of a UUID, so
        // registration is unlikely to meet an account made by an earlier run.
        String account = "eye" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The session id is read from sessionInfo.sessionId in the login reply and kept both for
        // this helper and in LocalInfo.
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void bellCallsAreCountedAndListedNewestFirst() throws Exception {
        post("v3/standin/cateyes/" + EYE + "/bellcalls", new FormBody.Builder().add("time", "1000").add("message", "first").build());
        post("v3/standin/cateyes/" + EYE + "/bellcalls", new FormBody.Builder().add("time", "2000").add("message", "second").build());

        // Two calls are posted and two are counted. The list is expected newest first: time 2000
        // before 1000.
        assertEquals(Integer.valueOf(2), CateyeRepository.getBellCallRecordsCount(EYE, 1).remote());
        List<BellCallRecordInfo> records = CateyeRepository.getBellCallRecords(EYE, null, 0, 10).remote();
        assertEquals("second", records.get(0).getCallingMessage());
        assertEquals("first", records.get(1).getCallingMessage());
    }

    @Test
    public void strangersAndAcquaintancesAreToldApart() throws Exception {
        post("v3/standin/cateyes/" + EYE + "/detections", new FormBody.Builder().add("memberId", "7")
                .add("nickName", "Mum").add("time", "1000").build());
        // A detection without memberId is expected among strangers, with an empty memberId, while
        // the Mum detection is expected among acquaintances.
        post("v3/standin/cateyes/" + EYE + "/detections", new FormBody.Builder().add("time", "2000").build());

        List<DynamicInfo> acquaintances = CateyeRepository.getAcquaintancesDynamic(10, 0, EYE, 1, 0).remote();
        assertEquals(1, acquaintances.size());
        assertEquals("Mum", acquaintances.get(0).getMemberData().getNickName());
        List<DynamicInfo> strangers = CateyeRepository.getStrangersDynamic(10, 0, EYE, 1, 0).remote();
        assertEquals(1, strangers.size());
        assertTrue(strangers.get(0).getMemberData().getMemberId().isEmpty());
    }

    @Test
    public void personDetectionsAreListedForOneMember() throws Exception {
        post("v3/standin/cateyes/" + EYE + "/detections", new FormBody.Builder().add("memberId", "7")
                .add("nickName", "Mum").add("time", "1000").build());
        post("v3/standin/cateyes/" + EYE + "/detections", new FormBody.Builder().add("memberId", "8")
                .add("nickName", "Dad").add("time", "2000").build());

        // Filtering by member "7" returns only Mum's detection, at time 1000, while the total
        // count covers both members.
        List<DetectionRecordInfo> mum = CateyeRepository.getFaceDetectRecords(10, 0, EYE, 1, "7", 0).remote();
        assertEquals(1, mum.size());
        assertEquals(1000L, mum.get(0).getMemberData().getDetectTime());
        assertEquals(Integer.valueOf(2), CateyeRepository.getFaceDetectTotalCount(EYE, 1).remote());
    }
}
