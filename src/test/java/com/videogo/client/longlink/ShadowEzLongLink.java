package com.videogo.client.longlink;

import com.oblatix.longlink.EzLongLink;
import com.videogo.http.core.RetrofitFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native library behind EzLongLink (libezLongLink, the app's own long-link push
 * channel, which the JVM can't load): EzLongLink's own Java code runs, and the link is made here
 * to the stand-in server (stubs/server, at the address the app reads its cloud API from). It keeps
 * what initliaze gets; start() connects with the session given there (LongLinkPushClient passes it
 * last) and hands each push that the server holds for that session to dataCallback, one connection
 * after another (GET v3/standin/longlink, which answers once there are pushes); stop() and fini()
 * end the link.
 */
@Implements(value = EzLongLink.class, isInAndroidSdk = false)
public class ShadowEzLongLink {

    @RealObject
    private EzLongLink realLink;

    String clientType;
    int ezVersion;
    String accessToken;
    String accountType;
    String appId;
    String platform;
    String deviceToken;

    private Link link;

    /** The library's load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int initliaze(String clientType, int ezversion, String accesstoken, String accounttype, String appid,
                            String platform, String deviceToken) {
        this.clientType = clientType;
        this.ezVersion = ezversion;
        this.accessToken = accesstoken;
        this.accountType = accounttype;
        this.appId = appid;
        this.platform = platform;
        this.deviceToken = deviceToken;
        return 0;
    }

    @Implementation
    protected synchronized int start() {
        stop();
        link = new Link(realLink, deviceToken);
        link.start();
        return 0;
    }

    @Implementation
    protected synchronized int stop() {
        if (link != null) {
            link.end();
            link = null;
        }
        return 0;
    }

    @Implementation
    protected int fini() {
        return stop();
    }

    /** One connection of the link after another, until it is ended. */
    private static final class Link extends Thread {
        private final EzLongLink owner;
        private final String session;
        private volatile boolean running = true;
        private volatile HttpURLConnection connection;

        Link(EzLongLink owner, String session) {
            super("ezLongLink");
            setDaemon(true);
            this.owner = owner;
            this.session = session;
        }

        void end() {
            running = false;
            HttpURLConnection open = connection;
            if (open != null) {
                open.disconnect();
            }
            interrupt();
        }

        @Override
        public void run() {
            while (running) {
                try {
                    HttpURLConnection open = (HttpURLConnection) new URL(RetrofitFactory.getServerUrl() + "v3/standin/longlink")
                            .openConnection();
                    open.setRequestProperty("sessionId", session == null ? "" : session);
                    open.setConnectTimeout(5000);
                    open.setReadTimeout(30000);
                    connection = open;
                    JSONObject answer;
                    try (InputStream in = open.getInputStream()) {
                        answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    } finally {
                        connection = null;
                    }
                    if (answer.getJSONObject("meta").getInt("code") != 200) {
                        // refused (a session the server doesn't know): tried again a moment later
                        Thread.sleep(1000);
                        continue;
                    }
                    JSONArray pushes = answer.getJSONArray("data");
                    for (int i = 0; i < pushes.length() && running; i++) {
                        ReflectionHelpers.callInstanceMethod(owner, "dataCallback",
                                ClassParameter.from(String.class, pushes.getString(i)));
                    }
                } catch (InterruptedException ended) {
                    return;
                } catch (Exception noServer) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ended) {
                        return;
                    }
                }
            }
        }
    }
}
