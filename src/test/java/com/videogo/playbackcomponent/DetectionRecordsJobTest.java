/*
 * Each case fills DetectData, the singleton the playback page hands over, then opens the detection
 * screen and follows one row. Two cases save an online device, post cloud videos of the person
 * type and of type 1 to the server StandIn starts, tap the people row and wait on the record
 * fragment. One of them checks that only the person video is listed. The other checks that a
 * forced load failure followed by a tap on the loading panel fetches the day again. The third case
 * puts labelled files in the card and checks that the car row opens the car file though a person
 * row follows it.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.videogo.back.R;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.playbackcomponent.data.DetectionInfo;
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum;
import com.videogo.playbackcomponent.ui.detect.DetectAllActivity;
import com.videogo.playbackcomponent.ui.detect.DetectData;
import com.videogo.playbackcomponent.ui.detect.DetectRecordActivity;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Detection records: the playback page hands its day's detections to the detection screen, whose
 * people row opens the camera's recent cloud videos in which people were seen, as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionRecordsJobTest extends AccountTestBase {

    /**
     * Posts one one-minute video to the server with its own seqId and type; the record list keys
     * each file by this seqId as text.
     */
    private void addCloudVideo(String server, String serial, long seqId, long start, int videoType) throws Exception {
        FormBody body = new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("seqId", String.valueOf(seqId)).add("startTime", String.valueOf(start))
                .add("stopTime", String.valueOf(start + 60_000)).add("videoType", String.valueOf(videoType)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + "v3/standin/cloudvideos").post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void peopleRowOpensTheCamerasPersonVideos() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        String server = StandIn.start();
        // D plus eight characters of a random UUID gives each test its own device on the server
        // and in the local store.
        String serial = "D" + UUID.randomUUID().toString().substring(0, 8);
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        long hourAgo = System.currentTimeMillis() - 3_600_000;
        addCloudVideo(server, serial, 501, hourAgo, CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType);
        // Type 1 is not the person type, so 502 must be left out of the person list.
        addCloudVideo(server, serial, 502, hourAgo + 120_000, 1);

        // what the playback page's showDetection hands on
        DetectData.INSTANCE.setPlayDataInfo(PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(serial, 1, DataPolicy.MEMORY));
        DetectData.INSTANCE.setPlaybackRecordData(new YsPlaybackRecordData());
        // One person detection for the day; with no car entry the bus row stays hidden.
        DetectData.INSTANCE.setDetectInfos(Collections.singletonList(new DetectionInfo(CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType, 2, null, null)));
        DetectData.INSTANCE.setCalendar(Calendar.getInstance());
        DetectData.INSTANCE.setCloudFilesInCard(new ArrayList<CloudFile>());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detection screen from a bare activity, in place of the playback page.
        DetectAllActivity.activityStart(page);

        DetectAllActivity all = started(DetectAllActivity.class);
        LinearLayout people = all.findViewById(R.id.person_area);
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.bus_area).getVisibility());
        people.getChildAt(0).performClick();

        DetectRecordActivity records = started(DetectRecordActivity.class);
        // Waits until the fragment has an adapter and at least one kept file, for at most about
        // ten seconds of looper time.
        idleUntil(() -> records.recordFragment.adapter != null && !records.recordFragment.useCloudFileList.isEmpty());
        assertEquals(1, records.recordFragment.useCloudFileList.size());
        // The key is the seqId as text, so this checks that the person video 501 is the one kept.
        assertEquals("501", records.recordFragment.useCloudFileList.get(0).getKey());
        assertTrue(records.recordFragment.adapter.getItemCount() >= 1);
    }

    @Test
    public void retryAfterAFailedDayLoadsTheDaysAgain() throws Exception {
        // Paused for the same reason as in the person test: the profiler's reposted frame
        // callback.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        String server = StandIn.start();
        String serial = "D" + UUID.randomUUID().toString().substring(0, 8);
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        long hourAgo = System.currentTimeMillis() - 3_600_000;
        // today has video, but none with a person yet: the day loads empty
        addCloudVideo(server, serial, 702, hourAgo + 120_000, 1);
        DetectData.INSTANCE.setPlayDataInfo(PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(serial, 1, DataPolicy.MEMORY));
        DetectData.INSTANCE.setPlaybackRecordData(new YsPlaybackRecordData());
        DetectData.INSTANCE.setDetectInfos(Collections.singletonList(new DetectionInfo(CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType, 2, null, null)));
        DetectData.INSTANCE.setCalendar(Calendar.getInstance());
        DetectData.INSTANCE.setCloudFilesInCard(new ArrayList<CloudFile>());
        DetectAllActivity.activityStart(Robolectric.buildActivity(Activity.class).setup().get());
        started(DetectAllActivity.class).<LinearLayout>findViewById(R.id.person_area).getChildAt(0).performClick();
        DetectRecordActivity records = started(DetectRecordActivity.class);
        // The first load finds no person video and shows the empty view; only then is 701 added,
        // so a later list can hold it only if the day is fetched again.
        idleUntil(() -> records.recordFragment.emptyView != null && records.recordFragment.emptyView.getVisibility() == View.VISIBLE);
        addCloudVideo(server, serial, 701, hourAgo, CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType);

        // the day's search fails before anything is listed; the user taps the retry panel
        records.recordFragment.cloudLoadFailed(99991, "");
        // Tapping the loading panel is the retry of the day's search.
        records.recordFragment.loadingView.performClick();

        idleUntil(() -> !records.recordFragment.useCloudFileList.isEmpty());
        assertEquals(1, records.recordFragment.useCloudFileList.size());
        assertEquals("701", records.recordFragment.useCloudFileList.get(0).getKey());
        // The retry panel is hidden once the new result arrives.
        assertEquals(View.GONE, records.recordFragment.loadingView.getVisibility());
    }

    @Test
    public void carRowOpensTheCarVideoThoughAPersonRowFollows() {
        // No play data info is set in this case, and the screen is built directly rather than from
        // a started intent.
        DetectData.INSTANCE.setPlaybackRecordData(new YsPlaybackRecordData());
        DetectData.INSTANCE.setDetectInfos(Arrays.asList(new DetectionInfo(CloudFilterEnum.CLOUD_CAR_VIDEOS.videoType, 2, null, null),
                new DetectionInfo(CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType, 2, null, null)));
        DetectData.INSTANCE.setCalendar(Calendar.getInstance());
        // Card files 601 and 602 carry one label each, car and person, in the same order as the
        // two detections.
        DetectData.INSTANCE.setCloudFilesInCard(Arrays.asList(labelled(601, CloudFilterEnum.CLOUD_CAR_VIDEOS.videoType),
                labelled(602, CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType)));
        DetectAllActivity all = Robolectric.buildActivity(DetectAllActivity.class).setup().get();

        ((LinearLayout) all.findViewById(R.id.bus_area)).getChildAt(0).performClick();
        // The started intent carries the file in the CloudFile extra, wrapped by Parceler;
        // unwrapping gives it back so its seqId can be compared.
        CloudFile opened = Parcels.unwrap(shadowOf(all).getNextStartedActivity().getParcelableExtra("CloudFile"));
        assertEquals(601, opened.seqId);
    }

    /**
     * A cloud file with the given seqId and a single label of source 2 and the given video type.
     */
    private static CloudFile labelled(long seqId, int videoType) {
        CloudFile file = new CloudFile();
        file.seqId = seqId;
        CloudLabel label = new CloudLabel();
        label.labelSource = 2;
        label.videoType = videoType;
        file.labelList = Collections.singletonList(label);
        return file;
    }

    /**
     * Runs the main looper until done holds, its clock moving on with it: with the Choreographer paused,
     * the layout pass whose sync barrier holds back the data layer's answers runs only when its frame's
     * time comes.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each turn sleeps 50 ms of real time, letting other threads finish their network work,
        // and moves the looper's clock on by 50 ms so frames come due; 200 turns bound the wait to
        // about ten seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
