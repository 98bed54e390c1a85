/*
 * Checks CloudRepository's cloud video listing and deletion against the server at the base URL
 * that StandIn.start() returns. signIn registers and logs in a fresh account before each test and
 * stores both the session id and the refresh session id in LocalInfo. addCloudVideo then seeds
 * clips over HTTP, and the repository calls list and delete them. Each test picks its own random
 * serial, so clips seeded by another test do not show up in its list.
 */
package com.videogo.data.cloud;

import static org.junit.Assert.assertEquals;

import com.videogo.model.v3.cloud.CloudFile;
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

@RunWith(RobolectricTestRunner.class)
public class CloudRepositoryTest {

    private String server;

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The random eight-character suffix keeps each test's account distinct across
        // registrations.
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        // This post sends no sessionId header and builds a new OkHttpClient per call;
        // try-with-resources closes the response once its body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Every seeded clip is on channel 1 and lasts 30 seconds, since stopTime is startTime plus
     * 30000 ms; a start of 1000 gives a stop of 31000.
     */
    private void addCloudVideo(String serial, String seqId, long startTime, int videoType) throws Exception {
        post("v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("seqId", seqId).add("startTime", String.valueOf(startTime))
                .add("stopTime", String.valueOf(startTime + 30000)).add("videoType", String.valueOf(videoType)).build());
    }

    @Test
    public void cloudVideoListComesNewestFirstOfTheType() throws Exception {
        String serial = "K" + UUID.randomUUID().toString().substring(0, 8);
        long now = System.currentTimeMillis();
        addCloudVideo(serial, "101", now - 120000, 1);
        addCloudVideo(serial, "102", now - 60000, 1);
        // Clip 103 has video type 2, so a type-1 listing must leave it out even though it is the
        // newest of the three.
        addCloudVideo(serial, "103", now - 30000, 2);

        List<CloudFile> files = CloudRepository.getCloudVideoList(serial, 1, 1).remote();

        assertEquals(2, files.size());
        // Clip 102 started 60 s ago and clip 101 started 120 s ago, so newest first puts 102 at
        // index 0 and 101 at index 1. The key carries the seqId as a string, and getSeqId gives it
        // as a number.
        assertEquals("102", files.get(0).getKey());
        assertEquals(101, files.get(1).getSeqId());
        assertEquals(serial, files.get(0).getDeviceSerial());
    }

    @Test
    public void deletingAnswersTheFilesTheServerDoesNotHave() throws Exception {
        String serial = "K" + UUID.randomUUID().toString().substring(0, 8);
        addCloudVideo(serial, "201", System.currentTimeMillis() - 60000, 1);
        List<CloudFile> named = CloudRepository.getCloudVideoList(serial, 1, 1).remote();
        // Key 999 was never seeded, so the server has nothing to delete for it.
        CloudFile missing = new CloudFile();
        missing.key = "999";
        named.add(missing);

        List<CloudFile> fails = CloudRepository.deleteCloudFile(named, serial, 1).remote();

        // Only the failures come back: the seeded clip 201 is deleted, so the list below is empty,
        // and 999 is the single failed file.
        assertEquals(1, fails.size());
        assertEquals("999", fails.get(0).getKey());
        assertEquals(0, CloudRepository.getCloudVideoList(serial, 1, 1).remote().size());
    }
}
