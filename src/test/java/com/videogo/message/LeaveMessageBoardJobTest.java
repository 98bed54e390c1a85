/*
 * Drives LeaveMessageActivity under Robolectric against the StandIn server. Setup registers and
 * signs in a fresh account, stores device C8 locally, and makes a plain activity the router's top
 * activity so routes start from it. The main test opens the board through MessageNavigator,
 * accepts the microphone dialog, simulates a press-and-hold on the talk button, then polls the
 * main looper until the sent item reaches its sent and playing states. A second test checks that
 * LeaveMessageAdapter rebinds a recycled text row across two text message kinds. Teardown shuts
 * the board down and deletes the device.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.message.leavemessage.LeaveMessageAdapter;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.MessageNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A device's leave message board: it lists the device's messages, records and sends a voice message, and plays it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageBoardJobTest {

    /**
     * This is the base URL from StandIn.start(); post appends relative paths such as
     * v3/users/login to it.
     */
    private String server;
    private Activity host;
    /**
     * The board is held so teardown can take it through pause, stop and destroy; it stays null in
     * the adapter-only test, because JUnit makes a new instance per test.
     */
    private ActivityController<LeaveMessageActivity> boardScreen;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        XRouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        // RECORD_AUDIO is granted in the shadow application up front; the board still shows its
        // own microphone dialog, which the main test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A random eight-character suffix gives each run its own account on the server.
        String account = "b" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // From here on, post sends this id as the sessionId header.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        DeviceInfo device = new DeviceInfo("C8");
        device.setName("Door");
        device.setStatus(1);
        // The device is saved only to the local store, and teardown removes it the same way.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }

    @After
    public void forgetTheDevice() {
        if (boardScreen != null) {
            // closed as the user leaves it, so its 20 s refresh timer stops with it
            boardScreen.pause().stop().destroy();
        }
        DeviceRepository.deleteDevice("C8").local();
    }

    /**
     * Posts a form and parses the whole response body as one JSON object; the sessionId header is
     * left off while no session id is stored. try-with-resources closes the response.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        String session = LocalInfo.getInstance().getSessionID();
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Runs the main looper until the board's list holds count messages. */
    private static void awaitItems(LeaveMessageActivity board, int count) throws InterruptedException {
        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper each round so posted
        // callbacks can fill the adapter; the assertion then reports the actual count if it never
        // arrives.
        for (int i = 0; i < 100 && board.adapter.getCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, board.adapter.getCount());
    }

    private static void touch(View view, int action) {
        // A single-pointer event at (10, 100) with no meta state, with down time and event time
        // both now; it is recycled after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theBoardRecordsSendsAndPlaysAVoiceMessage() throws Exception {
        // The server adds one message from C8; this is the single item awaited once the board
        // opens.
        post("v3/standin/leavemsgs", new FormBody.Builder().add("deviceSerial", "C8").build());
        // The route is started from the host activity, so the Intent it produces is read from the
        // host's shadow and used to build the real board.
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity("C8", 1, 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and visible, so the board is fully on
        // screen before the dialog is read.
        boardScreen = Robolectric.buildActivity(LeaveMessageActivity.class, opened).setup();
        LeaveMessageActivity board = boardScreen.get();
        // the board asks for the microphone first: the user agrees
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        awaitItems(board, 1);

        // press and hold to talk for over a second, then let go: the recording is sent
        View talk = board.findViewById(R.id.leavemessage_button_ly);
        touch(talk, MotionEvent.ACTION_DOWN);
        // Looper time and wall time advance separately: idleFor runs 500 ms of the main looper's
        // posted work, and the real sleep lets over a second of actual time pass while recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(1300);
        touch(talk, MotionEvent.ACTION_UP);
        awaitItems(board, 2);
        // The sent message is expected to be appended, so it is the last item.
        LeaveMessageItem sent = board.adapter.getItem(board.adapter.getCount() - 1);
        // Waits up to about 5 s for status 3, idling the looper so the upload's result can reach
        // the item.
        for (int i = 0; i < 100 && sent.getItemStatus() != 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 3: sent, the server holds it beside the device's one
        assertEquals(3, sent.getItemStatus());
        assertEquals(2, MessageCtrl.getInstance().getLeaveMessageList("", 1, 1, "C8").size());

        // selectAndPlay starts playback of the sent item; the loop waits up to about 2 s (100 × 20
        // ms) for play status 2.
        board.selectAndPlay(sent);
        for (int i = 0; i < 100 && sent.getPlayStatus() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 2: playing
        assertEquals(2, sent.getPlayStatus());
    }

    @Test
    public void aTextRowTakesTheOtherTextKindsRecycledRow() {
        // Only the adapter is exercised here, so the board field stays null and teardown skips it.
        LeaveMessageAdapter adapter = new LeaveMessageAdapter(host, "C8", null);
        // a question-and-answer text message, then a plain one: both are text rows
        for (int mode : new int[]{2, 0}) {
            LeaveMessage message = new LeaveMessage();
            message.setContentType(0);
            message.setInteractiveMode(mode);
            adapter.addItem(new LeaveMessageItem(message));
        }
        ListView list = new ListView(host);
        // Row 0 is inflated fresh with a null convertView, then passed as the recycled view for
        // row 1; the rebound row must still contain context_tv.
        View question = adapter.getView(0, null, list);
        assertNotNull(adapter.getView(1, question, list).findViewById(R.id.context_tv));
    }
}
