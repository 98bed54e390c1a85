/*
 * Drives the cat-eye detail, call-record and stranger screens under Robolectric against the HTTP
 * server that StandIn.start() returns. Each test registers a fresh account, logs in and binds a
 * new device serial over that server. It then seeds bell calls or detections through the
 * v3/standin paths and copies the device into the local store before it opens a screen. Screens
 * are opened through the router or built directly, and started() catches the activity a screen
 * launched. waitUntil() polls a condition while sleeping and advancing the main looper, so
 * assertions wait for results that arrive later. The last tests exercise DynamicAdapter on its
 * own.
 */
package com.videogo.cateye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity;
import com.videogo.cateye.details.CatEyeDetailsActivity;
import com.videogo.cateye.details.DynamicAdapter;
import com.videogo.cateye.extention.DetailExtentionFragment;
import com.videogo.cateye.member.StrangerDetectActivity;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.CateEyeNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The cat-eye's detail screen, opened through CateEyeNavigator, and the bell-call records it leads to. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeScreensTest {

    /**
     * One client shared by every post() call in a test.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Base URL from StandIn.start(). post() appends paths that have no leading slash, so the base
     * must end with one.
     */
    private String server;
    /**
     * Null until the login in setUp, which keeps post() from sending the sessionId header during
     * registration and login.
     */
    private String session;
    /**
     * A fresh serial for each test. Every seeded record and every opened screen uses it.
     */
    private String serial;
    private android.app.Activity host;

    /**
     * Builds a form POST to server + path and adds the sessionId header once a session exists. It
     * parses the whole response body as one JSON object, so a body that is not JSON throws and
     * fails the test. try-with-resources closes the response.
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

    /**
     * Checks the condition up to 250 times, with 20 ms of real sleep and 20 ms of looper time
     * between checks, which is about 5 s in all. The final call checks once more, so a condition
     * that never turned true fails with "timed out".
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Asks the shadow of from, or of host when from is null, for its next started activity, using
     * the same 250 × 20 ms budget. It asserts that something started and that it targets cls, then
     * builds cls from that exact intent so the extras reach the new screen, and sets it up to
     * resumed and visible.
     */
    private <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(from != null ? from : host).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The order matters: login needs the registered account, and the device post needs session set
     * so that post() sends the header.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        XRouter.init(RuntimeEnvironment.getApplication());
        // the screen the router starts pages from (ARouter keeps the first test's application)
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        // The first eight UUID characters keep accounts unique between tests that share one
        // server.
        String account = "eye" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        // Gives app code that reads LocalInfo the same session that post() uses.
        LocalInfo.getInstance().setSessionID(session);

        // "CE" followed by six upper-cased UUID characters, for example CE1A2B3C.
        serial = "CE" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .build());
    }

    /**
     * Seeds two bell calls and one detection. The detail screen must count them as 2 and 1. The
     * bell-call tap must open the records screen, which lists both calls with "second" (time 2000)
     * first. Viewing them must bring the device's missed-doorbell count to 0.
     */
    @Test
    public void detailScreenCountsBellCallsAndDetectionsAndOpensTheCallRecords() throws Exception {
        post("v3/standin/cateyes/" + serial + "/bellcalls", new FormBody.Builder().add("time", "1000").add("message", "first").build());
        post("v3/standin/cateyes/" + serial + "/bellcalls", new FormBody.Builder().add("time", "2000").add("message", "second").build());
        post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("memberId", "7")
                .add("nickName", "Mum").add("time", "1000").build());
        // the device list brings the cat-eye (with its missed calls) into the local store
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        // The router launches from host, so started(null, ...) looks for the new activity on host.
        XRouter.getRouter().create(CateEyeNavigator.class).toCatEyeDetailsActivity(serial, 1);
        final CatEyeDetailsActivity details = started(null, CatEyeDetailsActivity.class);
        waitUntil(() -> "2".equals(details.mBellCallTv.getText().toString()));
        waitUntil(() -> "1".equals(details.mDetectionRecordTv.getText().toString()));

        // Calls the click handler directly instead of clicking a view.
        details.OnClickBellCall();
        final DetectionAndBellCallRecordActivity records = started(details, DetectionAndBellCallRecordActivity.class);
        // The null check comes first because the condition can be polled before the fragment field
        // is set.
        waitUntil(() -> records.bellCallFragment != null && records.bellCallFragment.mBellCallRecordInfos.size() == 2);
        assertEquals("second", records.bellCallFragment.mBellCallRecordInfos.get(0).getCallingMessage());
        // seen: no missed call is left on the cat-eye
        waitUntil(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote().getFaceInfo().getMissedDoorbell() == 0);
    }

    /** The shown texts that only repeat their view's id ("Top tip key") or are a default ("TextView2"). */
    private static void placeholders(View view, List<String> found) {
        // Recurses depth-first through view groups and compares only leaf TextViews that are shown
        // and have an id.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                placeholders(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
            String text = ((TextView) view).getText().toString();
            String id;
            try {
                // An id with no resource entry makes this throw, and that view is skipped.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return;
            }
            // Non-word characters and underscores are stripped from the text, and underscores from
            // the id, and the two are compared ignoring case. Text "Top tip key" becomes
            // "Toptipkey", which matches id top_tip_key as "toptipkey". The pattern also catches
            // texts such as "TextView2", "Text" and "Button12". Each hit is stored as id=text for
            // the failure message.
            if (text.replaceAll("\\W|_", "").equalsIgnoreCase(id.replace("_", "")) || text.matches("(TextView|Text|Button)\\d*")) {
                found.add(id + "=" + text);
            }
        }
    }

    /**
     * No records are seeded, and the face service reports 30 days left. The counts must read 0,
     * neither top tip view may show, and once the cloud-space progress is gone the row and its
     * retry must both be hidden. No shown text may be a placeholder.
     */
    @Test
    public void detailScreenOfAServiceWithThirtyDaysLeftShowsNoTipNoPlaceholderAndNoCloudSpaceRowWithoutCloudSpace() throws Exception {
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        XRouter.getRouter().create(CateEyeNavigator.class).toCatEyeDetailsActivity(serial, 1);
        final CatEyeDetailsActivity details = started(null, CatEyeDetailsActivity.class);
        waitUntil(() -> details.faceServiceInfo != null && details.faceServiceInfo.remainingDays == 30);
        waitUntil(() -> "0".equals(details.mBellCallTv.getText().toString())
                && "0".equals(details.mDetectionRecordTv.getText().toString()));
        // Runs after both counts have settled, so the tip views have been through the screen's
        // load.
        assertTrue(!details.mTopTipKeyTv.isShown() && !details.mTopTipHelpTv.isShown());
        // the stand-in user has no cloud space: its row goes, with no retry text
        DetailExtentionFragment extention = details.detailExtentionFragment;
        // Waits until the progress view is GONE before checking the row and the retry text.
        waitUntil(() -> extention.cloudspaceProgress.getVisibility() == View.GONE);
        assertTrue(!extention.cloudspaceLayout.isShown() && !extention.cloudspaceRetry.isShown());
        List<String> found = new ArrayList<>();
        // Starts at the decor view, so the whole window is scanned, including the extension
        // fragment's views.
        placeholders(details.getWindow().getDecorView(), found);
        assertTrue(found.toString(), found.isEmpty());
    }

    /**
     * Opens the screen twice. The first time there is no ad, and the ad row must stay hidden.
     * After an ad with title "Gate coupon" and hideButton 1 is added, a second screen must show
     * the title and the close control, and clicking close must hide the row.
     */
    @Test
    public void detailScreenShowsNoAdRowWithoutAnAdAndAnAdsCloseControlHidesItsRow() throws Exception {
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();
        XRouter.getRouter().create(CateEyeNavigator.class).toCatEyeDetailsActivity(serial, 1);
        final CatEyeDetailsActivity plain = started(null, CatEyeDetailsActivity.class);
        waitUntil(() -> plain.detailExtentionFragment.cloudspaceProgress.getVisibility() == View.GONE);
        assertTrue(!plain.detailExtentionFragment.playDetailAdLayout.isShown());

        // Posted only after the first screen has loaded, so only the second screen can pick the ad
        // up.
        post("api/ads/v2/add", new FormBody.Builder().add("slotId", "321").add("adType", "321").add("title", "Gate coupon")
                .add("adTip", "Coupon").add("hideButton", "1").build());
        XRouter.getRouter().create(CateEyeNavigator.class).toCatEyeDetailsActivity(serial, 1);
        final DetailExtentionFragment extention = started(null, CatEyeDetailsActivity.class).detailExtentionFragment;
        // Height > 0 waits for the close control to be laid out, not just marked visible, before
        // it is clicked.
        waitUntil(() -> extention.playDetailAdLayout.isShown() && extention.playAdClose.isShown()
                && extention.playAdClose.getHeight() > 0);
        assertEquals("Gate coupon", extention.playAdTitle.getText().toString());
        extention.playAdClose.performClick();
        // Checked with no wait, so the click must hide the row at once.
        assertTrue(!extention.playDetailAdLayout.isShown());
    }

    /**
     * Seeds one detection for member 7 ("Mum") and one with no member. The stranger list must hold
     * only the second, whose member id is empty.
     */
    @Test
    public void strangerScreenShowsTheStrangersSeenNotTheFamily() throws Exception {
        post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("memberId", "7")
                .add("nickName", "Mum").add("time", "1000").build());
        post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("time", "2000").build());
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        // Built directly rather than through the router, with the serial under the
        // com.videogo.EXTRA_DEVICE_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrangerDetectActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        final StrangerDetectActivity strangers = Robolectric.buildActivity(StrangerDetectActivity.class, intent).setup().get();
        waitUntil(() -> strangers.mDynamicInfoList != null && strangers.mDynamicInfoList.size() == 1);
        assertTrue(strangers.mDynamicInfoList.get(0).getMemberData().getMemberId().isEmpty());
    }

    /**
     * Seeds 45 strangers. After the first 40 arrive, entries 38 and 39 are picked one after the
     * other, the second before the next page lands. The list must end at exactly 45 entries.
     */
    @Test
    public void strangersPagedInByTwoSelectionsBeforeThePageArrivesAreListedOnce() throws Exception {
        // Gives distinct times from 1000 to 1044, and none of the detections has a member.
        for (int i = 0; i < 45; i++) {
            post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("time", String.valueOf(1000 + i)).build());
        }
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrangerDetectActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        final StrangerDetectActivity strangers = Robolectric.buildActivity(StrangerDetectActivity.class, intent).setup().get();
        // The test expects a first page of 40.
        waitUntil(() -> strangers.mDynamicInfoList != null && strangers.mDynamicInfoList.size() == 40);
        // the last two of the first 40, the second picked before the next page has come
        strangers.OnStrangerMenuClick(38);
        strangers.OnStrangerMenuClick(39);
        // waitUntil stops at the first size of 45 or more. The 50 rounds of 20 ms that follow give
        // a duplicate page time to land before the exact check.
        waitUntil(() -> strangers.mDynamicInfoList.size() >= 45);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(45, strangers.mDynamicInfoList.size());
    }

    /**
     * The screen is only created, so nothing has loaded yet, and a tap on the name row must start
     * no activity. The rest of the lifecycle then runs, and the screen is destroyed once its list
     * exists.
     */
    @Test
    public void nameRowTappedBeforeTheStrangersHaveLoadedOpensNothing() throws Exception {
        post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("time", "2000").build());
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrangerDetectActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        ActivityController<StrangerDetectActivity> screen = Robolectric.buildActivity(StrangerDetectActivity.class, intent).create();
        final StrangerDetectActivity strangers = screen.get();
        strangers.whoLayout.performClick();
        assertNull(shadowOf(strangers).getNextStartedActivity());
        screen.start().resume().visible();
        waitUntil(() -> strangers.mDynamicInfoList != null);
        screen.pause().stop().destroy();
    }

    /**
     * Swaps the loaded list for two entries: "Mum" (member 1) and one whose member data is null.
     * Picking "Mum" adds a fragment under key "1". Picking the null entry must hide that fragment
     * and set the name text to who_is_this.
     */
    @Test
    public void anEntryWithoutMemberDataHidesTheRecordsAndNameOfTheMemberBefore() throws Exception {
        post("v3/standin/cateyes/" + serial + "/detections", new FormBody.Builder().add("time", "2000").build());
        DeviceRepository.saveDevice(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote()).local();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrangerDetectActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        final StrangerDetectActivity strangers = Robolectric.buildActivity(StrangerDetectActivity.class, intent).setup().get();
        waitUntil(() -> strangers.mDynamicInfoList != null);
        List<DynamicInfo> entries = visitors("Mum", "Nobody");
        entries.get(1).setMemberData(null);
        // A direct field write, so the screen works on the made-up entries rather than the ones it
        // loaded.
        strangers.mDynamicInfoList = entries;
        strangers.OnStrangerMenuClick(0);
        waitUntil(() -> strangers.mFragmentMap.containsKey("1") && strangers.mFragmentMap.get("1").isAdded());
        strangers.OnStrangerMenuClick(1);
        waitUntil(() -> strangers.mFragmentMap.get("1").isHidden());
        assertEquals(strangers.getString(R.string.who_is_this), strangers.strangerWho.getText().toString());
    }

    /**
     * Makes one entry per name, with member ids counting from 1 and detect times counting down
     * from the number of names. For ("Mum", "Dad"), Mum gets id 1 and time 2, and Dad gets id 2
     * and time 1.
     */
    private static List<DynamicInfo> visitors(String... names) {
        List<DynamicInfo> visitors = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DynamicInfo.MemberData member = new DynamicInfo.MemberData();
            member.setMemberId(String.valueOf(i + 1));
            member.setNickName(names[i]);
            member.setDetectTime(names.length - i);
            DynamicInfo visitor = new DynamicInfo();
            visitor.setMemberData(member);
            visitors.add(visitor);
        }
        return visitors;
    }

    /**
     * Returns the name shown in the cell at adapter position 0, or null while that cell is not
     * laid out, which waitUntil treats as not yet true.
     */
    private static String firstName(RecyclerView row) {
        RecyclerView.ViewHolder cell = row.findViewHolderForAdapterPosition(0);
        return cell == null ? null : ((DynamicAdapter.MyViewHolder) cell).mNameTv.getText().toString();
    }

    /**
     * Puts a horizontal RecyclerView with a DynamicAdapter on screen. It gives the adapter "Mum"
     * and "Dad", then a new list of the same size, "Ann" and "Bob". The first cell must change to
     * "Ann", so a replacement list of equal length is still redrawn.
     */
    @Test
    public void visitorsRowShowsNewVisitorsThatComeAsMany() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        RecyclerView row = new RecyclerView(screen.get());
        row.setLayoutManager(new LinearLayoutManager(screen.get(), LinearLayoutManager.HORIZONTAL, false));
        DynamicAdapter adapter = new DynamicAdapter(screen.get());
        row.setAdapter(adapter);
        screen.get().setContentView(row);
        adapter.setDatas(adapter.getDynamicInfos(visitors("Mum", "Dad")));
        waitUntil(() -> "Mum".equals(firstName(row)));
        adapter.setDatas(adapter.getDynamicInfos(visitors("Ann", "Bob")));
        waitUntil(() -> "Ann".equals(firstName(row)));
        screen.pause().stop().destroy();
    }

    /**
     * A holder made with createViewHolder is never bound or attached, so it has no adapter
     * position. Clicking its picture must not reach the listener.
     */
    @Test
    public void aVisitorTappedWhileTheirCellHasNoPlaceInTheListOpensNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicAdapter adapter = new DynamicAdapter(activity);
        adapter.setDatas(adapter.getDynamicInfos(Collections.singletonList(new DynamicInfo())));
        final List<DynamicInfo> opened = new ArrayList<>();
        adapter.setItemOnclickListener(new DynamicAdapter.DynamicItemOnclickListener() {
            @Override
            public void onClickDynamicDetail(DynamicInfo dynamicInfo) {
                opened.add(dynamicInfo);
            }

            @Override
            public void onMore() {
            }
        });
        // a cell the list has not placed (yet, or any more, as while the visitors refresh) has no position
        DynamicAdapter.MyViewHolder cell = adapter.createViewHolder(new FrameLayout(activity), 0);
        cell.mImageViewCircle.performClick();
        assertTrue(opened.isEmpty());
    }
}
