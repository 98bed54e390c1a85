/*
 * Walks from the main screen's Discover tab into the square and on to its player, against the
 * server from StandIn.start. signIn registers and logs in a fresh account, addVideo seeds live
 * videos by channel, and the native module behind the Discover tab opens SquareActivity. Tests
 * then open a channel page, the hot page or a search, tap a video, and pass its id to
 * playsInTheSquarePlayer. That helper builds the started SquarePlayActivity, gives it a surface,
 * waits for playback, and waits for the server's play count.
 */
package com.videogo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.live.PlayerPages;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.square.channel.ChannelListFragment;
import com.videogo.square.hot.SquareHotFragment;
import com.videogo.square.play.SquarePlayActivity;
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
import org.robolectric.android.controller.ActivityController;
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

    /** SquarePlayActivity's status while its stream plays. */
    private static final int PLAYING = 3;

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
        // The session is stored only in LocalInfo; post reads it back from there on every call.
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        // Attaches the sessionId header only when LocalInfo holds a session; the reply is parsed
        // as a JSON object.
        String session = LocalInfo.getInstance().getSessionID();
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private JSONObject get(String path) throws Exception {
        // Sends a plain GET with no session header and parses the reply as a JSON object.
        try (Response response = http.newCall(new Request.Builder().url(server + path).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A live camera on the square in that channel; returns its id. */
    private String addVideo(String title, String channel) throws Exception {
        // The id returned is the reply's videoInfo.videoId.
        return post("v3/standin/square/videos", new FormBody.Builder().add("title", title).add("category", channel)
                .add("deviceSubSerail", "D7").build()).getJSONObject("videoInfo").getString("videoId");
    }

    /**
     * The square player that the tap started, its picture surface given as the platform gives it once
     * drawn: it plays the tapped video's stream, and the server counts the view.
     */
    private void playsInTheSquarePlayer(final String videoId) throws Exception {
        // Idles first so the tap's activity start has been recorded. getNextStartedActivity takes
        // the oldest intent not yet read; started, below, keeps the newest.
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(SquarePlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SquarePlayActivity> page = Robolectric.buildActivity(SquarePlayActivity.class, intent).create();
        final SquarePlayActivity player = page.get();
        SurfaceView surface = player.findViewById(R.id.realplay_sv);
        // The activity registered these callbacks on the fake holder during create. Each one gets
        // surfaceCreated before start and resume, so the surface is already there when playback
        // begins.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        page.start().postCreate(null).resume().visible();
        assertEquals(videoId, player.realPlaySquareInfo.mSquareId);
        // PlayerPages.frames is given the check that mStatus has reached PLAYING, and must report
        // success.
        assertTrue("not playing", PlayerPages.frames(() -> player.mStatus == PLAYING));
        await(() -> {
            try {
                // A failed request counts as "not yet", so await keeps retrying until its time
                // runs out. The video is new, so a statPlay of 1 means exactly this play was
                // counted.
                return get("v3/square/" + videoId).getJSONObject("videoInfo").getInt("statPlay") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Runs the rest of the lifecycle so this player is destroyed before the test moves on, for
        // example to the next search result.
        page.pause().stop().destroy();
    }

    /** The view inside that holds the square video as its tag (the cover a user taps). */
    private static View tagged(View view, Class<?> type) {
        // Depth-first: a view is checked before its children, and the first match is returned.
        // Returns null when no view in the tree has a tag of that type.
        if (type.isInstance(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen's Discover tab as the app opens it; returns the native module its page calls. */
    private EZRNBusinessMoudle discoverTab() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Idles after setup and again after the tab click, so the embedded activity exists before
        // it is looked up by the SQUARE menu name.
        ShadowLooper.idleMainLooper();
        main.findViewById(com.videogo.R.id.tab_square_layout).performClick();
        ShadowLooper.idleMainLooper();
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.SQUARE.name());
        assertTrue(page instanceof EZReactBizActivity);
        assertEquals("ModuleDiscover", page.getIntent().getStringExtra("biz"));
        // Gets the module instance for a ReactApplicationContext wrapping the embedded page; the
        // tests call openSquare on it.
        return EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page));
    }

    /** Brings up the activity the app asked to start last, which must be of that type. */
    private <T extends Activity> T started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        // Drains every intent started so far and keeps only the last, so any earlier launches are
        // skipped.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create through resume and visible, then the looper is idled so posted work
        // runs.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to 400 rounds of 25 ms, about 10 s, each followed by running the main looper's
        // pending tasks. It then fails with "no answer in time" if the condition still does not
        // hold.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The channel page's video list: the RecyclerView inside its pull-to-refresh view. */
    private static RecyclerView videoList(ChannelListFragment page) {
        // Returns null until the fragment's view exists or while it has no list, so callers check
        // for null on every poll.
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
        // Page 2 is titled City, and the video posted with category 2 must be the only item on it.
        assertEquals("City", square.pagerAdapter.getPageTitle(2).toString());

        square.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        final ChannelListFragment city = (ChannelListFragment) square.pagerAdapter.getItem(2);
        await(() -> videoList(city) != null && videoList(city).getAdapter() != null
                && videoList(city).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChannelScrolledToItsSecondVideoPlaysItInTheSquarePlayer() throws Exception {
        final String name = "Lake " + UUID.randomUUID().toString().substring(0, 6);
        // Both names share a random part, so only this test's pair carries it. The night video is
        // added first, then the dawn video.
        String older = addVideo(name + " at night", "4");
        addVideo(name + " at dawn", "4");

        discoverTab().openSquare();
        final SquareActivity square = started(SquareActivity.class);
        await(() -> square.pagerAdapter.getCount() == 6);
        square.viewPager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        final ChannelListFragment nature = (ChannelListFragment) square.pagerAdapter.getItem(4);
        await(() -> videoList(nature) != null && videoList(nature).getAdapter() != null
                && videoList(nature).getAdapter().getItemCount() >= 2);

        // the newest heads the channel; the one before it is the first cell of the grid below
        RecyclerView list = videoList(nature);
        // Scrolls first so the holder at position 1 is laid out; findViewHolderForAdapterPosition
        // returns null for positions that have no laid-out view.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(1);
        assertNotNull(cell);
        assertEquals(name + " at night", ((TextView) cell.itemView.findViewById(R.id.title)).getText().toString());
        // The tap goes to the cell's cover_layout, not to the whole cell.
        cell.itemView.findViewById(R.id.cover_layout).performClick();
        playsInTheSquarePlayer(older);
    }

    @Test
    public void aFeaturedVideoOfTheHotPagePlaysInTheSquarePlayer() throws Exception {
        // Added in category 0; the test then looks for it on the hot page.
        final String video = addVideo("Beach " + UUID.randomUUID().toString().substring(0, 6), "0");

        discoverTab().openSquare();
        final SquareActivity square = started(SquareActivity.class);
        await(() -> square.pagerAdapter.getCount() == 6);
        final SquareHotFragment hot = (SquareHotFragment) square.pagerAdapter.getItem(0);
        // the hot page lists the newest video first, on the row under the list's headers
        final View[] cover = new View[1];
        // On each poll, the row just past the header views is built from the adapter. The poll
        // finds the view tagged with a RecommendVideoInfo and accepts it only when that tag's
        // video id is the one added above. The one-element array carries the view out of the
        // lambda.
        await(() -> {
            View page = hot.getView();
            ListView list = page == null ? null : ((com.videogo.widget.pulltorefresh.PullToRefreshListView)
                    page.findViewById(R.id.hot_fragment_list)).getRefreshableView();
            if (list == null || list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount()) {
                return false;
            }
            cover[0] = tagged(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), RecommendVideoInfo.class);
            return cover[0] != null && video.equals(((RecommendVideoInfo) cover[0].getTag()).getVideoId());
        });
        cover[0].performClick();
        playsInTheSquarePlayer(video);
    }

    @Test
    public void theFirstAndSecondSearchResultsPlayInTheSquarePlayer() throws Exception {
        // A random word limits the search results to exactly the two videos added here.
        String word = "Harbour" + UUID.randomUUID().toString().substring(0, 6);
        String older = addVideo(word + " at night", "0");
        String newer = addVideo(word + " at dawn", "0");

        discoverTab().openSquare();
        SquareActivity square = started(SquareActivity.class);
        ((ViewGroup) square.findViewById(com.videogo.R.id.title_bar_right)).getChildAt(0).performClick();
        final SquareSearchActivity search = started(SquareSearchActivity.class);
        search.searchEditText.setText(word);
        // An ENTER key-up on the edit text submits the search.
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> search.searchAdapter.getCount() == 2);

        // the rows under the list's pull header, newest first
        ListView list = search.searchListView.getRefreshableView();
        String[] expected = {newer, older};
        for (int row = 0; row < 2; row++) {
            // Each position skips the header views. Every result is clicked with a freshly built
            // row view and must play its own video before the next row is clicked.
            int position = list.getHeaderViewsCount() + row;
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
            playsInTheSquarePlayer(expected[row]);
        }
    }
}
