package com.videogo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.square.channel.ChannelListFragment;
import com.videogo.user.StandIn;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The square from the main screen's Discover tab: its channels and a channel's videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SquareDiscoverJobsTest {

    private String server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "s" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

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

    /** The main screen's Discover tab as the app opens it; returns the native module its page calls. */
    private EZRNBusinessMoudle discoverTab() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(com.videogo.R.id.tab_square_layout).performClick();
        ShadowLooper.idleMainLooper();
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.SQUARE.name());
        assertTrue(page instanceof EZReactBizActivity);
        assertEquals("ModuleDiscover", page.getIntent().getStringExtra("biz"));
        return EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page));
    }

    /** Brings up the activity the app asked to start last, which must be of that type. */
    private <T extends Activity> T started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The channel page's video list: the RecyclerView inside its pull-to-refresh view. */
    private static RecyclerView videoList(ChannelListFragment page) {
        if (page.getView() == null) {
            return null;
        }
        PullToRefreshRecyclerView list = page.getView().findViewById(com.videogo.square.R.id.video_recycler_view);
        return list == null ? null : list.getRefreshableView();
    }

    @Test
    public void theDiscoverTabOpensTheSquareAndAChannelListsItsVideos() throws Exception {
        post("v3/standin/square/videos", new FormBody.Builder().add("title", "Harbour at night").add("category", "2")
                .add("deviceSubSerail", "D7").build());

        discoverTab().openSquare();
        final SquareActivity square = started(SquareActivity.class);
        // the hot page, then one page per channel of the square
        await(() -> square.pagerAdapter.getCount() == 6);
        assertEquals("City", square.pagerAdapter.getPageTitle(2).toString());

        square.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        final ChannelListFragment city = (ChannelListFragment) square.pagerAdapter.getItem(2);
        await(() -> videoList(city) != null && videoList(city).getAdapter() != null
                && videoList(city).getAdapter().getItemCount() == 1);
    }
}
