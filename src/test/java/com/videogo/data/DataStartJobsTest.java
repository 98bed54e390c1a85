package com.videogo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.R;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.view.HomePageActivity;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.login.UserLoginFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The data part's jobs as the app runs them from its start: the main screen's login button leads to
 * the login screen, the sign-in there reaches the stand-in server and becomes the app's session and
 * user, and the home page that follows loads the account's devices from the server, keeps them in
 * the store and refreshes them when they change on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DataStartJobsTest {

    private String server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
    }

    private JSONObject call(String method, String path, RequestBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path).method(method, body);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not done in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> serials(List<DeviceInfo> devices) {
        List<String> serials = new ArrayList<>();
        for (DeviceInfo device : devices) {
            serials.add(device.getDeviceSerial());
        }
        return serials;
    }

    @Test
    public void signInFromTheMainScreenThenTheHomePageLoadsCachesAndRefreshesTheDevices() throws Exception {
        // the input: an account with two cameras, on the server
        // (the app sends the password's MD5, as its register screen does)
        String account = "d" + UUID.randomUUID().toString().substring(0, 8);
        String password = MD5Util.md5Crypto("pw123456");
        call("POST", "v3/users/register", new FormBody.Builder().add("account", account).add("password", password)
                .add("oneKeyToken", "token").build(), null);
        String setup = call("POST", "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", password).build(), null).getJSONObject("sessionInfo").getString("sessionId");
        for (String serial : new String[]{"E10000001", "E10000002"}) {
            call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                    .add("validateCode", "ABCDEF").build(), setup);
        }

        // the main screen, logged out: its home tab offers the login
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        home.findViewById(R.id.login_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

        // the login screen signs in on the server: the session and the user become the app's
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
        UserLoginFragment fragment = login.loginFragment;
        fragment.mUserNameEt.setText(account);
        fragment.mPasswordEt.setText("pw123456");
        fragment.checkbox_agree.setChecked(true);
        fragment.mLoginButton.performClick();
        await(() -> login.isFinishing());
        assertTrue(LocalInfo.getInstance().getSessionID() != null && !LocalInfo.getInstance().getSessionID().isEmpty());
        assertEquals(account, LocalInfo.getInstance().getGlobalUserName());

        // back on the main screen, the home page loads the devices from the server and keeps them
        Intent toMain = shadowOf(app).getNextStartedActivity();
        while (toMain != null && !MainTabActivity.class.getName().equals(toMain.getComponent().getClassName())) {
            toMain = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(toMain);
        MainTabActivity signedIn = Robolectric.buildActivity(MainTabActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signedIn.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name()) instanceof HomePageActivity);
        await(() -> CameraGroupHelper.INSTANCE.getAllCommonDevice().size() == 2);
        assertTrue(serials(DeviceRepository.getAllDevice().local()).containsAll(List.of("E10000001", "E10000002")));

        // a camera removed on the server leaves the list at the next refresh
        call("DELETE", "v3/userdevices/v1/devices/E10000001", null, LocalInfo.getInstance().getSessionID());
        HomePageActivity page = (HomePageActivity) signedIn.getLocalActivityManager()
                .getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        page.groupListPresenter.onRefresh(null, page.homePageVM);
        await(() -> CameraGroupHelper.INSTANCE.getAllCommonDevice().size() == 1);
        assertEquals(List.of("E10000002"), serials(DeviceRepository.getAllDevice().local()));
    }
}
