package com.videogo.devicesetting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The device job tests' common start: the stand-in server and a new account signed in on
 * it, as the app holds its session; a top screen for the pages the router opens.
 */
public final class SignedIn {
    public final String server;
    String session = "";

    /** An account named from the prefix, signed in. */
    public SignedIn(String prefix) throws Exception {
        // an earlier test's click can leave ButterKnife's shared debounce shut
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        session = login(prefix + UUID.randomUUID().toString().substring(0, 8));
        LocalInfo.getInstance().setSessionID(session);
    }

    /** The account registered on the server and signed in: its session. */
    public String login(String account) throws Exception {
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        return post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
    }

    /** A call to the server as the account. */
    public JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.header("sessionId", session).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    public JSONObject post(String path, FormBody body) throws Exception {
        return call(new Request.Builder().url(server + path).post(body));
    }

    /** The screen on top that the router starts its pages from. */
    public static Activity top() {
        XRouter.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        return host;
    }

    /** The page started from that one (waited for). */
    public static Intent nextStarted(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Runs the main looper, the clock moving on, until the condition holds (the server answers slower on a busy machine). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
