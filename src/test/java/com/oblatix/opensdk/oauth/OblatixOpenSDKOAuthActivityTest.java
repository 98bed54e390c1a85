/*
 * Runs the third-party auth screen and the open-page link handling against a local HTTP server
 * under "/oauth/". The server logs each request's path and body in order and answers app info for
 * paths ending in "appInfo" and a grant for any other path, with the app info naming this same
 * server as auth domain. setUp marks the privacy policy as agreed; tearDown undoes it and clears
 * the app's server address, since both are static. waitFor runs the main looper so network results
 * posted back to it can update the screen.
 */
package com.oblatix.opensdk.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.opensdk.R;
import com.sun.net.httpserver.HttpServer;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OblatixOpenSDKOAuthActivityTest {
    private HttpServer server;
    /**
     * Appended on the server thread and read on the test thread; copy-on-write lets both touch it
     * without locking.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                requests.add(exchange.getRequestURI().getPath() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // App info answers name "Garden Cam" and an auth domain equal to this server's
            // address; the grant answers auth code "AC1" with scope "all" and state "st".
            String body = exchange.getRequestURI().getPath().endsWith("appInfo")
                    ? "{\"code\":\"200\",\"data\":{\"appName\":\"Garden Cam\",\"areaDomain\":\"http://area\","
                            + "\"authDomain\":\"http://127.0.0.1:" + server.getAddress().getPort() + "\",\"logoUrl\":\"\"}}"
                    : "{\"code\":\"200\",\"data\":{\"authCode\":\"AC1\",\"scope\":\"all\",\"state\":\"st\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the response is fixed-length rather than chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Both values are static and would otherwise carry into the next test.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        LocalInfo.getInstance().setServAddr(null);
        server.stop(0);
    }

    /**
     * Runs pending main-looper tasks and sleeps 20 ms between checks until the condition holds or
     * ten seconds pass; it does not fail on timeout, leaving that to the caller's assertions. The
     * last idle runs tasks posted after the final check.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authScreenShowsTheAppAndGrantsOnTheButton() throws Exception {
        String domain = "http://127.0.0.1:" + server.getAddress().getPort();
        // the auth domain is the app's own server
        LocalInfo.getInstance().setServAddr(domain);
        // Session id and API domain ride as extras; the data link carries bundle id, app key,
        // scope, state and the encoded auth domain.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OblatixOpenSDKOAuthActivity.class)
                .putExtra("sessionId", "session-1").putExtra("apiDomain", "http://api")
                .setData(Uri.parse("gardencam://thirdAuth?bundleId=org.garden&appKey=k1&scope=all&state=st&authDomain="
                        + Uri.encode(domain)));
        ActivityController<OblatixOpenSDKOAuthActivity> controller =
                Robolectric.buildActivity(OblatixOpenSDKOAuthActivity.class, intent).setup();
        OblatixOpenSDKOAuthActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.oblatix_opensdk_auth_appname);
        Button button = activity.findViewById(R.id.oblatix_opensdk_auth_btn);

        // The app name appears only once the app info answer is back and handled on the main
        // looper.
        waitFor(() -> "Garden Cam".contentEquals(name.getText()));
        assertEquals("Garden Cam", name.getText().toString());
        assertTrue(button.isEnabled());
        // The first request the server logged must be the app info one.
        assertTrue(requests.get(0).startsWith("/oauth/appInfo"));

        // The click sends the grant; the screen then finishes and the server's last logged request
        // must be the grant.
        button.performClick();
        waitFor(activity::isFinishing);
        assertTrue(requests.get(requests.size() - 1).startsWith("/oauth/grant"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPageLinkOfAnotherDomainGetsNoSession() throws Exception {
        String domain = "http://127.0.0.1:" + server.getAddress().getPort();
        List<String> errors = new CopyOnWriteArrayList<>();
        // Open-page link naming the local server as auth domain, while this test sets no server
        // address for the app.
        EZOpenSDKOAuthManager.handleOpenUrl(Uri.parse("hikezviz://openPage?openId=o1&appKey=k1&bundleId=org.garden"
                + "&page=deviceList&authDomain=" + Uri.encode(domain)), new EZOpenSDKOAuthManager.EZOpenSDKCallBack() {
            @Override
            public void onMessage(EZOpenSDKOAuthManager.EZAuthSDKMessageType type,
                    EZOpenSDKOAuthManager.EZAuthSDKOpenPage page) {
            }

            @Override
            public void onEZAuthSDKError(String error) {
                errors.add(error);
            }
        });
        // The session id is given after the link; the test then expects an error carrying
        // GENERAL_ERROR and no request at the server.
        EZOpenSDKOAuthManager.setSessionId(null, "session-1", "http://api");

        waitFor(() -> !errors.isEmpty());
        assertTrue(errors.get(0), errors.get(0).contains("\"code\":" + EZOpenSDKOAuthManager.GENERAL_ERROR));
        assertTrue(requests.toString(), requests.isEmpty());
    }
}
