/*
 * Follows one camera share from grant to withdrawal, using two accounts on the server from
 * StandIn.start() and the local Realm store that ShareRealmDataSource opens. Before each step the
 * test sets LocalInfo's session id to either the owner's or the friend's, so the order of those
 * calls matters. The grant is checked in the server's reply and in the stored CameraShareInfo row.
 * The withdrawal is checked by that row being gone and by the friend's permission check failing
 * with a set error code.
 */
package com.videogo.data.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.camera.CameraPermission;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.share.impl.ShareRealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sharing a camera with a friend: the server grants it, the store keeps the counts, cancelling withdraws it. */
@RunWith(RobolectricTestRunner.class)
public class ShareRepositoryTest {

    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing all Realm stores first means stored() can only find a row written during this
        // test.
        RealmSession.clearAll();
    }

    /**
     * Registers and logs in the account and returns its session id without storing it anywhere, so
     * the caller decides when it goes into LocalInfo.
     */
    private String signIn(String account) throws Exception {
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw").add("oneKeyToken", "t").build());
        return post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Opens the data source's session, selects the single CameraShareInfo row for this serial and
     * channel, and releases the session in finally so it is freed even if the query throws; null
     * means no such row is stored.
     */
    private static CameraShareInfo stored(String serial, int channelNo) {
        ShareRealmDataSource store = new ShareRealmDataSource(ShareRepository.getInstance());
        store.initDbSession();
        try {
            return store.getDbSession().dao(CameraShareInfo.class)
                    .selectOne(new Query().equalTo("deviceSerial", serial).equalTo("channelNo", channelNo));
        } finally {
            store.getDbSession().release();
        }
    }

    @Test
    public void shareIsGrantedKeptAndWithdrawn() throws Exception {
        String friend = "f" + UUID.randomUUID().toString().substring(0, 8);
        String friendSession = signIn(friend);
        // Both accounts get random names so the share is always between two accounts fresh to this
        // test.
        String ownerSession = signIn("o" + UUID.randomUUID().toString().substring(0, 8));
        LocalInfo.getInstance().setSessionID(ownerSession);
        // The owner's session is set before the device is added, so the camera belongs to the
        // owner's account when it is shared.
        DeviceRepository.addDevice("S50000001", "ABCDEF").remote();

        // Preview and playback permissions are combined into one bit mask by OR.
        int permission = CameraPermission.PREVIEW.getBinary() | CameraPermission.PLAYBACK.getBinary();
        // The friend is named by account only, and get() waits for the server's reply before the
        // counts are checked.
        DeviceShareInfoResp resp = ShareRepository.addShareFriendModify("S50000001", 1,
                Collections.singletonList(new ShareFriendReq(null, friend, null)), null, permission).get();
        assertEquals(1, resp.camera.getCount());
        // The grant is also kept locally: the stored row counts one friend and marks the current
        // account as the owner.
        CameraShareInfo kept = stored("S50000001", 1);
        assertNotNull(kept);
        assertEquals(1, kept.getShareFriendCount());
        assertTrue(kept.isOwner());

        // the friend's player checks the share before playing
        LocalInfo.getInstance().setSessionID(friendSession);
        // With the friend's session set, the permission check succeeds and returns the shared
        // device's serial.
        assertEquals("S50000001", ShareRepository.checkSharePermission("S50000001", 1).remote().deviceSerial);

        // the owner withdraws the share: the store forgets it, the friend is refused
        LocalInfo.getInstance().setSessionID(ownerSession);
        // Cancelling must run with the owner's session again; it reports true, and the stored row
        // for the camera is removed.
        assertTrue(ShareRepository.cancelFriendShare("S50000001", 1).get());
        assertNull(stored("S50000001", 1));
        LocalInfo.getInstance().setSessionID(friendSession);
        try {
            ShareRepository.checkSharePermission("S50000001", 1).remote();
            fail("the share was withdrawn");
        } catch (VideoGoNetSDKException e) {
            // The friend's check now fails with error code 101048; any other code fails the test.
            assertEquals(101048, e.getErrorCode());
        }
    }
}
