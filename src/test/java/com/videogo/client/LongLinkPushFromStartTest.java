package com.videogo.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.videogo.R;
import com.videogo.devicesetting.SignedIn;
import com.videogo.home.HomeFromStart;
import com.videogo.login.LoadingActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;

/**
 * The app's own long link from the start: the launcher's privacy policy agreed (which sets the link
 * up), then signed in, the app connects it for its session, and a push the server holds for that
 * session comes through it to the app's push handling (the app in the background: a notification).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LongLinkPushFromStartTest {

    private HomeFromStart start;
    private ActivityController<LoadingActivity> launcher;

    @After
    public void close() {
        GlobalVariable.APP_IS_BACKGROUND.set(false);
        if (start != null) {
            start.close();
        }
        if (launcher != null) {
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void aPushHeldForTheSessionComesThroughTheLongLink() throws Exception {
        start = new HomeFromStart();
        // a first run: the launcher asks for the privacy policy, which the user agrees to
        LocalInfo.getInstance().setFirstUsed(false);
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        GlobalVariable.NO_PRIVACY.set(false);
        ActivityUtil.setMainTabActivityClassName("");
        launcher = Robolectric.buildActivity(LoadingActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's permission request
        }
        start.signIn();
        GlobalVariable.APP_IS_BACKGROUND.set(true);

        String ext = new JSONObject().put("notifyType", 2).put("deviceSerial", "C9").put("channelNo", 1)
                .put("alarmFileId", "f7").toString();
        start.call("POST", "v3/standin/longlink/pushes", new FormBody.Builder().add("message", "C9 left you a message")
                .add("ext", ext).build(), LocalInfo.getInstance().getSessionID());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedIn.waitUntil(() -> shadowOf(notifications).size() > 0);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("C9 left you a message", shadowOf(shown).getContentText().toString());
    }
}
