/*
 * Checks the news screen against articles posted to the server. After signing in a new account,
 * the test posts two articles dated a minute apart and opens NewsActivity. It polls the adapter
 * until both articles have loaded. It then expects the newer article first, with its
 * comma-separated tag value split into two tags.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;

import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The news screen: the service's articles, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "a" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    /**
     * Posts a form and parses the response body as JSON, adding the sessionId header only when
     * LocalInfo holds a session.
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

    @Test
    public void theNewestArticlesAreListed() throws Exception {
        // Times are sent as epoch milliseconds. The older article is dated 60000 ms (one minute)
        // before the newer one, which gives a clear newest-first order to check.
        long now = System.currentTimeMillis();
        post("v3/standin/informations", new FormBody.Builder().add("title", "Older").add("tag", "tips")
                .add("time", String.valueOf(now - 60000)).build());
        // "news,cameras" must come back as two tags, which getTag().length checks below.
        post("v3/standin/informations", new FormBody.Builder().add("title", "Newer").add("tag", "news,cameras")
                .add("time", String.valueOf(now)).build());

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Articles load in the background. Each round sleeps 100 ms and then drains the main
        // looper, for at most 50 rounds, or about five seconds. The loop stops early once the
        // adapter holds two items, and the assertion after it fails if that never happens.
        for (int i = 0; i < 50 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("Newer", activity.adapter.getData().get(0).getTitle());
        assertEquals(2, activity.adapter.getData().get(0).getTag().length);
    }
}
