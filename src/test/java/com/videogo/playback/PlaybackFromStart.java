package com.videogo.playback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.data.user.UserRepository;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.message.list.MsgListActivity;
import com.videogo.message.type.MsgTypeActivity;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The ways the playback tests reach their screens from the app's start. */
final class PlaybackFromStart {

    private PlaybackFromStart() {
    }

    /** The main screen opened as the app opens it (signed in, its home tab loads the account's devices). */
    static MainTabActivity mainScreen() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen opened as the app opens it, on its "Me" tab; returns that tab's page (a React Native page). */
    static Activity meTabPage() throws ReflectiveOperationException {
        MainTabActivity main = mainScreen();
        AccountTestBase.reopenClicks();
        main.findViewById(R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        assertTrue("the Me tab shows " + page, page instanceof EZReactBizActivity);
        return page;
    }

    /**
     * The main screen's Messages tab, its alarm reminders' list, and the first alarm opened there:
     * returns the alarm's detail page (a React Native page) and the alarm's message.
     */
    static Object[] alarmDetailPage() throws Exception {
        return alarmDetailPage(mainScreen());
    }

    /** The same from a main screen already open. */
    static Object[] alarmDetailPage(MainTabActivity main) throws Exception {
        AccountTestBase.reopenClicks();
        main.findViewById(R.id.tab_msg_layout).performClick();
        Activity types = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MESSAGE.name());
        assertTrue("the Messages tab shows " + types, types instanceof MsgTypeActivity);
        // the page's first frame comes before the stored types arrive, as on a screen
        layOut(types.findViewById(R.id.recyclerView));
        // the type groups are rows of the page's list, laid out as a screen would
        AccountTestBase.await(() -> {
            layOut(types.findViewById(R.id.recyclerView));
            RecyclerView groups = types.findViewById(R.id.item_group_recycler);
            return groups != null && groups.getAdapter() != null && groups.getAdapter().getItemCount() >= 2
                    && groups.getChildCount() >= 2;
        });
        // the alarm reminders come first
        ((RecyclerView) types.findViewById(R.id.item_group_recycler)).getChildAt(0).performClick();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, started(MsgListActivity.class, types, main)).setup().get();
        ListView rows = ((PullToRefreshPinnedSectionListView) list.findViewById(R.id.message_list)).getRefreshableView();
        AccountTestBase.await(() -> firstMessage(rows) >= 0);
        int position = firstMessage(rows);
        MsgInfo message = (MsgInfo) rows.getAdapter().getItem(position);
        View row = rows.getAdapter().getView(position, null, rows);
        AccountTestBase.reopenClicks();
        row.findViewById(R.id.msg_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EZReactBizActivity detail = Robolectric.buildActivity(EZReactBizActivity.class, started(EZReactBizActivity.class, list)).setup().get();
        return new Object[]{detail, message};
    }

    private static int firstMessage(ListView rows) {
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof MsgInfo) {
                return i;
            }
        }
        return -1;
    }

    /** The activity of that type the app started last (from one of these screens or any other). */
    static Intent started(Class<?> type, Activity... from) throws InterruptedException {
        Intent[] found = new Intent[1];
        AccountTestBase.await(() -> {
            for (Object starter : from) {
                for (Intent i; (i = shadowOf((Activity) starter).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
            }
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A new account, registered with the code sent to its phone, and signed in. */
    static String signedIn() throws Exception {
        String phone = AccountTestBase.newPhone();
        UserRepository.sendCheckCode(phone, 1, "USER_REGISTRATION", "").remote();
        UserOperationRepository.register(phone, MD5Util.getMD5String("Secret123"), "1", StandIn.codeFor(phone), phone,
                0, 0, "", null, null, null, null).remote();
        UserOperationRepository.login(phone, MD5Util.md5Crypto("Secret123"), "", "").get();
        return phone;
    }

    /** A call to the stand-in server as the signed-in user; returns its answer. */
    static org.json.JSONObject post(String path, FormBody body) throws Exception {
        Request request = new Request.Builder().url(StandIn.start() + path).post(body)
                .header("sessionId", LocalInfo.getInstance().getSessionID()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) {
                throw new AssertionError(path + " answered " + response.code());
            }
            return new org.json.JSONObject(response.body().string());
        }
    }
}
