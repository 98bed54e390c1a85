/*
 * An end-to-end Robolectric walk through publishing a camera to the square, with a second test for
 * the label field's filter on its own. signIn registers a fresh account and stores its session,
 * and the first test adds a device and writes a capture file for it as the cover. It then enters
 * from the Discover tab through the native module that discoverTab returns. Each screen change
 * goes through started(), which takes the last explicit intent the app asked to start and builds
 * that activity. Results travel back through returnTo, and anything that loads on another thread
 * is waited for with await. The steps must keep this order, because each screen reads what the
 * earlier one produced.
 */
package com.videogo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.data.square.SquareRepository;
import com.videogo.square.share.ShareAddLabelActivity;
import com.videogo.square.share.SquareShareCompleteActivity;
import com.videogo.terminalmanage.ShareVerifyActivity;
import com.videogo.square.share.VideoShareCategoryActivity;
import com.videogo.square.share.VideoShareSettingsActivity;
import com.videogo.square.share.map.SearchAddressActivity;
import com.videogo.square.share.map.ShareMapActivity;
import com.videogo.square.widget.LabelScrollView;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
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

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A camera shared to the square from the Discover tab's square, with its settings, category,
 * labels and address, published once the SMS code sent for it is entered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SquareShareJobTest {

    private String server;
    /**
     * Kept for the whole test: it seeds the device serial and is the key for looking up the SMS
     * code sent to the account.
     */
    private String account;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A fresh account per test, so registering never collides: "s" plus 8 UUID characters.
        account = "s" + UUID.randomUUID().toString().substring(0, 8);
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
        // Registered before MainTabActivity is built, as the app would have done by the time the
        // main screen opens.
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Lets work posted during setup run before the tab is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(com.videogo.R.id.tab_square_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Tab pages are child activities kept by the LocalActivityManager under their menu entry's
        // name.
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.SQUARE.name());
        assertTrue(page instanceof EZReactBizActivity);
        assertEquals("ModuleDiscover", page.getIntent().getStringExtra("biz"));
        // The module is bound to the page's context, so the test can call it the way the page's
        // script would.
        return EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page));
    }

    /** Brings up the activity the app asked to start last, which must be of that type. */
    private <T extends Activity> T started(Class<T> type) {
        // Idles first so that starts posted to the looper are already queued when they are read.
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        // Drains the whole queue and keeps the last explicit intent; earlier ones are dropped, so
        // only the most recent screen can be brought up.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // pages may also ask the system for things (implicit intents): those are passed over
            if (next.getComponent() != null) {
                intent = next;
            }
        }
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the new activity sees every extra the caller put in it.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls of 25 ms, about 10 seconds, with the main looper run between them so
        // callbacks posted from other threads are delivered.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The activity that finished comes back to its caller with its result. */
    private static void returnTo(Activity caller, Activity finished) {
        // Precondition: the finished activity must already have called finish, or there is no
        // result to return.
        assertTrue(finished.isFinishing());
        // Hands the caller the finished activity's starting intent, result code and result data,
        // as onActivityResult would receive them.
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static View titleButton(Activity activity, int index) {
        // The right-hand title bar buttons are picked by position: index 1 on the square screen is
        // the go-live button, and index 0 on the label and settings screens confirms.
        return ((ViewGroup) activity.findViewById(com.videogo.R.id.title_bar_right)).getChildAt(index);
    }

    @Test
    public void aCameraIsSharedToTheSquareWithItsCategoryLabelAndAddress() throws Exception {
        // The serial is derived from the unique account, so each run adds a new device; for
        // example, account "s1a2b3c4d" gives "QS1A2B3C4D".
        String serial = ("Q" + account).toUpperCase();
        post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial).add("validateCode", "ABCDEF")
                .add("name", "Porch").build());
        // The device is fetched from the server first, so the local read on the next line can find
        // its camera on channel 1.
        DeviceRepository.getDevice(serial).remote();
        CameraInfo camera = CameraRepository.getCamera(serial, 1).local();
        // the camera's last picture, which the settings send as the share's cover
        File capture = new File(CaptureManagerV3.getCapturePath(camera));
        // The capture folder may not exist yet.
        capture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(capture)) {
            // Only the file's existence matters: any small JPEG, here 32 by 18 pixels, serves as
            // the picture the settings upload.
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        discoverTab().openSquare();
        SquareActivity square = started(SquareActivity.class);
        Button live = (Button) titleButton(square, 1);
        assertEquals(square.getString(R.string.i_want_to_live), live.getText().toString());
        live.performClick();
        final SquarePublishDialog publish = SquareActivity.getPublishDialog(square);
        // The publish dialog loads cameras on another thread; the one device added above gives
        // exactly one entry.
        await(() -> publish.adapter.getCount() == 1);
        publish.cameraListView.performItemClick(null, 0, 0);
        final VideoShareSettingsActivity settings = started(VideoShareSettingsActivity.class);
        // The cover URL is set once the capture has been uploaded, which happens off the main
        // thread.
        await(() -> !TextUtils.isEmpty(settings.coverUrl));
        settings.descEdit.setText("Harbour");

        settings.findViewById(R.id.share_video_type).performClick();
        VideoShareCategoryActivity category = started(VideoShareCategoryActivity.class);
        final ListView categories = ((PullToRefreshListView) category.findViewById(R.id.listview)).getRefreshableView();
        // A one-element array, so the lambda can record the position it finds.
        final int[] city = {-1};
        await(() -> {
            // The adapter may still be null while the list loads; every item is scanned, and the
            // last one named "City" wins.
            for (int p = 0; categories.getAdapter() != null && p < categories.getAdapter().getCount(); p++) {
                Object item = categories.getAdapter().getItem(p);
                if (item instanceof ShareCategoryItem && "City".equals(((ShareCategoryItem) item).getChannelName())) {
                    city[0] = p;
                }
            }
            return city[0] >= 0;
        });
        // Positions come from the ListView's own adapter, which counts any header rows, so they
        // can be passed straight to performItemClick.
        categories.performItemClick(null, city[0], city[0]);
        returnTo(settings, category);
        assertEquals("City", settings.videoTypeView.getText().toString());

        settings.addLabelButton.performClick();
        ShareAddLabelActivity label = started(ShareAddLabelActivity.class);
        EditText field = ((LabelScrollView) label.findViewById(R.id.add_label_view)).mInputField;
        field.setText("harbour");
        // The done action turns the typed text into a label; without it the text would stay in the
        // field and not be returned.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        titleButton(label, 0).performClick();
        returnTo(settings, label);

        settings.addressLayout.performClick();
        ShareMapActivity map = started(ShareMapActivity.class);
        map.findViewById(R.id.search_layout).performClick();
        SearchAddressActivity search = started(SearchAddressActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("30.25, 120.16");
        // Lets the search's results fill the list before a row is clicked.
        ShadowLooper.idleMainLooper();
        ((ListView) search.findViewById(R.id.address_list)).performItemClick(null, 0, 0);
        returnTo(map, search);
        map.findViewById(R.id.complete_btn).performClick();
        returnTo(settings, map);
        // The first of the typed numbers came back as the latitude.
        assertEquals(30.25, settings.latitude, 1e-9);

        // The rules box must be checked before publishing goes on to the confirmation.
        settings.ruleCheck.setChecked(true);
        titleButton(settings, 0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("publishing asks to confirm", confirm);
        // By now the settings hold the label, the category's id and a filled address, all gathered
        // from the screens above.
        assertEquals("harbour", settings.labelLayout.toString());
        assertEquals("2", settings.videoTypeId);
        assertFalse(TextUtils.isEmpty(settings.addressView.getText()));

        // confirmed, the share waits for the SMS code sent to the account
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShareVerifyActivity verify = started(ShareVerifyActivity.class);
        verify.verifyCodeEditText.setText(StandIn.codeFor(account, "DEVICE_OPERATION"));
        verify.nextButton.performClick();
        // Verification answers from another thread, so the test waits until a start is queued
        // before draining the queue.
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SquareShareCompleteActivity complete = started(SquareShareCompleteActivity.class);
        assertEquals(complete.getString(R.string.audited_content), complete.auditText.getText().toString());
        // The title read back from the server's share list is the description typed earlier.
        assertEquals("Harbour", SquareRepository.getSquareShareList().remote().get(0).realmGet$title());
    }

    @Test
    public void aLabelTypedWithAnEmojiPastTheLimitIsCutToTheLimitWithoutIt() throws Exception {
        // An empty list of existing labels, so nothing limits the field except its own filter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAddLabelActivity.class)
                .putStringArrayListExtra("add_label_event", new ArrayList<String>());
        ShareAddLabelActivity label = Robolectric.buildActivity(ShareAddLabelActivity.class, intent).setup().get();
        EditText field = ((LabelScrollView) label.findViewById(R.id.add_label_view)).mInputField;
        // One emoji followed by 26 letters: the emoji is dropped and the text cut to 20
        // characters, "a" through "t".
        field.setText("\uD83D\uDE04abcdefghijklmnopqrstuvwxyz");
        assertEquals("abcdefghijklmnopqrst", field.getText().toString());
    }
}
