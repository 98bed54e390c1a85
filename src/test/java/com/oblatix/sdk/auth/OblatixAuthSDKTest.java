/*
 * Follows the account login through the web page: with the privacy policy not agreed, starting
 * auth opens the SDK's web view screen. The test builds that screen from the started intent,
 * checks the URL it loaded, then feeds it the redirect the auth server would send and checks that
 * the screen finishes and the app's callback gets the result code and auth code.
 */
package com.oblatix.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.oblatix.sdk.auth.api.EaAuthRequest;
import com.oblatix.sdk.auth.common.OblatixWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OblatixAuthSDKTest {

    @Test
    public void webAuthOpensTheAuthPageAndHandsTheCodeToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Until the user agrees to the privacy policy no installed app is looked up, so the web
        // page is used.
        com.videogo.util.GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        OblatixAuthSDK.init(app);
        EaAuthRequest request = new EaAuthRequest();
        request.authUrl = "https://auth.example";
        request.appKey = "key-1";
        request.state = "s-1";
        request.scope = "devices";
        request.redirectUri = "app://back";
        List<String> results = new ArrayList<>();
        OblatixAuthSDK.getInstance().startAuthByYingShiAccount(request,
                (resultCode, authCode) -> results.add(resultCode + ":" + authCode));

        // the client app of the account is not installed here: the web auth page opens
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OblatixWebViewActivity.class.getName(), started.getComponent().getClassName());
        OblatixWebViewActivity page = Robolectric.buildActivity(OblatixWebViewActivity.class, started).setup().get();
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://auth.example/oauth2/appToAppAuth?"));
        // The request's fields become query parameters: appKey as client_id, redirectUri
        // percent-encoded as returnUrl, and state; the auth URL is only the base.
        assertTrue(loaded, loaded.contains("client_id=key-1") && loaded.contains("returnUrl=app%3A%2F%2Fback")
                && loaded.contains("state=s-1") && !loaded.contains("authUrl"));

        // the auth server sends the page back with the code
        String pushUri = "http://127.0.0.1:1/push?code=AC-9";
        // pushUri travels as URL-safe Base64 with no line breaks so it fits in a query parameter.
        String back = "app://back?resultCode=0&code=AC-9&pushUri="
                + Base64.encodeToString(pushUri.getBytes("UTF-8"), Base64.NO_WRAP | Base64.URL_SAFE);
        // The redirect with resultCode 0 and code AC-9 is accepted, ends the screen and reaches
        // the callback as "0:AC-9".
        assertTrue(page.handleResult(back));
        assertTrue(page.isFinishing());
        assertEquals("[0:AC-9]", results.toString());
    }
}
