/*
 * Robolectric tests that sign a new account in to the server whose base URL StandIn.start returns,
 * then open two screens whose device-setup queries come back with nothing for the device. signIn
 * runs before each test and stores the login session in LocalInfo, so requests made by the screens
 * carry it. Each test then runs the main looper in short steps until a visible result appears or
 * 15 seconds pass. Only the final assertions decide pass or fail, because a timeout in the polling
 * loops fails nothing by itself.
 */
package com.videogo.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screens that ask the server how a camera is set up, when the server has no setup for it: the reset
 * page's wait dialog goes once the answer is in, and the QR-code Wi-Fi dialog shows its (empty) list.
 */
@RunWith(RobolectricTestRunner.class)
public class NoDeviceConfigJobTest {

    /**
     * Sends the form as a blocking POST and parses the whole body as one JSON object, so a body
     * that is not JSON throws. The try-with-resources block closes the response once it has been
     * read.
     */
    private static JSONObject post(String url, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Returns when the dialog closes or after 15 seconds, whichever comes first. The caller's
     * assertion catches the timeout case.
     */
    private static void waitForAnswer(ResetIntroduceActivity reset) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (reset.isDialogShowing() && System.currentTimeMillis() < deadline) {
            // Idling runs callbacks queued on the main looper, which is how answers from
            // background requests reach the activity; the sleep gives those requests time to
            // finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Application app;
    private String account;

    @Before
    public void signIn() throws Exception {
        String server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        // The account ends with the first eight characters of a random UUID, for example
        // r1a2b3c4d, so repeated runs do not register the same name twice.
        account = "r" + UUID.randomUUID().toString().substring(0, 8);
        post(server + "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        // The session id is read from sessionInfo.sessionId in the login reply and set before any
        // screen is built.
        LocalInfo.getInstance().setSessionID(post(server + "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
    }

    @Test
    public void resetPageWaitsOutAnAnswerWithoutSetup() throws Exception {
        // The device type ends with the random account name, for example CS-R1-r1a2b3c4d, so it
        // differs on every run.
        Intent open = new Intent(app, ResetIntroduceActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", "R10000001")
                .putExtra("com.videogo.EXTRA_DEVICE_TYPE", "CS-R1-" + account);
        ResetIntroduceActivity reset = Robolectric.buildActivity(ResetIntroduceActivity.class, open).setup().get();
        // This first wait lets the request made when the page opens finish, so the dialog checked
        // below is the one this test shows.
        waitForAnswer(reset);

        // the device configuration, asked when the net configuration has no modes, has none for this type
        reset.showWaitDialog();
        // The dialog is shown just before the request so that the assertion proves the answer
        // dismissed it, and not only that it was never open.
        reset.requestDeviceConfig(null);
        waitForAnswer(reset);
        assertFalse(reset.isDialogShowing());
    }

    @Test
    public void qrcodeWifiDialogListsNoModelsWithoutSetup() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        QrcodeWifiDialog dialog = new QrcodeWifiDialog(screen, null, "R10000002", "");
        View list = dialog.findViewById(R.id.list_layout);
        long deadline = System.currentTimeMillis() + 15_000;
        // The list layout turns visible only after the answer is handled, so this loop polls it
        // for up to 15 seconds.
        while (list.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs any task queued after the visibility change, before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(0, ((ListView) dialog.findViewById(R.id.support_devices_list)).getAdapter().getCount());
    }
}
