package com.videogo.playback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.videogo.data.user.UserRepository;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The ways the playback tests reach their screens from the app's start. */
final class PlaybackFromStart {

    private PlaybackFromStart() {
    }

    /** The main screen opened as the app opens it, on its "Me" tab; returns that tab's page (a React Native page). */
    static Activity meTabPage() throws ReflectiveOperationException {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AccountTestBase.reopenClicks();
        main.findViewById(R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        assertTrue("the Me tab shows " + page, page instanceof EZReactBizActivity);
        return page;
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

    /** A call to the stand-in server as the signed-in user. */
    static void post(String path, FormBody body) throws Exception {
        Request request = new Request.Builder().url(StandIn.start() + path).post(body)
                .header("sessionId", LocalInfo.getInstance().getSessionID()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) {
                throw new AssertionError(path + " answered " + response.code());
            }
        }
    }
}
