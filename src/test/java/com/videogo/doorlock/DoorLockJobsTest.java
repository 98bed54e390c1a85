package com.videogo.doorlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Door lock jobs through DoorLockRepository and the stand-in server: passwords, reminders, open records. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockJobsTest {

    /**
     * Serial every test here uses, so each test's assertions depend on what its own fresh account
     * sees on this lock.
     */
    private static final String LOCK = "DL0001";
    private final OkHttpClient http = new OkHttpClient();
    private String server;
    /**
     * Null until login in setUp, so the register and login posts go out without a session header.
     */
    private String session;

    /**
     * Posts a form to the server as this test's account and parses the whole body as one JSON
     * object.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (session != null) {
            request.header("sessionId", session);
        }
        // try-with-resources closes the response, and with it the connection, once the body has
        // been read into a string.
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server must be running before any post, because every URL is built on this base
        // address.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // An 8-character random suffix gives each test a new account, so one run's registration
        // never collides with an account left by an earlier test.
        String account = "lock" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        // DoorLockRepository reads its session from LocalInfo, not from this field, so without
        // this line its calls would go out unsigned.
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void temporaryPasswordIsAddedListedAndDeleted() throws Exception {
        // The returned index is the server's key for the password, and the list and delete calls
        // below use it.
        String index = DoorLockRepository.addDoorLockTempPwd(LOCK, "Guest", 3, "2026-12-16 10:00:00", "2026-12-17 10:00:00").remote();

        List<DoorLockTempPwdInfo> list = DoorLockRepository.getDoorLockTempPwdList(LOCK).remote();
        // The fresh account must see only the password it just added; any earlier entry on LOCK
        // would make this 2.
        assertEquals(1, list.size());
        assertEquals(index, list.get(0).getIndex());
        assertEquals("Guest", list.get(0).getUserName());
        assertEquals(3, list.get(0).getNum());

        DoorLockRepository.deleteDoorLockTempPwd(LOCK, index).remote();
        // A delete followed by a fresh list checks that the server state changed, not just that
        // the delete call returned.
        assertTrue(DoorLockRepository.getDoorLockTempPwdList(LOCK).remote().isEmpty());
    }

    @Test
    public void deletingAnUnknownPasswordFails() {
        try {
            // "404" was never added on this lock, so the server refuses the delete and the
            // repository throws instead of returning.
            DoorLockRepository.deleteDoorLockTempPwd(LOCK, "404").remote();
            fail("the lock has no such password");
        } catch (VideoGoNetSDKException expected) {
            // refused by the server
        }
    }

    @Test
    public void notAtHomeReminderIsAddedAndSwitchedOff() throws Exception {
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
        // The reminder is built with one user and one time period, and the server gives back its
        // preset event index.
        String index = DoorLockRepository.addHomeNotRemindList(LOCK, add).remote();

        HomeNotRemindInfo info = DoorLockRepository.getHomeNotRemindList(LOCK).remote().get(0);
        assertEquals(index, info.getPresetEventIndex());
        assertEquals("Mum", info.getUserIndexInfos().get(0).getName());
        assertEquals("18:00", info.getTimePlans().get(0).getEndTime());
        assertEquals(1, info.getEnable());

        // The update reuses the index and the fetched week days, so the only field it changes is
        // enable, from 1 to 0.
        HomeNotRemindRequest update = new HomeNotRemindRequest();
        update.setPresetEventIndex(index);
        update.setEnable(0);
        update.setWeekDays(info.getWeekDays());
        DoorLockRepository.updateHomeNotRemind(LOCK, index, update).remote();
        assertEquals(0, DoorLockRepository.getHomeNotRemindList(LOCK).remote().get(0).getEnable());
    }

    @Test
    public void openRecordsComeNewestFirstByPage() throws Exception {
        post("v3/standin/doorlocks/" + LOCK + "/openEvents", new FormBody.Builder().add("userName", "Dad")
                .add("openTime", "1000").build());
        post("v3/standin/doorlocks/" + LOCK + "/openEvents", new FormBody.Builder().add("userName", "Mum")
                .add("openTime", "2000").build());

        // The arguments read as page 0 and one record per page: newest first, page 0 holds Mum
        // (2000) and page 1 holds Dad (1000), as the next lines check.
        List<OpenDoorRecordInfo> first = DoorLockRepository.getOpenDoorRecord(LOCK, 0, 1).remote();
        assertEquals(1, first.size());
        assertEquals("Mum", first.get(0).userName);
        assertEquals(2000, first.get(0).getGmtOpen());
        assertEquals("Dad", DoorLockRepository.getOpenDoorRecord(LOCK, 1, 1).remote().get(0).userName);
    }
}
