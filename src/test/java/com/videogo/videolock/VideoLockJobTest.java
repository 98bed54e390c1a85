package com.videogo.videolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A video lock, opened as its React Native device page opens it: the lock's openings, newest first,
 * under the records tab.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLockJobTest extends AccountTestBase {

    @Test
    public void theRecordsTabListsTheLocksOpenings() throws Exception {
        String phone = newPhone();
        UserRepository.sendCheckCode(phone, 1, "USER_REGISTRATION", "").remote();
        UserOperationRepository.register(phone, MD5Util.getMD5String("Secret123"), "1", StandIn.codeFor(phone), phone, 0, 0,
                "", null, null, null, null).remote();
        String session = UserOperationRepository.login(phone, MD5Util.md5Crypto("Secret123"), "", "").get();
        LocalInfo.getInstance().setLoginInfo(session, phone, "Secret123", "");
        String serial = "VL" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // the lock's own side: two openings
        openedBy(session, serial, "Dad", "1000");
        openedBy(session, serial, "Mum", "2000");

        // the screen the router starts pages from (ARouter keeps the first test's application)
        XRouter.getRouter().getActivityManager().setTopActivity(Robolectric.buildActivity(Activity.class).setup().get());
        EZRNDeviceUIMoudle.getInstance(new ReactApplicationContext(app)).openVideoLockDetail(serial);
        VideoDoorLockMainActivity lock = started(VideoDoorLockMainActivity.class);
        assertTrue(lock.statusTab.isSelected());
        final FragmentDoorlockRecord records = (FragmentDoorlockRecord) lock.recordFragment;
        assertTrue(records.isHidden());

        lock.recordTab.performClick();
        assertTrue(!records.isHidden());
        await(() -> records.mOpenDoorRecordInfos.size() == 2);
        assertEquals("Mum", records.mOpenDoorRecordInfos.get(0).userName);
    }

    private void openedBy(String session, String serial, String user, String time) throws Exception {
        Request request = new Request.Builder().url(StandIn.start() + "v3/standin/doorlocks/" + serial + "/openEvents")
                .header("sessionId", session)
                .post(new FormBody.Builder().add("userName", user).add("openTime", time).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
