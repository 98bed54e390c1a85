/*
 * Opens the lock authentication screen for serial DL0002 and lets it run its start-up request
 * against the local test server. open() builds the screen from an intent and then runs the main
 * looper in fixed steps, with no condition, so the request's answer arrives before the checks. One
 * test signs in a fresh account first and expects the fail layout hidden and the countdown moved
 * on; the other sets a session the server never issued and expects the fail layout shown.
 */
package com.videogo.doorlock.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.videogo.doorlock.R;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Adding a lock's authentication: the lock is asked to authenticate; a refusal shows the fail screen. */
@RunWith(RobolectricTestRunner.class)
public class AddDoorLockAuthenticationTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;

    /**
     * Sends no session header; the session only reaches the app through LocalInfo.
     */
    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        // No sign-in here, so each test sets its own session in LocalInfo, or a refused one.
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
    }

    private AddDoorLockAuthenticationActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDoorLockAuthenticationActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", "DL0002");
        // setup() takes the screen through create, start and resume, which is where it sends its
        // authentication request.
        AddDoorLockAuthenticationActivity activity = Robolectric.buildActivity(AddDoorLockAuthenticationActivity.class, intent)
                .setup().get();
        // 100 rounds of a 20 ms sleep and 20 ms of looper time: about 2 s of real time for the
        // server's answer, and the looper clock moves on about 2 s too.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    @Test
    public void signedInUserStartsTheAuthenticationAndTheCountdownRuns() throws Exception {
        String account = "auth" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The session from login goes straight into LocalInfo, where the screen's request reads
        // it.
        LocalInfo.getInstance().setSessionID(post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));

        AddDoorLockAuthenticationActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.doorlock_authentacation_fail_ly).getVisibility());
        String tip = ((TextView) activity.findViewById(R.id.doorlock_authentacation_tv)).getText().toString();
        // A running countdown has left its 120S starting text once open() has moved the clock on.
        assertTrue(tip, !tip.contains("120S"));
    }

    @Test
    public void refusedAuthenticationShowsTheFailScreen() throws Exception {
        // A session the server never issued makes it refuse the request.
        LocalInfo.getInstance().setSessionID("no-such-session");
        AddDoorLockAuthenticationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doorlock_authentacation_fail_ly).getVisibility());
    }
}
