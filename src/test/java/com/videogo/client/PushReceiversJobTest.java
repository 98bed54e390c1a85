/*
 * Sends the broadcasts that the vivo and Meizu push receivers handle and checks that each token
 * reaches PushCache. For Meizu, it logs in on the server from StandIn.start() and sets the
 * manufacturer to Meizu. EzPushUtils.startPushServer must then choose the Meizu client, and the
 * token must be registered for it within 10 s. Another test checks that LongLinkService resolves
 * through the package manager, starts, and returns null from onBind.
 */
package com.videogo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.videogo.client.longlink.LongLinkService;
import com.videogo.push.EzPushUtils;
import com.videogo.push.IPushClient;
import com.videogo.push.PushCache;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The push channels' entry points, as the manifest registers them: the phone maker's push receivers
 * hand the token they are given on to the app's push layer (and, for the channel in use, to the
 * server), and the long-link service comes up as a started service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversJobTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Initialises LocalInfo with the app's package name before any receiver or push code runs.
        LocalInfo.init(app, app.getPackageName());
        // Clears the static registrations, so one test's registration cannot satisfy another
        // test's isRegistered check.
        PushCache.clearRegistered();
    }

    @After
    public void tearDown() {
        // startPushServer stores its client in this static field, and clearing it keeps the next
        // test from starting with that client.
        PushUtils.pushClient = null;
    }

    /**
     * Sends a form POST to a full URL with no session header and parses the body as JSON.
     */
    private static JSONObject post(String url, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void vivoRegistrationIdBecomesThePushToken() {
        // setPackage limits the broadcast to this app's receivers, and idle() then runs the
        // delivery on the main looper.
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-token-1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("vivo-token-1", PushCache.getPushClientId());
    }

    @Test
    public void meizuPushIdIsRegisteredWithTheServerForTheSignedInUser() throws Exception {
        String server = StandIn.start();
        String account = "p" + UUID.randomUUID().toString().substring(0, 8);
        post(server + "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post(server + "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        // The session, the logged-in flag and ROM push are all set before startPushServer, which
        // chooses and starts the client.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setLogout(false);
        PushCache.setRomPushEnable(true);
        // on a Meizu phone, the push channels start as after a login: the maker's channel is Meizu's
        ShadowBuild.setManufacturer("Meizu");
        EzPushUtils.startPushServer(app);
        IPushClient client = PushUtils.pushClient;
        assertNotNull(client);
        assertEquals(PushConsts.PROTO_TYPE_MEIZU, client.getType());

        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_REGISTER_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, "mz-token-1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("mz-token-1", PushCache.getPushClientId());
        // Polls every 50 ms in real time. The assert inside the loop fails the test once 10 s have
        // passed without the token being registered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!PushCache.isRegistered(client.getType(), "mz-token-1")) {
            assertTrue("registered with the server in time", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    @Test
    public void longLinkServiceStartsAndRefusesBinding() {
        Intent intent = new Intent(app, LongLinkService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));

        // startCommand(0, 1) starts the service with no flags and start id 1.
        LongLinkService service = Robolectric.buildService(LongLinkService.class, intent).create().startCommand(0, 1).get();
        assertNull(service.onBind(intent));
    }
}
