/*
 * Exercises the ysmp mini-program layer under Robolectric: bridge calls through
 * YsmpBridgeModule.callMethod, address routing through Ysmp.navigateTo, YsmpUi full-screen
 * dialogs, the image picker and image saving. Bridge requests are maps holding module, methodName,
 * a fixed appIdentify and params. The answer is the map passed as the callback's first argument,
 * and its code is 0 on success. The saving test serves a tiny PNG from a local HTTP server, makes
 * the shadow media store fail the write, and polls with AccountTestBase.await because that answer
 * comes later.
 */
package com.videogo.ysmp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.sun.net.httpserver.HttpServer;
import com.videogo.user.AccountTestBase;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.core.YsmpBridgeModule;
import com.videogo.ysmp.core.YsmpReactActivity;
import com.videogo.ysmp.util.AuthHelper;
import com.videogo.ysmp.util.bridge.BridgeActivity;
import com.videogo.ysmp.widget.YsmpUi;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YsmpBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills in the request fields callMethod reads. "ServiceDemo#1" is the same identify the
     * camera test stores its permission under.
     */
    private ReadableMap call(YsmpBridgeModule bridge, String module, String method, WritableMap params) {
        WritableMap request = Arguments.createMap();
        request.putString("module", module);
        request.putString("methodName", method);
        request.putString("appIdentify", "ServiceDemo#1");
        request.putMap("params", params);
        // A one-element array lets the lambda store the answer.
        final ReadableMap[] answer = new ReadableMap[1];
        bridge.callMethod(request, args -> answer[0] = (ReadableMap) args[0]);
        // Read straight after callMethod returns, so this is null for any method that answers
        // later or never. The helper therefore only fits methods that answer synchronously.
        return answer[0];
    }

    @Test
    public void bridgeCallsReachTheirModuleAndAnswerThePage() {
        YsmpBridgeModule bridge = new YsmpBridgeModule(new ReactApplicationContext(app));

        WritableMap md5 = Arguments.createMap();
        md5.putString("value", "abc");
        ReadableMap answer = call(bridge, "Common", "md5", md5);
        assertEquals(0, answer.getInt("code"));
        // This is the standard MD5 digest of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", answer.getString("ret"));

        WritableMap set = Arguments.createMap();
        set.putString("key", "k");
        set.putString("value", "v");
        // setItem and getItem go through the same bridge with key "k", so the value written is the
        // one read back.
        assertEquals(0, call(bridge, "Storage", "setItem", set).getInt("code"));
        WritableMap get = Arguments.createMap();
        get.putString("key", "k");
        assertEquals("v", call(bridge, "Storage", "getItem", get).getString("ret"));

        // An unknown module still gets an answer, with code 100.
        assertEquals(100, call(bridge, "Nope", "x", Arguments.createMap()).getInt("code"));
    }

    @Test
    public void featureSetWithoutItemKeyAnswersThePage() {
        YsmpBridgeModule bridge = new YsmpBridgeModule(new ReactApplicationContext(app));

        WritableMap set = Arguments.createMap();
        set.putString("deviceSerial", "D1");
        set.putString("localIndex", "1");
        set.putString("value", "1");
        // The params carry deviceSerial, localIndex and value but no itemKey. The page must still
        // be answered, here with code 500.
        ReadableMap answer = call(bridge, "Device", "setFeatureValue", set);
        assertNotNull(answer);
        assertEquals(500, answer.getInt("code"));
    }

    @Test
    public void miniProgramAddressWithoutEntryOpensIt() {
        // Gives Ysmp the application that the page is then started from, as getNextStartedActivity
        // on the application shows.
        YsmpConfig.getInstance().setApplication(app);

        assertTrue(Ysmp.navigateTo("ysmp://ServiceDemo"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(YsmpReactActivity.class.getName(), started.getComponent().getClassName());
        // The address host "ServiceDemo" becomes the biz extra.
        assertEquals("ServiceDemo", started.getStringExtra("biz"));
    }

    @Test
    public void miniProgramAddressOpensItsPageWithBizEntryAndQuery() {
        YsmpConfig.getInstance().setApplication(app);

        assertTrue(Ysmp.navigateTo("ysmp://ServiceDemo/home?deviceSerial=D1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(YsmpReactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ServiceDemo", started.getStringExtra("biz"));
        assertEquals("home", started.getStringExtra("entry"));
        Bundle query = started.getBundleExtra("query");
        assertEquals("D1", query.getString("deviceSerial"));
    }

    @Test
    public void fullScreenDialogClosesAfterAnEarlierOneWithTheSameKeyWasDismissed() {
        // Two full-screen dialogs share closeKey "k". The first is dismissed by hand, and
        // hideFullScreen with "k" must then still close the second.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WritableMap content = Arguments.createMap();
        content.putString("biz", "ServiceDemo");
        content.putString("entry", "home");
        content.putString("closeKey", "k");
        WritableMap show = Arguments.createMap();
        show.putMap("content", content);
        YsmpUi.showFullScreen(activity, show, args -> { });
        // Idling the main looper runs any posted work, so the dialog is shown before
        // getLatestDialog reads it.
        shadowOf(getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        YsmpUi.showFullScreen(activity, show, args -> { });
        shadowOf(getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();

        first.dismiss();
        WritableMap hide = Arguments.createMap();
        hide.putString("closeKey", "k");
        YsmpUi.hideFullScreen(hide, args -> { });
        shadowOf(getMainLooper()).idle();

        assertFalse(second.isShowing());
    }

    @Test
    public void imagePickerOfTypeOneAsksOnlyForTheCameraAndOpensIt() {
        YsmpConfig.getInstance().setApplication(app);
        // Stores the camera permission as granted for the identify that call() sends.
        AuthHelper.savePermission("ServiceDemo#1", "PERMISSION_USE_CAMERA", true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // Gives the React context a current activity, and the picker starts its intent from that
        // activity.
        context.onHostResume(activity);
        WritableMap params = Arguments.createMap();
        params.putInt("type", 1);

        call(new YsmpBridgeModule(context), "Common", "openImagePicker", params);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The started intent carries a chooser under TARGET_INTENT. The intent inside that chooser
        // must be the camera capture for type 1.
        Intent chooser = started.getParcelableExtra(BridgeActivity.TARGET_INTENT);
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, target.getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingAPictureTheMediaStoreRefusesAnswersThePage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 2x2 bitmap as PNG, and the server returns it for any path.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 makes the system choose a free port, which is read back to build the picture's
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // The media store takes the entry but refuses its content (storage full), so the insert
        // answers no address.
        ShadowContentResolver store = shadowOf(app.getContentResolver());
        // The insert gets id 7, and the supplier below is registered for the images URI ending in
        // "7". Opening the new entry for writing therefore throws.
        store.setNextDatabaseIdForInserts(7);
        store.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), () -> {
            throw new IllegalStateException("storage full");
        });
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        WritableMap request = Arguments.createMap();
        request.putString("module", "Common");
        request.putString("methodName", "saveImage");
        request.putString("appIdentify", "ServiceDemo#1");
        WritableMap params = Arguments.createMap();
        params.putString("url", "http://localhost:" + server.getAddress().getPort() + "/picture.jpeg");
        request.putMap("params", params);
        final ReadableMap[] answer = new ReadableMap[1];

        new YsmpBridgeModule(context).callMethod(request, args -> answer[0] = (ReadableMap) args[0]);
        // Waits for the answer, which arrives off the calling thread, before stopping the server.
        AccountTestBase.await(() -> answer[0] != null);
        server.stop(0);

        // Only checks that the page was answered, not with which code.
        assertNotNull(answer[0]);
    }
}
