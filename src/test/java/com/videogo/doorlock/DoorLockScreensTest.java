/*
 * Opens the door lock screens through DoorLockNavigator and XRouter against the local test server.
 * Each screen is built from the intent it asked Robolectric to start, and the test then drives it
 * by clicks, checking both the screen's fields and what the server or the local device store now
 * holds. setUp has to run in a fixed order: start the server, initialise LocalInfo and XRouter,
 * put a host activity on top, sign in a new account, then add a lock with a random serial and save
 * it locally so the screens can find it. Screens that another screen starts are reached with
 * started(from, cls), and their results are passed back by hand with returned().
 */
package com.videogo.doorlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.doorlock.doorlocktemppwd.AddDoorLockTempPwdActivity;
import com.videogo.doorlock.doorlocktemppwd.CheckDoorLockTempPwdActivity;
import com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity;
import com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity;
import com.videogo.doorlock.doorlockusermgt.DoorLockUserDetailActivity;
import com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity;
import com.videogo.doorlock.homenotremind.HomeNotRemindActivity;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.opendoorrecord.OpenDoorRecordActivity;
import com.videogo.home.HomeJobsFromStartTest;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.user.StandIn;
import com.videogo.data.user.UserRepository;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DoorLockNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Door lock screens reached through the app's DoorLockNavigator: details, settings and open records. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockScreensTest {

    /**
     * One client is shared by every call in a test; each request carries the session header once
     * the session is set.
     */
    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;
    /**
     * A new serial for each test, so screens and server records from another test's lock never
     * show up here.
     */
    private String serial;
    /**
     * The top activity the router starts pages from; started(cls) reads the intents it sends.
     */
    private android.app.Activity host;

    /**
     * A null body leaves OkHttp's default GET, which serverSwitch and the users check use; a body
     * makes the call a POST.
     */
    private JSONObject call(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path);
        if (body != null) {
            request.post(body);
        }
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Up to 250 rounds of a 20 ms sleep plus 20 ms of looper time, about 5 s of wall time; the
     * condition is checked once more at the end, so a late success still passes.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    /** The switch of the type as the server keeps it on the lock (false when never set). */
    private boolean serverSwitch(int type) throws Exception {
        // Assumes the server returns the lock as the first device for this serial; a missing
        // device fails here with a JSON exception.
        JSONObject device = call("v3/userdevices/v1/devices?deviceSerials=" + serial, null)
                .getJSONArray("deviceInfos").getJSONObject(0);
        JSONArray switches = device.optJSONArray("switchStatusInfos");
        // optJSONArray gives null when the device carries no switch list, and the null check then
        // skips the loop, so an unset switch reads as false.
        for (int i = 0; switches != null && i < switches.length(); i++) {
            if (switches.getJSONObject(i).getInt("type") == type) {
                return switches.getJSONObject(i).getBoolean("enable");
            }
        }
        return false;
    }

    /** The activity the app asked for, built from the intent it sent. */
    private <T extends android.app.Activity> T started(Class<T> cls) throws Exception {
        return started(host, cls);
    }

    /** The activity that screen asked for, built from the intent it sent. */
    private <T extends android.app.Activity> T started(android.app.Activity from, Class<T> cls) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // XRouter must be initialised and the host set as top activity before any navigator call,
        // or the router has no screen to start pages from.
        XRouter.init(RuntimeEnvironment.getApplication());
        // the screen the router starts pages from (ARouter keeps the first test's application)
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        String account = "lock" + UUID.randomUUID().toString().substring(0, 8);
        call("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = call("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);

        // the user's lock, as the device list brings it into the local store
        serial = "DL" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // supportExtShort is 242 zeros and a final 1 joined by pipes, 243 fields in all, and that
        // is the capability list the server stores for the lock.
        call("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("supportExtShort", String.join("|", Collections.nCopies(242, "0")) + "|1").build());
        // The lock is read back from the server and saved in the local store, which is where the
        // screens below look it up by serial.
        DeviceInfo lock = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote();
        DeviceRepository.saveDevice(lock).local();
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife's debouncing stays off after a click until the main looper runs its reset
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @Test
    public void detailScreenTurnsTheDoorReminderOn() throws Exception {
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockDetailActivity(serial);
        final DoorLockDetailActivity detail = started(DoorLockDetailActivity.class);
        // The detail screen loaded the lock whose serial the navigator passed, so the intent
        // extras reached it.
        assertEquals(serial, detail.device.getDeviceSerial());

        detail.doorReminderButton.performClick();
        // The screen's own device copy changes once the server call returns, so the test waits for
        // it before reading the server.
        waitUntil(() -> detail.device.getDoorReminder() == 1);
        // The switch type the server records for this button must now be enabled.
        assertTrue(serverSwitch(30));
    }

    @Test
    public void detailScreenOfALockWithoutItsStatusStaysOpenWhenItsIconsAreTapped() throws Exception {
        // the lock as the device list brings it when the cloud sends no status block for it
        DeviceInfo lock = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        // Saving a copy without its status block means the detail screen opens on a lock that has
        // no battery or signal data.
        lock.setStatusInfo(null);
        DeviceRepository.saveDevice(lock).local();
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockDetailActivity(serial);
        final DoorLockDetailActivity detail = started(DoorLockDetailActivity.class);
        assertEquals(View.VISIBLE, detail.doorlockBatteryIv.getVisibility());

        detail.doorlockBatteryIv.performClick();
        detail.doorlockSignalIv.performClick();
        // Runs whatever the clicks posted to the main looper; if handling the missing status
        // crashed or closed the screen, isFinishing would be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void settingScreenTurnsTheBellSoundOn() throws Exception {
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockSettingActivity(serial);
        final DoorLockSettingActivity setting = started(DoorLockSettingActivity.class);
        // The new lock starts with the bell sound off, so the single click below has to turn it
        // on.
        assertEquals(0, setting.deviceInfo.getBellSounds());

        setting.mBellSoundsButton.performClick();
        // The server switch is checked first and the local store second; both must show the
        // change, not just the screen.
        waitUntil(() -> serverSwitch(450));
        waitUntil(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getBellSounds() == 1);
    }

    @Test
    public void openRecordScreenListsTheOpeningsNewestFirst() throws Exception {
        // Two openings at times 1000 and 2000, added in that order, so a newest-first list puts
        // Mum before Dad.
        call("v3/standin/doorlocks/" + serial + "/openEvents", new FormBody.Builder().add("userName", "Dad")
                .add("openTime", "1000").build());
        call("v3/standin/doorlocks/" + serial + "/openEvents", new FormBody.Builder().add("userName", "Mum")
                .add("openTime", "2000").build());

        XRouter.getRouter().create(DoorLockNavigator.class).toOpenDoorRecordActivity(serial, 1);
        final OpenDoorRecordActivity records = started(OpenDoorRecordActivity.class);
        // The screen loads its records asynchronously, so its list is only checked once both have
        // arrived.
        waitUntil(() -> records.mOpenDoorRecordInfos.size() == 2);
        assertEquals("Mum", records.mOpenDoorRecordInfos.get(0).userName);
    }

    /** The confirming dialog's OK. */
    private static void confirm() {
        // Presses the positive button of the most recent dialog Robolectric recorded, which is the
        // one the last click opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen's result, handed back to the screen that started it. */
    private static void returned(android.app.Activity from, android.app.Activity screen) throws Exception {
        // Robolectric does not hand a finished screen's result to its starter by itself;
        // receiveResult matches the started intent and delivers the result code and data to the
        // starter's onActivityResult.
        waitUntil(screen::isFinishing);
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void temporaryPasswordScreenListsTheLocksPasswords() throws Exception {
        // the signed-in user's details, as signing in keeps them (the add screen's dialog names the phone)
        UserRepository.getUserInfo().remote();
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockTempPwdActivity(serial);
        final DoorLockTempPwdActivity passwords = started(DoorLockTempPwdActivity.class);
        // The empty view showing means the first, empty load from the server has finished before
        // anything is added.
        waitUntil(() -> passwords.mEmpty.getVisibility() == View.VISIBLE);
        String start = null;
        String end = null;
        // Two rounds of add, confirm and return; start and end keep the times the last add screen
        // showed.
        for (int i = 0; i < 2; i++) {
            // the title bar's add button; on the add screen its confirm button and the dialog's OK
            ((ViewGroup) passwords.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
            // The add screen is started by the list screen, not the host, so its intent is read
            // from passwords.
            AddDoorLockTempPwdActivity add = started(passwords, AddDoorLockTempPwdActivity.class);
            start = add.mStartTimeTv.getText().toString();
            end = add.mEndTimeTv.getText().toString();
            ((ViewGroup) add.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
            confirm();
            // Passing the result back is what makes the list screen reload, giving the count of 2
            // checked below.
            returned(passwords, add);
        }
        assertEquals(2, passwords.mDoorLockTempPwdInfos.size());

        // left, and opened again: the passwords as the server lists them, each row with its period
        ((ViewGroup) passwords.findViewById(R.id.title_bar_left)).getChildAt(0).performClick();
        // The left title button finishes the screen, so the reopened one below has to fetch its
        // list from the server again.
        assertTrue(passwords.isFinishing());
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockTempPwdActivity(serial);
        final DoorLockTempPwdActivity reopened = started(DoorLockTempPwdActivity.class);
        waitUntil(() -> reopened.mDoorLockTempPwdInfos.size() == 2);
        // Builds the row at position 1 straight from the adapter, without laying out the list, and
        // compares it with the last add screen's times.
        View row = reopened.mTemporaryPwdList.getAdapter().getView(1, null, reopened.mTemporaryPwdList);
        String shown = "MM\u6708dd\u65e5 HH:mm";
        // Each time is parsed from the add screen's full pattern with year, reformatted to the
        // row's shorter pattern without year, and the two are joined with a dash.
        assertEquals(DateTimeUtil.formatDateToStringChina(DateTimeUtil.parseStringToDate(start, "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"), shown)
                        + "-" + DateTimeUtil.formatDateToStringChina(DateTimeUtil.parseStringToDate(end, "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"), shown),
                ((TextView) row.findViewById(R.id.time)).getText().toString());

        // a row's words, tapped, open that password's details (the touch goes to the nearest clickable view holding them)
        View tapped = row.findViewById(R.id.time);
        // performClick on a view that is not clickable does nothing, so the search climbs parents
        // until it reaches the view that takes the tap.
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        started(reopened, CheckDoorLockTempPwdActivity.class);
    }

    @Test
    public void userScreenListsTheUsersEnrolledOnTheLock() throws Exception {
        call("v3/standin/doorlocks/" + serial + "/users", new FormBody.Builder().add("name", "Mum").add("fingerCount", "1")
                .add("type", "1").build());

        // the lock's page, its Users row tapped on its words
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockDetailActivity(serial);
        DoorLockDetailActivity lock = started(DoorLockDetailActivity.class);
        HomeJobsFromStartTest.tapText(lock.getWindow().getDecorView(), "Users");
        final DoorLockUserMgtActivity users = started(lock, DoorLockUserMgtActivity.class);
        // The user list loads asynchronously; the name sent as name appears in the list as
        // remarkName.
        waitUntil(() -> users.mDoorLockUsers.size() == 1);
        assertEquals("Mum", users.mDoorLockUsers.get(0).remarkName);

        // the user's validity: custom, from today to the end date picked a year later, saved
        users.mDoorLockUserList.performItemClick(null, 0, 0);
        DoorLockUserDetailActivity detail = started(users, DoorLockUserDetailActivity.class);
        detail.mExpiryDate.performClick();
        DoorLockExpiryDateActivity validity = started(detail, DoorLockExpiryDateActivity.class);
        validity.customTextView.performClick();
        validity.dateEndLayout.performClick();
        // The popup's content is read by child position: child 1 holds the pickers with the year
        // first, and the second control of child 0 is clicked to accept the choice.
        ViewGroup picker = (ViewGroup) validity.endTimePopup.getContentView();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        // Moving the year one step on from its current value puts the end date a year after the
        // begin date.
        year.setValue(year.getValue() + 1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        String begin = validity.beginTextView.getText().toString();
        String end = validity.endTextView.getText().toString();
        // The end text has to begin with the picked year and its year mark, which shows that the
        // popup's value reached the screen.
        assertTrue(end, end.startsWith(year.getValue() + "\u5e74"));
        ((ViewGroup) validity.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
        confirm();
        // The validity screen's result goes back to the detail screen, which then shows the new
        // period.
        returned(detail, validity);
        // The detail screen joins begin and end with an em dash.
        assertEquals(begin + "\u2014" + end, detail.mExpiryTime.getText().toString());
        JSONObject user = call("v3/doorlocks/" + serial + "/users", null).getJSONArray("users").getJSONObject(0);
        assertEquals(1, user.getInt("expiredEnable"));
        // The server keeps the end date with dashes; the year and month marks become dashes and
        // the day mark is dropped.
        assertEquals(end.replace("\u5e74", "-").replace("\u6708", "-").replace("\u65e5", ""), user.getString("expiredEnd"));
    }

    @Test
    public void notAtHomeScreenListsTheReminders() throws Exception {
        AddHomeNotRemindRequest.UserBean user = new AddHomeNotRemindRequest.UserBean();
        user.setIndex("1");
        user.setName("Mum");
        AddHomeNotRemindRequest.TimeQuantumsBean period = new AddHomeNotRemindRequest.TimeQuantumsBean();
        period.setBeginTime("08:00");
        period.setEndTime("18:00");
        AddHomeNotRemindRequest add = new AddHomeNotRemindRequest();
        add.setEnable(1);
        add.setWeekDays("1,2,3,4,5");
        add.setUser(Collections.singletonList(user));
        add.setTimeQuantums(Collections.singletonList(period));
        // The reminder is added through the repository, so the screen has to read it back from the
        // server to list it.
        DoorLockRepository.addHomeNotRemindList(serial, add).remote();

        XRouter.getRouter().create(DoorLockNavigator.class).toHomeNotRemindActivity(serial);
        final HomeNotRemindActivity reminders = started(HomeNotRemindActivity.class);
        // Waits for the screen's own asynchronous load to hold exactly the one reminder.
        waitUntil(() -> reminders.mHomeNotRemindInfos.size() == 1);
        assertEquals("Mum", reminders.mHomeNotRemindInfos.get(0).getUserIndexInfos().get(0).getName());
    }
}
