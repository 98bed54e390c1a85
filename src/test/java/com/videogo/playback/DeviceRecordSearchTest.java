/*
 * Runs PlaybackDeviceRecordRepository.searchDeviceRecords against the server that StandIn.start()
 * brings up, after posting recordings to that server. setUp starts the server, initialises
 * LocalInfo with the application and picks a new serial, and addRecord posts each recording as
 * form fields before the search is made. The tests check that a search keeps only the recordings
 * of its channel and time window, with the earliest one first.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;

import com.videogo.playback.http.data.PlaybackDeviceRecordRepository;
import com.videogo.playback.http.model.DeviceRecordsInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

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
 * The device recordings that history playback lists for a day come from the record search, page
 * by page, with each recording's AI description.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordSearchTest {

    private String server;
    private String serial;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A random eight-character suffix gives each test its own serial, so recordings posted in
        // another test never match this search.
        serial = "D" + UUID.randomUUID().toString().substring(0, 8);
    }

    private void addRecord(String begin, String end, String res) throws Exception {
        FormBody body = new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("begin", begin).add("end", end).add("type", "2").add("res", res).build();
        // try-with-resources closes the response, and any code but 200 fails the test before the
        // search runs.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server + "v3/standin/records").post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void searchReturnsTheDaysRecordingsInOrder() throws Exception {
        addRecord("2026-12-01T10:00:00", "2026-12-01T10:05:00", "{\"AIInfo\":{\"person\":[{\"gender\":2,\"cloth\":1,\"pants\":2}]}}");
        // Posted after the later recording, yet it must come first in the result, so ordering is
        // by time and not by insertion.
        addRecord("2026-12-01T08:00:00", "2026-12-01T08:01:00", "");
        // Lies outside the searched day, so it must not be counted: two records are expected, not
        // three.
        addRecord("2026-12-02T08:00:00", "2026-12-02T08:01:00", "");

        DeviceRecordsInfo info = PlaybackDeviceRecordRepository.searchDeviceRecords(serial, 1,
                "2026-12-01T00:00:00", "2026-12-01T23:59:59").remote();

        assertEquals(1, info.isFinished);
        assertEquals(2, info.records.size());
        assertEquals("2026-12-01T08:00:00", info.records.get(0).B);
        // 2 is the type value that addRecord sends; the res description is not checked here.
        assertEquals(2, info.records.get(1).Type);
        assertEquals("2026-12-01T10:05:00", info.records.get(1).E);
    }

    @Test
    public void searchOfAnotherChannelFindsNothing() throws Exception {
        // addRecord always posts channel 1, so the channel-2 search below must come back empty.
        addRecord("2026-12-01T10:00:00", "2026-12-01T10:05:00", "");

        DeviceRecordsInfo info = PlaybackDeviceRecordRepository.searchDeviceRecords(serial, 2,
                "2026-12-01T00:00:00", "2026-12-01T23:59:59").remote();

        assertEquals(0, info.records.size());
    }
}
