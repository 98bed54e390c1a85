/*
 * Covers LAN discovery and login bookkeeping in LanDeviceManage, gray switch lookup through
 * GrayConfigRepository, and several calls the server answers for one device: battery sleep delay,
 * player relay info, shunt permission and cloud space collection. The LAN test needs no server and
 * drives the Sadp singleton directly. Each other test starts the local server and, apart from the
 * gray switch test, uses signInWithDevice to sign in a fresh account that owns one device. They
 * check that calls on that device succeed, while calls on a serial the account doesn't own fail
 * with code 120020.
 */
package com.videogo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hikvision.sadp.DeviceFindCallBack;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.datasource.PlayerDeviceRepository;
import com.videogo.data.device.BatteryManageRepository;
import com.videogo.model.v3.device.VTMInfo;
import static org.junit.Assert.assertFalse;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import org.json.JSONObject;
import java.util.UUID;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloudspace.CloudSpaceBean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class LanAndGrayConfigTest {

    /** The LAN device list: a search finds devices, a login gives the one logged in its channels. */
    @Test
    public void lanSearchAndLoginGiveDeviceAndCameras() {
        LanDeviceManage manage = LanDeviceManage.getInstance();
        // LanDeviceManage is a singleton kept across tests, so its lists are emptied first.
        manage.clear();
        Sadp.getInstance().addLanDevice("YX0001", "aa:bb:cc:00:00:01", "10.0.0.21");
        // The callback turns each device Sadp reports into a LanDeviceInfo held by the manager.
        Sadp.getInstance().SADP_Start_V30(new DeviceFindCallBack() {
            @Override
            public void fDeviceFindCallBack(SADP_DEVICE_INFO info) {
                manage.addDevice(new LanDeviceInfo(info));
            }
        });
        // a second inquiry reports the same device again: it stays one entry
        Sadp.getInstance().SADP_SendInquiry();
        Sadp.getInstance().SADP_SendInquiry();
        Sadp.getInstance().SADP_Stop();
        List<LanDeviceInfo> found = manage.getLandeviceList();
        // (other tests' devices may stand on the same LAN stand-in)
        assertEquals(1, found.stream().filter(d -> "YX0001".equals(d.getSzSerialNO())).count());
        // Looking up the MAC in upper case finds the entry added in lower case.
        LanDeviceInfo info = manage.getLanDeviceByMac("AA:BB:CC:00:00:01");
        assertEquals("10.0.0.21", info.getSzIPv4Address());
        // Before any login the entry's login id is -1, and getLanDevice answers null.
        assertEquals(-1, info.getLoginId());
        assertNull(manage.getLanDevice("YX0001"));

        // the login reports the serial and two analogue channels from 1
        NET_DVR_DEVICEINFO_V30 login = new NET_DVR_DEVICEINFO_V30();
        // Copies the six serial bytes into the fixed-size sSerialNumber buffer; updateDevice finds
        // the searched entry by that serial and gives it login id 7.
        System.arraycopy("YX0001".getBytes(), 0, login.sSerialNumber, 0, 6);
        // byChanNum 2 and byStartChan 1 give channels 1 and 2, so channel 2 is found and channel 3
        // is not.
        login.byChanNum = 2;
        login.byStartChan = 1;
        assertSame(info, manage.updateDevice(login, 7));
        DeviceInfoEx device = manage.getLanDevice("YX0001");
        assertEquals(7, device.getLoginID());
        assertSame(info, device.getLandevice());
        assertEquals(2, manage.getLanCameras("YX0001").size());
        assertEquals(2, manage.getLanCameraInfo("YX0001", 2).getChannelNo());
        assertNull(manage.getLanCamera("YX0001", 3));
        assertTrue(manage.getSimpleLanDevInfoList().stream().anyMatch(d -> "YX0001".equals(d.szSerialNO)));

        manage.clear();
        // clear() empties the very list object returned earlier, so found is empty as well.
        assertTrue(found.isEmpty());
        assertNull(manage.getLanDeviceInfo("YX0001"));
    }

    /** A gray switch fetched by its name answers the number the screens compare (AUTO_CONFIG is 63). */
    @Test
    public void graySwitchCarriesItsTypeNumber() throws Exception {
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        // Sets AUTO_CONFIG's switch to 1 on the server with a raw POST before the repository reads
        // it.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + "v3/configurations/gray")
                .post(new FormBody.Builder().add("key", "AUTO_CONFIG").add("switchStatusInt", "1").build()).build()).execute()) {
            assertEquals(200, response.code());
        }
        // Two types requested at once come back in request order, each with its type number: 38
        // for the first, 63 for AUTO_CONFIG.
        List<GrayConfigInfo> infos = GrayConfigRepository.getGrayConfig(GrayConfigType.PERSONAL_CONFIG_INFOS_VAS,
                GrayConfigType.AUTO_CONFIG).remote();
        assertEquals(38, infos.get(0).getGrayType());
        assertEquals(63, infos.get(1).getGrayType());
        assertEquals(1, infos.get(1).getSwitchStatusInt());
        // The single-type overload returns one info rather than a list; for LOG_ENABLE the test
        // expects type 0.
        assertEquals(0, GrayConfigRepository.getGrayConfig(GrayConfigType.LOG_ENABLE).remote().getGrayType());
    }

    /** A battery camera of the user's is kept awake; a camera not the user's is refused. */
    @Test
    public void batteryAndPlayerDeviceCalls() throws Exception {
        String server = signInWithDevice("B10000001");

        // The sleep delay for the account's own battery camera is accepted.
        assertTrue(BatteryManageRepository.sendDelaySleep("B10000001", 1, 4).remote());

        // the player's questions about the device: its stream relay, the shunt permission
        VTMInfo vtm = PlayerDeviceRepository.getVTMInfo("B10000001", 1).remote();
        assertEquals("localhost", vtm.getExternalIp());
        // The relay port is the server's own port, found by matching the tail of the base address.
        assertTrue(server.endsWith(":" + vtm.getPort() + "/"));
        // Shunt permission starts off and reads back as on once it is enabled.
        assertFalse(PlayerDeviceRepository.getShuntAuthStatus("B10000001").remote());
        assertTrue(PlayerDeviceRepository.enableShuntAuth("B10000001", 1).remote());
        assertTrue(PlayerDeviceRepository.getShuntAuthStatus("B10000001").remote());
        try {
            BatteryManageRepository.sendDelaySleep("B19999999", 1, 1).remote();
            fail("a camera not the user's was kept awake");
        } catch (VideoGoNetSDKException expected) {
            // The refusal for a serial the account doesn't own surfaces as error code 120020, the
            // same code the cloud space call below gets in its meta.
            assertEquals(120020, expected.getErrorCode());
        }
    }

    /** A recording collected into the cloud space, as the cloud space screen sends it. */
    @Test
    public void cloudRecordingsAreCollected() throws Exception {
        signInWithDevice("B20000001");
        CloudSpaceBean bean = new CloudSpaceBean();
        bean.setDeviceSerial("B20000001");
        bean.setChannelNo(1);
        bean.setFileName("garden");
        CloudSpaceBean.Videos video = new CloudSpaceBean.Videos();
        // One video segment with a sequence id and start and stop times one minute apart.
        video.setSeqId(42);
        video.setStartTime("2026-12-16 10:00:00");
        video.setStopTime("2026-12-16 10:01:00");
        bean.setVideos(Collections.singletonList(video));
        CloudSpaceApi api = RetrofitFactory.createV3().create(CloudSpaceApi.class);
        // blockingFirst waits for the Observable's first answer; meta.code 200 means the recording
        // was collected.
        assertEquals(200, api.addCloudSpaceFile(bean).blockingFirst().meta.code);
        // Only the serial changes on the same bean, so the refusal below comes from device
        // ownership alone.
        bean.setDeviceSerial("B29999999");
        // the server refuses a recording of a device not the user's
        assertEquals(120020, api.addCloudSpaceFile(bean).blockingFirst().meta.code);
    }

    /**
     * Starts the server, resets LocalInfo and the store, registers and logs in a random account,
     * stores both session ids and adds the given device to it; the server's base address is
     * returned for tests that check it.
     */
    private static String signInWithDevice(String deviceSerial) throws Exception {
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        post(server, "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post(server, "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));
        DeviceRepository.addDevice(deviceSerial, "ABCDEF").remote();
        return server;
    }

    /**
     * Static so signInWithDevice can use it; no sessionId header is sent, since register and login
     * come before any session.
     */
    private static JSONObject post(String server, String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
