/*
 * Drives the personal cloud screen end to end under Robolectric: an account is signed in, server
 * data is posted through PlaybackFromStart.post, and the screen is reached from an alarm's detail
 * page by calling the React Native message module's goCollectPage. One test posts a cloud space
 * and one kept picture, then checks the list, the hidden empty page, the space panel, and that
 * tapping the row opens the detail on the same file. The other test posts no space and expects the
 * not-opened page with an error text. Each test calls signedIn before cloudFromMessagePage,
 * because every post carries the signed-in session id.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.playback.ui.cloudspace.PersonalCloudActivity;
import com.videogo.playback.ui.cloudspace.PersonalCloudDetailActivity;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;

/**
 * The personal cloud: the pictures and clips the user kept, with the space they take; a file opens
 * in its detail. It opens from a message page's "kept" link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class PersonalCloudJobTest extends AccountTestBase {

    /**
     * From the main screen's Messages tab: the alarm reminders' list, an alarm's detail page (a React
     * Native page), whose head links the kept files, as its script asks the native side.
     */
    private PersonalCloudActivity cloudFromMessagePage() throws Exception {
        // An alarm a minute old is posted for CLOUD1 so that the Messages tab's alarm list has a
        // message row for alarmDetailPage to wait for and open.
        PlaybackFromStart.post("v3/standin/alarms", new FormBody.Builder().add("deviceSerial", "CLOUD1")
                .add("alarmTime", String.valueOf(System.currentTimeMillis() - 60_000L)).build());
        // alarmDetailPage returns a two-element array: the React Native detail activity at index 0
        // and the alarm's MsgInfo at index 1.
        Object[] alarm = PlaybackFromStart.alarmDetailPage();
        Activity page = (Activity) alarm[0];
        // The React context is resumed on the detail page so that the module has that page as its
        // current activity to start the cloud screen from.
        ReactApplicationContext react = new ReactApplicationContext(page);
        react.onHostResume(page);
        // The alarm message goes in serialized as JSON, together with the int argument 2.
        EZRNMessaageMoudle.getInstance(react).goCollectPage(JsonUtils.toJson(alarm[1]), 2);
        return started(PersonalCloudActivity.class);
    }

    @Test
    public void theKeptPictureIsListedAndOpens() throws Exception {
        PlaybackFromStart.signedIn();
        // The space's totalSize is 1 << 30 = 1 073 741 824, and it expires 30 × 86 400 000 ms (30
        // days) from now; the test expects the expiry panel to stay hidden with this space.
        PlaybackFromStart.post("v3/standin/cloudspace", new FormBody.Builder().add("totalSize", String.valueOf(1L << 30))
                .add("expiredTime", String.valueOf(System.currentTimeMillis() + 30L * 86400000)).build());
        // One picture from CLOUD1 channel 1 is kept under the name Front door, the name later
        // checked in both the list and the detail.
        PlaybackFromStart.post("v3/clouds/cloudspace/collection/message", new FormBody.Builder()
                .add("deviceSerial", "CLOUD1").add("channelNo", "1").add("fileName", "Front door")
                .add("fileUrl", "http://localhost/pic/front.jpg").add("sourceType", "2").build());

        PersonalCloudActivity cloud = cloudFromMessagePage();
        // The file list loads asynchronously, so the test waits for exactly one file before
        // reading it.
        await(() -> cloud.listFiles.size() == 1);
        assertEquals("Front door", cloud.listFiles.get(0).getFileName());
        assertEquals(View.GONE, cloud.empertyPage.getVisibility());
        // The space panel shows when the space info arrives, separately from the files, so it gets
        // its own wait.
        await(() -> cloud.mSpaceInfoLly.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cloud.mExpireInfoLly.getVisibility());

        reopenClicks();
        // The list has no window, so it is measured and laid out at 1080 × 1920 by hand; without a
        // layout pass no view holders are bound and findViewHolderForAdapterPosition would return
        // null.
        RecyclerView files = cloud.mFilesListView.getRefreshableView();
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        // row 0 is the search head, the files follow
        files.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail must carry the same file: name Front door, and type 2, the sourceType that
        // was posted.
        PersonalCloudDetailActivity detail = started(PersonalCloudDetailActivity.class);
        assertEquals("Front door", detail.cloudSpaceFile.getFileName());
        assertEquals(2, detail.cloudSpaceFile.getFileType());
    }

    @Test
    public void aSpaceNotOpenedShowsTheOpeningPage() throws Exception {
        PlaybackFromStart.signedIn();

        // No cloud space was posted for this account, so the screen is expected to show the
        // not-opened page with a non-empty error text.
        PersonalCloudActivity cloud = cloudFromMessagePage();
        await(() -> cloud.mCloudNotOpenPage.getVisibility() == View.VISIBLE);
        assertTrue(cloud.mErrorInfo.getText().length() > 0);
    }
}
