package com.videogo.hybrid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewJSBridgeTest {

    private String answerTo(WebViewJSBridge bridge, WebView webView, String func, String data, String callbackId) {
        bridge.invoke(func, data, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pageCallReachesItsHandlerAndIsAnswered() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewJSBridge bridge = new WebViewJSBridge(webView);
        bridge.addJsHandler(new BussinessJsHandler());

        String answer = answerTo(bridge, webView, BussinessJsHandler.FACE_SERVICE, "{\"enable\":1}", "cb7");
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
        assertTrue(script, script.contains("q=a%20b"));
    }
}
