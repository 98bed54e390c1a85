/*
 * Checks the value-added popups: the NPS dialog's close button, and rule-driven popups whose rule
 * and link are first posted to the StandIn server and then fetched by
 * ValueAddPopupComponent.checkValueAddPopup. The fetched answer arrives off the main thread, so
 * the helpers poll ShadowDialog while idling the main looper. One rule allows a single popup and
 * must not pop twice, one pops again up to its end count, and one whose link lacks an entry must
 * close itself.
 */
package com.videogo.valueadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.videogo.reactnative.RNActivityUtils;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.valueadd.popup.NpsQuestionnaireDialog;
import com.videogo.valueadd.popup.ValueAddPopupComponent;
import com.videogo.valueadd.popup.ValueAddPopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The value-added services' popups: a service rule's popup, and the NPS questionnaire prompt. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddPopupJobTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test hosts its dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void npsPromptClosesFromItsCloseButton() {
        NpsQuestionnaireDialog dialog = new NpsQuestionnaireDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());

        View close = dialog.findViewById(R.id.npsClose);
        assertNotNull(close);
        close.performClick();
        // Idled so a posted dismissal has run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    /**
     * Fails the test unless the server answers 200, so a rejected rule or link stops the test
     * before any popup is checked.
     */
    private static void post(String url, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Polls up to 120 times with 25 ms sleeps, about three seconds, idling the main looper each
     * time so callbacks posted from the network answer run; returns the latest ValueAddPopupDialog
     * only while it is showing, else null.
     */
    private static ValueAddPopupDialog showingPopup() throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof ValueAddPopupDialog && dialog.isShowing()) {
                return (ValueAddPopupDialog) dialog;
            }
            // The sleep gives the network thread time to answer between idles.
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void serviceRulePopsItsPageUpToTheDailyLimit() throws Exception {
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // The link opens a React Native page, so the React context manager is initialised before
        // any popup is checked.
        RNActivityUtils.initReactContextManager(app);
        // The group id varies with the clock, so the rule posted here is unlikely to share its id
        // with a group already used on the server.
        int group = 500 + (int) (System.nanoTime() % 400);
        // The group allows one popup (upperLimit 1) with popUpTimes 1 under the cloud condition;
        // the start and click bounds are sent as -1.
        post(server + "v3/valueadd/popup/rule/add", "application/json", "{\"groupId\":" + group
                + ",\"refreshCycle\":3600000,\"upperLimit\":1,\"detailList\":[{\"popUpID\":" + group
                + ",\"key\":\"vas-" + group + "\",\"conditions\":[{\"subKey\":\"cloud\",\"dateType\":0,\"popUpTimes\":1,"
                + "\"popUpStartTimes\":-1,\"clickStartNum\":-1,\"clickEndNum\":-1}]}]}");
        // The link names the page the popup opens, a React Native page given by biz and entry,
        // sent form-encoded as popupId and linkTo.
        post(server + "v3/valueadd/popup/link/add", "application/x-www-form-urlencoded", "popupId=" + group + "&linkTo="
                + URLEncoder.encode("{\"type\":\"rn\",\"biz\":\"ServicePopup\",\"entry\":\"index\"}", "UTF-8"));

        ValueAddPopupComponent component = new ValueAddPopupComponent(activity, group);
        component.checkValueAddPopup(true, null, null);
        ValueAddPopupDialog popup = showingPopup();
        assertNotNull("the rule's popup is shown", popup);
        // Dismissed so that the later showingPopup cannot return this dialog, which stays the
        // latest one.
        popup.dismiss();

        component.checkValueAddPopup(true, null, null);
        // The second check finds the group's limit used; the latest dialog is the dismissed one,
        // so showingPopup gives null.
        assertEquals("one popup a day for the group", null, showingPopup());
    }

    @Test
    public void serviceRulePopsAgainUpToItsEndCount() throws Exception {
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        RNActivityUtils.initReactContextManager(app);
        int group = 1300 + (int) (System.nanoTime() % 400);
        // This rule raises upperLimit and popUpTimes to 2 and bounds the count with
        // popUpStartTimes 0 and popUpEndTimes 1.
        post(server + "v3/valueadd/popup/rule/add", "application/json", "{\"groupId\":" + group
                + ",\"refreshCycle\":3600000,\"upperLimit\":2,\"detailList\":[{\"popUpID\":" + group
                + ",\"key\":\"vas-" + group + "\",\"conditions\":[{\"subKey\":\"cloud\",\"dateType\":0,\"popUpTimes\":2,"
                + "\"popUpStartTimes\":0,\"popUpEndTimes\":1,\"clickStartNum\":-1,\"clickEndNum\":-1}]}]}");
        post(server + "v3/valueadd/popup/link/add", "application/x-www-form-urlencoded", "popupId=" + group + "&linkTo="
                + URLEncoder.encode("{\"type\":\"rn\",\"biz\":\"ServicePopup\",\"entry\":\"index\"}", "UTF-8"));

        ValueAddPopupComponent component = new ValueAddPopupComponent(activity, group);
        component.checkValueAddPopup(true, null, null);
        ValueAddPopupDialog first = showingPopup();
        assertNotNull("the rule's popup is shown", first);
        first.dismiss();

        // shown once so far, the end count 1 is not passed yet
        component.checkValueAddPopup(true, null, null);
        assertNotNull("the rule pops again up to its end count", showingPopup());
    }

    /**
     * Unlike showingPopup, this returns the latest ValueAddPopupDialog whether or not it still
     * shows, because this popup may close before it is found.
     */
    private static Dialog openedPopup() throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof ValueAddPopupDialog) {
                return dialog;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void serviceRulePopupWithoutItsEntryClosesAgain() throws Exception {
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        RNActivityUtils.initReactContextManager(app);
        int group = 900 + (int) (System.nanoTime() % 400);
        post(server + "v3/valueadd/popup/rule/add", "application/json", "{\"groupId\":" + group
                + ",\"refreshCycle\":3600000,\"upperLimit\":1,\"detailList\":[{\"popUpID\":" + group
                + ",\"key\":\"vas-" + group + "\",\"conditions\":[{\"subKey\":\"cloud\",\"dateType\":0,\"popUpTimes\":1,"
                + "\"popUpStartTimes\":-1,\"clickStartNum\":-1,\"clickEndNum\":-1}]}]}");
        // The link names biz but, unlike the other two tests, no entry.
        post(server + "v3/valueadd/popup/link/add", "application/x-www-form-urlencoded", "popupId=" + group + "&linkTo="
                + URLEncoder.encode("{\"type\":\"rn\",\"biz\":\"ServicePopup\"}", "UTF-8"));

        new ValueAddPopupComponent(activity, group).checkValueAddPopup(true, null, null);
        Dialog popup = openedPopup();
        assertNotNull("the rule's popup is opened", popup);
        // no page to show: it closes instead of leaving an empty window over the screen
        for (int i = 0; i < 120 && popup.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails if the popup still shows after 120 idles, about three seconds.
        assertFalse(popup.isShowing());
    }
}
