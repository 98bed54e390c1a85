/*
 * Runs the smart-scene screen and repository against the HTTP server that StandIn.start brings up.
 * Each test registers and logs in a fresh account, then seeds scenes, automations or template
 * cards through that server's v3/standin endpoints. It then drives either SmartGroupActivity,
 * whose first embedded tab is SmartSceneActivity, or SmartSceneRepository directly. Results arrive
 * asynchronously, so checks poll with waitUntil, which alternates real sleeps with advancing the
 * Robolectric main looper. The SDK sandbox shadow is installed so that the embedded tab can
 * launch.
 */
package com.videogo.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.videogo.data.smart.SmartSceneRepository;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.model.v3.smart.AutoSceneInfo;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;
import com.videogo.smart.adapter.SmartListAdapter;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Smart scenes: the smart tab (its page of scenes) lists the user's scenes and runs one; a closed template card stays closed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SmartSceneJobsTest {

    private final OkHttpClient http = new OkHttpClient();
    private String server;
    private String session;

    /**
     * Sends a POST when a body is given and a GET otherwise. Once login has set the session, it
     * adds the sessionId header. The reply is parsed as one JSON object, and try-with-resources
     * closes the response.
     */
    private JSONObject call(String path, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path);
        if (body != null) {
            request.post(body);
        }
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Runs up to 250 rounds of 20 ms, about 5 s in all. The sleep lets network threads
        // progress, and idleFor moves the main looper's clock forward by the same 20 ms so posted
        // and delayed work runs. If the condition still fails, the final check reports "timed
        // out".
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // LocalInfo is initialised here, before getInstance is used to store the session below.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        String account = "smart" + UUID.randomUUID().toString().substring(0, 8);
        // Register and login are sent while session is still null, so they carry no header. The
        // sessionId from the login reply is then kept both in this test and in LocalInfo, for the
        // screens under test.
        call("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        session = call("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void smartPageListsTheScenesAndRunsOne() throws Exception {
        call("v3/standin/scenes", new FormBody.Builder().add("sceneName", "Good night").add("groupId", "7")
                .add("devices", "Lamp,Curtain").build());
        call("v3/standin/automations", new FormBody.Builder().add("automationName", "Away").build());

        // the smart tab of the main screen: its first tab embeds the smart page
        SmartGroupActivity group = Robolectric.buildActivity(SmartGroupActivity.class).setup().get();
        // The embedded smart page is fetched from the group's LocalActivityManager by its tab id
        // bt1.
        final SmartSceneActivity activity = (SmartSceneActivity) group.getLocalActivityManager().getActivity("bt1");
        assertNotNull(activity);
        final RecyclerView list = activity.findViewById(R.id.smartList);
        // Polls until the adapter holds every row, because the scenes load asynchronously after
        // setup.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // manual title, the scene, automatic title, the automation
        SmartListAdapter adapter = (SmartListAdapter) list.getAdapter();
        SceneInfo scene = (SceneInfo) adapter.getItem(1);
        assertEquals("Good night", scene.getSceneName());
        // The scene was seeded with devices "Lamp,Curtain", which must arrive as two scene
        // devices.
        assertEquals(2, scene.getSceneDevices().size());
        assertEquals("Away", ((AutoSceneInfo) adapter.getItem(3)).getAutomationName());

        activity.getPresenter().onClickScene(new View(activity), scene);
        // Clicking runs the scene. The test waits for the scene object's state to become 2, then
        // asks the server's page of scenes whether the first scene's executed count is 1.
        waitUntil(() -> scene.getSceneState() == 2);
        JSONArray scenes = call("v3/smarthome/scenes/page", null).getJSONArray("sceneVos");
        assertEquals(1, scenes.getJSONObject(0).getInt("executed"));
    }

    @Test
    public void openListOfNineScenesEndsWithTheHideRow() throws Exception {
        for (int i = 1; i <= 9; i++) {
            call("v3/standin/scenes", new FormBody.Builder().add("sceneName", "Scene " + i).build());
        }

        SmartGroupActivity group = Robolectric.buildActivity(SmartGroupActivity.class).setup().get();
        final SmartSceneActivity activity = (SmartSceneActivity) group.getLocalActivityManager().getActivity("bt1");
        final RecyclerView list = activity.findViewById(R.id.smartList);
        // the title, the nine scenes and the row that hides them again
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Position 10 is the last of the eleven rows.
        assertEquals(SmartListAdapter.Companion.getTYPE_HIDE(), list.getAdapter().getItemViewType(10));
    }

    @Test
    public void closingAnOperateCardRemovesIt() throws Exception {
        // Seeds two template cards, of card types 4 and 1. After the close control is clicked, the
        // pager must be left with one page.
        call("v3/standin/templates", new FormBody.Builder().add("templateSceneName", "Try the new lamp")
                .add("cardType", "4").build());
        call("v3/standin/templates", new FormBody.Builder().add("templateSceneName", "Leave home")
                .add("cardType", "1").build());

        SmartGroupActivity group = Robolectric.buildActivity(SmartGroupActivity.class).setup().get();
        final SmartSceneActivity activity = (SmartSceneActivity) group.getLocalActivityManager().getActivity("bt1");
        final ViewPager pager = activity.findViewById(R.id.smartPager);
        // Waits until a pager page holding the close control has been created.
        waitUntil(() -> pager.getAdapter() != null && pager.findViewById(R.id.sceneCloseTv) != null);

        pager.findViewById(R.id.sceneCloseTv).performClick();
        waitUntil(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void runningAnUnknownSceneFails() throws Exception {
        // A one-element array lets the anonymous listener set the flag, because captured locals
        // must be effectively final. No scene with id 404 was seeded, and the test waits for
        // onError to set the flag.
        final boolean[] failed = {false};
        SmartSceneRepository.executeSmartScene(404).asyncRemote(new com.oblatix.ezdatasource.AsyncListener<Boolean,
                com.videogo.exception.VideoGoNetSDKException>() {
            @Override
            public void onError(com.videogo.exception.VideoGoNetSDKException e) {
                failed[0] = true;
            }

            @Override
            public void onResult(Boolean result, com.oblatix.ezdatasource.From from) {
            }
        });
        waitUntil(() -> failed[0]);
    }

    @Test
    public void closedTemplateCardStaysClosedWhenThePageIsFetchedAgain() throws Exception {
        call("v3/standin/templates", new FormBody.Builder().add("templateSceneName", "Lights on at the door")
                .add("cardType", "1").add("groupIds", "7").build());
        call("v3/standin/templates", new FormBody.Builder().add("templateSceneName", "Leave home")
                .add("cardType", "1").build());
        // remote() fetches the page from the server and returns it directly.
        ScenePageResp page = SmartSceneRepository.getSmartScenePage().remote();
        assertEquals(2, page.getTemplateSceneVos().size());

        TemplateSceneInfo first = page.getTemplateSceneVos().get(0);
        // Saves the first template only locally. After that, a fresh server fetch must report it
        // closed, while the second template keeps its name and stays open.
        SmartSceneRepository.saveTemplateSceneInfo(first).local();
        ScenePageResp again = SmartSceneRepository.getSmartScenePage().remote();

        assertTrue(again.getTemplateSceneVos().get(0).isTemplateSceneClose());
        assertEquals("Leave home", again.getTemplateSceneVos().get(1).getTemplateSceneName());
        assertFalse(again.getTemplateSceneVos().get(1).isTemplateSceneClose());
    }
}
