/*
 * Tests the log module against a local HTTP server that collects each posted body in a bounded
 * queue. The first test sets up the module, logs in, points it at the server, logs one page event
 * as instant, and scans posted JSON batches until that event appears, then checks its own fields
 * and the common header values added to it. The second test uses the detail config to switch the
 * page-flow system off and on and watches the pending list. After each test the static log server
 * is cleared and the HTTP server stopped.
 */
package com.oblatix.ezvizlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OblatixLogTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // The log server is static, so it is reset to null before the next test runs.
        OblatixLog.setLogServer(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private BlockingQueue<String> startServer() throws Exception {
        // Capacity 10: add on a full queue throws in the handler thread, so at most ten bodies
        // wait between polls.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(10);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            bodies.add(out.toString(StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return bodies;
    }

    @Test
    public void instantPageEventIsPostedWithTheCommonHeader() throws Exception {
        BlockingQueue<String> bodies = startServer();
        OblatixLog.init(RuntimeEnvironment.getApplication(),
                new LogOptions.Builder().clientType(13, false).build());
        OblatixLog.login("user1", "session1");
        // The URL includes the /log path the handler listens on.
        OblatixLog.setLogServer("http://127.0.0.1:" + server.getAddress().getPort() + "/log");

        PageActionEvent event = new PageActionEvent("MainTabActivity", 2, 1500);
        event.setDeviceInfo("C12345678", "CS-C6N");
        OblatixLog.log(event, LogType.INSTANT);

        JSONObject sent = null;
        // Batches can hold other items, so bodies are read one by one until an item with page
        // "MainTabActivity" is found.
        while (sent == null) {
            JSONArray batch = new JSONArray(bodies.poll(10, TimeUnit.SECONDS));
            for (int i = 0; i < batch.length(); i++) {
                // Each array entry is itself a JSON string, so it is parsed a second time into an
                // object.
                JSONObject item = new JSONObject(batch.getString(i));
                if ("MainTabActivity".equals(item.optString("page"))) {
                    sent = item;
                }
            }
        }
        assertEquals("app_page_flow", sent.getString("systemName"));
        assertEquals("MainTabActivity", sent.getString("page"));
        // 1500 is the stay time passed to the event's constructor.
        assertEquals(1500, sent.getLong("stayTime"));
        assertEquals("C12345678", sent.getString("did"));
        assertEquals("13", sent.getString("clientType"));
        assertEquals("session1", sent.getString("session"));
        // lid must equal the module's current lifecycle id.
        assertEquals(OblatixLog.getLifecycleId(), sent.getString("lid"));
    }

    @Test
    public void eventsSwitchedOffByTheDetailConfigAreDropped() {
        // A value of 0 for "app_page_flow" switches that system off, so the event is not added to
        // pending and the size stays the same.
        OblatixLog.setOptions(OblatixLog.optionsBuilder()
                .detailConfig(new java.util.HashMap<>(Collections.singletonMap("app_page_flow", 0))).build());
        int before = OblatixLog.pending().size();
        OblatixLog.log(new PageActionEvent("Dropped", 1));
        assertEquals(before, OblatixLog.pending().size());

        // With an empty config nothing is switched off, so the next event is appended and becomes
        // the last pending entry.
        OblatixLog.setOptions(OblatixLog.optionsBuilder().detailConfig(new java.util.HashMap<>()).build());
        OblatixLog.log(new PageActionEvent("Kept", 1));
        assertTrue(OblatixLog.pending().get(OblatixLog.pending().size() - 1).contains("Kept"));
    }
}
