/*
 * Drives WebViewJSBridge the way a page does: it calls invoke with a function name, a JSON string
 * and a callback id, then reads the javascript: URL that the bridge loads back into the WebView.
 * Before reading that URL, every check idles the main looper so that anything the bridge posted
 * there has run. The tests check four things: a handled call answers code 0; a call no handler
 * takes answers -1 and unparsable data answers -2; a text answer survives the WebView's
 * percent-decoding; and a screenshot share of a long page keeps its intent small while still
 * passing the picture on.
 */
package com.videogo.hybrid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class WebViewJSBridgeTest {

    /**
     * The answer is read as the WebView's last loaded URL, so a call that loads nothing would
     * leave the previous answer in place; each check therefore uses its own callback id.
     */
    private String answerTo(WebViewJSBridge bridge, WebView webView, String func, String data, String callbackId) {
        bridge.invoke(func, data, callbackId);
        // Runs what the bridge posted to the main thread, so the answer has been loaded before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pageCallReachesItsHandlerAndIsAnswered() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewJSBridge bridge = new WebViewJSBridge(webView);
        bridge.addJsHandler(new BussinessJsHandler());

        String answer = answerTo(bridge, webView, BussinessJsHandler.FACE_SERVICE, "{\"enable\":1}", "cb7");
        // The answer names the same callback id first; the window.HikJSBridge&& guard makes the
        // page skip the call when it has no bridge object.
        assertTrue(answer, answer.startsWith("javascript:window.HikJSBridge&&window.HikJSBridge.callback(\"cb7\","));
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    @Test
    public void callNoHandlerTakesOrWithBadDataIsRefused() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewJSBridge bridge = new WebViewJSBridge(webView);
        bridge.addJsHandler(new BussinessJsHandler());

        assertTrue(answerTo(bridge, webView, "noSuchCall", null, "cb1").contains("\"code\":-1"));
        // faceServiceInfo without data is not taken by its handler either
        assertTrue(answerTo(bridge, webView, BussinessJsHandler.FACE_SERVICE, null, "cb2").contains("\"code\":-1"));
        // Text that is not JSON at all is refused with -2, which tells it apart from the -1 given
        // to a call no handler takes.
        assertTrue(answerTo(bridge, webView, BussinessJsHandler.FACE_SERVICE, "{oops", "cb3").contains("\"code\":-2"));
    }

    @Test
    public void textAnswerReachesThePageUnchanged() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewJSBridge bridge = new WebViewJSBridge(webView);

        // a scanned code that holds a percent sign
        bridge.callResponseCallback("cb9", "https://example.com/?q=a%20b");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastLoadedUrl();
        // the WebView percent-decodes a javascript: URL before it runs it
        String script = Uri.decode(answer.substring("javascript:".length()));
        // The literal %20 survives only if the bridge escaped the percent sign, so that the
        // WebView's decoding gives it back unchanged.
        assertTrue(script, script.contains("q=a%20b"));
    }

    @Test
    public void screenshotShareOfALongPageFitsInItsIntent() throws Exception {
        // The share's intent is started from this activity, which is why getNextStartedActivity on
        // it finds the intent.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // a long page of photos
        int[] pixels = new int[540 * 960];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // The OR sets the top byte, which makes every pixel fully opaque whatever the random
            // value was.
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        WebView webView = new WebView(page) {
            @Override
            public int getContentHeight() {
                // A content height of 3 × 1920 = 5760 at scale 1 is three screens of page to
                // capture.
                return 3 * 1920;
            }

            @Override
            public float getScale() {
                return 1f;
            }
        };
        webView.setBackground(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(pixels, 540, 960, Bitmap.Config.ARGB_8888)));
        // the page's size on screen (a WebView here has no engine to take it from a layout)
        ReflectionHelpers.setField(webView, "mRight", 1080);
        ReflectionHelpers.setField(webView, "mBottom", 1920);
        WebViewJSBridge bridge = new WebViewJSBridge(webView);
        bridge.addJsHandler(new CommonJsHandler());

        answerTo(bridge, webView, CommonJsHandler.FUNC_SHARE_TO, "{\"type\":\"screenshot\"}", "cb4");
        Intent share = shadowOf(page).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // Writing the intent into a Parcel measures the bytes its binder transaction would carry.
        share.writeToParcel(parcel, 0);
        // a binder transaction holds at most 1 MB, shared by the whole process
        assertTrue("intent of " + parcel.dataSize() + " bytes", parcel.dataSize() < 200 * 1024);
        parcel.recycle();
        // the share page still gets the picture
        String picture = new JSONObject(share.getStringExtra("param")).getString("imageUrl");
        assertTrue(picture, new File(Uri.parse(picture).getPath()).length() > 0);
    }
}
