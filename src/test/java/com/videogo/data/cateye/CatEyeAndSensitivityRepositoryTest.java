/*
 * Exercises CatEyeRepository and SensitivityInfoRepository against the server at the base URL that
 * StandIn.start() returns. Each test first registers and logs in a fresh account. It then seeds or
 * changes state over HTTP or through a repository call, reads it back with a remote() call and
 * asserts on the result. setUp keeps the session id in two places: the session field, which post
 * sends as a header, and LocalInfo, which is set before any repository call runs.
 */
package com.videogo.data.cateye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.alarm.AnalysisData;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.SensitivityInfo;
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

/** The rn modules' device data through CatEyeRepository, SensitivityInfoRepository and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeAndSensitivityRepositoryTest {

    /**
     * The serial of the one cat eye that every test seeds, changes and queries.
     */
    private static final String EYE = "CE0099";
    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;

    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        // During setUp the field is still null, so the register and login posts go out without a
        // sessionId header; every post after login carries it.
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
        // A random eight-character suffix gives each test its own account name, so repeated
        // registrations never reuse one.
        String account = "rn" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The session id sits inside the login reply's sessionInfo object; a reply without it
        // makes getJSONObject throw, and setUp fails.
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void wronglyRecognisedFaceBecomesAStranger() throws Exception {
        // Seeds one detection record on EYE for member 7, nicknamed Mum, at time 1000.
        post("v3/standin/cateyes/" + EYE + "/detections", new FormBody.Builder().add("memberId", "7")
                .add("nickName", "Mum").add("time", "1000").build());
        // The query names member "7" on channel 1 of EYE, so the single seeded record is the only
        // one expected back.
        List<DetectionRecordInfo> records = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, EYE, 1, "7", 0).remote();
        assertEquals(1, records.size());

        // Correcting by the record's face token returns analysis data for that same token. The
        // same member-7 query afterwards finds nothing, so the record no longer counts for that
        // member.
        AnalysisData corrected = CatEyeRepository.correctMemberErrorDetection(records.get(0).getFaceToken()).remote();
        assertEquals(records.get(0).getFaceToken(), corrected.getFaceToken());
        assertEquals(0, CatEyeRepository.faceDetectRecordsForAlarm(5, 0, EYE, 1, "7", 0).remote().size());
    }

    @Test
    public void faceServiceIsFreeOnlyUntilFirstOpened() throws Exception {
        // The check gives true for channel 1 before any enabling call and false after
        // enableFaceservice on that channel, so enabling once ends the free state.
        assertTrue(CatEyeRepository.checkFreeopen(EYE, 1).remote());
        CatEyeRepository.enableFaceservice(EYE, 1, 1).remote();
        assertFalse(CatEyeRepository.checkFreeopen(EYE, 1).remote());
    }

    @Test
    public void sensitivitySetIsReadBackPerChannel() throws Exception {
        SensitivityInfo info = new SensitivityInfo();
        info.setDeviceSerial(EYE);
        info.setChannelNo(1);
        info.setSensitivityType(0);
        info.setVlaue(4);
        // The value 4 is written for channel 1 only. Reading channel 1 then gives exactly that one
        // setting, while channel 2 gives an empty list.
        SensitivityInfoRepository.setSensitivityInfo(info).remote();

        List<SensitivityInfo> channel1 = SensitivityInfoRepository.getSensitivityInfo(EYE, 1).remote();
        assertEquals(1, channel1.size());
        assertEquals(4, channel1.get(0).getVlaue());
        assertEquals(0, SensitivityInfoRepository.getSensitivityInfo(EYE, 2).remote().size());
    }
}
