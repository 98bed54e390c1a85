/*
 * Exercises the app's data layer against a local HTTP server: before each test a fresh account is
 * registered and logged in with raw OkHttp posts, and its session ids go into LocalInfo. The tests
 * then drive repositories, the Realm-backed device store and the VideoGoNetSDK facade, checking
 * both the server's answers and what the local store holds afterwards. The setup order matters:
 * the server is started, LocalInfo is initialised and the store is emptied before the ids are
 * written, because the repository calls take their session from LocalInfo.
 * callWithoutSessionIsRefused shows this by blanking that session.
 */
package com.videogo.data;

import com.videogo.user.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.robolectric.RuntimeEnvironment;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.client.RefreshSessionUtil;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.data.user.UserRepository;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * Base address returned by StandIn.start; paths such as v3/users/login are appended to it
     * directly.
     */
    private String server;
    /**
     * Refresh id from the login answer; sessionIsRenewedAndCallsBecomeModels uses it once and then
     * expects a second use to be rejected.
     */
    private String refreshSessionId;
    /**
     * A new name for each test, so the registration below does not run into an existing account.
     */
    private String account;

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Empties the local store so cached users or devices from earlier tests cannot answer the
        // local() reads.
        RealmSession.clearAll();
        // an account signs in on the server (the account screens' calls)
        account = "u" + UUID.randomUUID().toString().substring(0, 8);
        // The register answer is ignored; only the login below supplies the ids.
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // Both ids are stored: the session id for ordinary calls, the refresh id for
        // RefreshSessionUtil renewal.
        refreshSessionId = session.getString("refreshSessionId");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(refreshSessionId);
    }

    /**
     * Posts a form without a sessionId header and parses the whole body as JSON, which suits
     * register and login because they run before a session exists; try-with-resources closes the
     * response.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void sessionIsRenewedAndCallsBecomeModels() throws Exception {
        String oldSession = LocalInfo.getInstance().getSessionID();
        // Renewal must answer SUCCESS and also replace the stored session id, which is compared
        // with the one captured just before.
        assertEquals(RefreshSessionUtil.SUCCESS, RefreshSessionUtil.refreshSessionInfo(refreshSessionId));
        assertNotEquals(oldSession, LocalInfo.getInstance().getSessionID());

        // the renewed session carries the calls; the answers become the app's models
        UserInfo user = UserRepository.getUserInfo().remote();
        assertEquals(account, user.getUserName());
        // A local() read right after remote() shows that the fetched user was written to the
        // store.
        assertEquals(account, UserRepository.getUserInfo().local().getUserName());
        DeviceInfo device = DeviceRepository.addDevice("C10000001", "ABCDEF").remote();
        assertEquals("C10000001", device.getDeviceSerial());
        // A newly added device is expected online with exactly one camera, on channel 1.
        assertTrue(device.isOnline());
        assertEquals(1, device.getCameraInfos().size());
        assertEquals(1, device.getCamera(1).getChannelNo());

        // a refresh id is used up by the renewal
        assertEquals(RefreshSessionUtil.EXPIRED, RefreshSessionUtil.refreshSessionInfo(refreshSessionId));
    }

    @Test
    public void callWithoutSessionIsRefused() {
        // An empty id rather than null; the call must throw VideoGoNetSDKException, so reaching
        // fail() means the server accepted it.
        LocalInfo.getInstance().setSessionID("");
        try {
            DeviceRepository.getDevice("C10000001").remote();
            fail();
        } catch (VideoGoNetSDKException e) {
            // the server's 1001 (session expired), as the app numbers web errors
            assertEquals(101001, e.getErrorCode());
        }
    }

    @Test
    public void deviceAndCameraListsLoadCacheAndRefresh() throws Exception {
        DeviceRepository.addDevice("C20000001", "ABCDEF").remote();
        DeviceRepository.addDevice("C20000002", "ABCDEF").remote();
        // Clearing after the adds means the list read below can only come from the server, not
        // from anything addDevice stored.
        RealmSession.clearAll();
        // The same list query is used for local and remote reads, so their counts can be compared
        // directly.
        assertTrue(DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).local().isEmpty());

        // load: the list comes from the server and is kept
        List<DeviceInfo> loaded = DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        assertEquals(2, loaded.size());
        List<DeviceInfo> cached = DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).local();
        assertEquals(2, cached.size());
        // The camera is read only locally, so loading the remote device list must have stored its
        // cameras as well.
        CameraInfo camera = CameraRepository.getCamera("C20000002", 1).local();
        assertNotNull(camera);

        // a change made through the server reaches the cache
        CameraRepository.updateCameraName("C20000002", 1, "Garden").remote();
        // The rename is checked first in the cache and then on the server, so both sides must
        // agree.
        assertEquals("Garden", CameraRepository.getCamera("C20000002", 1).local().getCameraName());
        assertEquals("Garden", CameraRepository.getCamera("C20000002", 1).remote().getCameraName());

        // refresh: a device gone from the server leaves the cached list
        DeviceRepository.deleteDevice("C20000001").remote();
        // Deleting through the server drops the device from the cache at once, before any list
        // reload.
        assertNull(DeviceRepository.getDevice("C20000001").local());
        // Reloading from the server then replaces the cached list: one device remains, and its
        // cameras are still kept.
        assertEquals(1, DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote().size());
        List<DeviceInfo> refreshed = DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).local();
        assertEquals(1, refreshed.size());
        assertEquals("C20000002", refreshed.get(0).getDeviceSerial());
        assertFalse(refreshed.get(0).getCameraInfos().isEmpty());
    }

    @Test
    public void storeKeepsOneDevicePerSerialAndUndoesFailedWrites() {
        // Two saves of one serial: the second replaces the first instead of adding a row, so one
        // device named Porch remains.
        DeviceRepository.saveDevice(new DeviceInfo("C30000001")).local();
        DeviceInfo renamed = new DeviceInfo("C30000001");
        renamed.setName("Porch");
        DeviceRepository.saveDevice(renamed).local();
        List<DeviceInfo> all = DeviceRepository.getAllDevice().local();
        assertEquals(1, all.size());
        assertEquals("Porch", all.get(0).getName());

        DeviceRealmDataSource store = new DeviceRealmDataSource(DeviceRepository.getInstance());
        // The body inserts a device and then throws; executeTransaction must answer null and undo
        // the insert, so the count stays 1.
        Object result = store.executeTransaction(session -> {
            session.dao(DeviceInfo.class).insertOrUpdate(new DeviceInfo("C30000002"));
            throw new IllegalStateException("write fails half way");
        });
        assertNull(result);
        assertEquals(1, DeviceRepository.getAllDevice().local().size());
    }

    @Test
    public void twoSavesOfOneListAtOnceListEachDeviceOnce() throws Exception {
        DeviceRealmDataSource store = new DeviceRealmDataSource(DeviceRepository.getInstance());
        // 300 rounds; each uses its own type number, 5000 + round (5000 to 5299), so no round sees
        // another's list.
        for (int round = 0; round < 300; round++) {
            int type = 5000 + round;
            List<DeviceInfo> list = java.util.Arrays.asList(new DeviceInfo("RACE" + round + "A"), new DeviceInfo("RACE" + round + "B"));
            // The two-party barrier releases both threads together so their saves of one list
            // overlap; each round expects 2 devices under its type, not 4.
            java.util.concurrent.CyclicBarrier start = new java.util.concurrent.CyclicBarrier(2);
            Runnable save = () -> {
                try {
                    start.await();
                } catch (Exception e) {
                    // Rethrown unchecked because a Runnable cannot throw the barrier's checked
                    // exceptions.
                    throw new IllegalStateException(e);
                }
                store.saveDevice(list, null, type, true);
            };
            Thread other = new Thread(save);
            other.start();
            // The test thread acts as the second party; the join makes sure both saves finished
            // before the count is read.
            save.run();
            other.join();
            assertEquals(2, store.getDevice(type).size());
        }
    }

    @Test
    public void feedbackSendsTheUploadedScreenshot() throws Exception {
        // the shake-to-feedback job: the screenshot is uploaded, then the feedback names its address
        com.videogo.model.v3.file.FileInfo file = com.videogo.data.file.FileRepository.uploadFile(new byte[]{1, 2, 3}).remote();
        // The uploaded file's address lies on the same server, and the feedback submission names
        // exactly that address.
        assertTrue(file.getFileUrl().startsWith(server));
        assertTrue(com.videogo.data.feedback.FeedbackRepository.submitFeedback(account, 2, "no picture", file.getFileUrl(), 0).remote());

        // a new picture for the user: the profile then points at it
        String avatar = com.videogo.restful.VideoGoNetSDK.getInstance().updateAvatar("avater.jpg", "AQID");
        // The path returned by updateAvatar must match the avatar in a freshly fetched profile.
        assertEquals(avatar, UserRepository.getUserInfo().remote().getAvatarPath());

        // signed out, the upload is refused
        LocalInfo.getInstance().setSessionID(null);
        try {
            com.videogo.data.file.FileRepository.uploadFile(new byte[]{1}).remote();
            fail("upload without a session");
        } catch (VideoGoNetSDKException expected) {
        }
    }

    @Test
    public void babyMachineAvatarUploadSendsThePicture() throws Exception {
        DeviceRepository.addDevice("C10000010", "ABCDEF").remote();
        java.io.File picture = java.io.File.createTempFile("baby", ".jpg");
        // Five bytes are written, which is why the stored size is checked below as at least 5.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        DeviceRepository.uploadBabyMachineAvatar("C10000010", picture).remote();

        // the device's avatar setting names the uploaded picture, which the server keeps
        String fileUrl = com.videogo.http.core.RetrofitFactory.createV3().create(com.videogo.http.api.v3.DeviceApi.class)
                .getConfig("C10000010", "babyAvatar").execute().data.get("fileUrl");
        assertNotNull(fileUrl);
        // Fetching that address needs the sessionId header; fileInfo.size in the answer shows that
        // the picture's bytes arrived.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(fileUrl)
                .header("sessionId", LocalInfo.getInstance().getSessionID()).build()).execute()) {
            assertTrue(new JSONObject(response.body().string()).getJSONObject("fileInfo").getInt("size") >= 5);
        }
    }

    @Test
    public void presetIsAddedThenDeleted() throws Exception {
        DeviceRepository.addDevice("C10000007", "ABCDEF").remote();
        com.videogo.restful.bean.req.PresetSet set = new com.videogo.restful.bean.req.PresetSet();
        set.setSubSerial("C10000007");
        set.setChannelNo(1);
        set.setName("door");
        com.videogo.restful.bean.resp.DevicePreset preset = com.videogo.restful.VideoGoNetSDK.getInstance().setDevicePreset(set);
        // The returned preset must carry the given name and index 1; that index is what the delete
        // command below uses.
        assertEquals("door", preset.getName());
        assertEquals(1, preset.getIndex());

        // command 8 deletes it; a second command then finds no preset
        com.videogo.restful.bean.req.PresetConfig config = new com.videogo.restful.bean.req.PresetConfig();
        config.setSubSerial("C10000007");
        config.setChannelNo(1);
        config.setIndex(preset.getIndex());
        config.setConfigPreset(8);
        assertTrue(com.videogo.restful.VideoGoNetSDK.getInstance().configDevicePreset(config));
        try {
            // Sending the same config again must throw, since no preset is left at that index.
            com.videogo.restful.VideoGoNetSDK.getInstance().configDevicePreset(config);
            fail("the preset was deleted");
        } catch (VideoGoNetSDKException expected) {
        }
    }

    @Test
    public void alarmSirenIsSoundedOnTheUsersOwnDeviceOnly() throws Exception {
        DeviceRepository.addDevice("C10000008", "ABCDEF").remote();
        // Two calls on the account's own device, with last arguments 2 and 1, both succeed; a
        // serial the account never added is refused.
        assertTrue(com.videogo.data.device.DeviceAlarmRepository.sendDeviceAlarm("C10000008", 0, 2).remote());
        assertTrue(com.videogo.data.device.DeviceAlarmRepository.sendDeviceAlarm("C10000008", 0, 1).remote());
        try {
            com.videogo.data.device.DeviceAlarmRepository.sendDeviceAlarm("C19999999", 0, 2).remote();
            fail("not the user's device");
        } catch (VideoGoNetSDKException expected) {
        }
    }

    @Test
    public void groupDefenceModeIsSetAndReadBack() throws Exception {
        DeviceInfo device = DeviceRepository.addDevice("C10000009", "ABCDEF").remote();
        // Uses the default camera group from CameraGroupHelper's singleton.
        com.videogo.camera.CameraGroupWrapper group = com.videogo.cameralist.CameraGroupHelper.INSTANCE
                .getCameraGroupById(com.videogo.camera.CameraGroupWrapper.DEFAULT_GROUP_ID);
        java.util.Map<com.videogo.device.DeviceInfoEx, Integer> config = new java.util.HashMap<>();
        config.put(com.videogo.device.DeviceInfoEx.getInstance(device), 2);
        // Sets device C10000009 to status 2 under mode 3 for that group.
        com.videogo.cameralist.CameraGroupListHelper.configCameraGroupDefenceMode(group, config, 3);

        // read back from the server into a fresh group state
        group.setDefenceMode(null);
        com.videogo.cameralist.CameraGroupListHelper.getGroupDefenceMode(group);
        assertEquals(2, group.getDefenceMode().getDefenceStatus(3, "C10000009"));
        assertEquals(0, group.getDefenceMode().getDefenceStatus(1, "C10000009"));

        // a device the user doesn't have is refused
        DeviceInfo other = new DeviceInfo("C19999998");
        config.clear();
        config.put(com.videogo.device.DeviceInfoEx.getInstance(other), 1);
        try {
            com.videogo.cameralist.CameraGroupListHelper.configCameraGroupDefenceMode(group, config, 3);
            fail("not the user's device");
        } catch (VideoGoNetSDKException expected) {
        }
    }
}
