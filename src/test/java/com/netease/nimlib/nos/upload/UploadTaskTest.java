/*
 * Exercises the upload manager against an HTTP server started on a loopback port before each test
 * and stopped after it. The server's handler drains each request body, logs method, URI and body
 * size into a shared queue, and answers with whatever status the answer field holds. A Recorder
 * collects the transfer callbacks, so each test starts an upload, blocks on the recorded events
 * with a ten-second limit, then checks the server log, the upload cache or the refused-token
 * state, polling for the last two because they can be set after the callback.
 */
package com.netease.nimlib.nos.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.nos.core.upload.model.UploadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read on the test thread, so a blocking queue lets
     * the test wait for an entry; each entry reads like "PUT /bucket1/photo1 40000".
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Status the server sends back; volatile because the handler thread reads it while the test
     * thread sets it, as the refusal test does with 403 before uploading.
     */
    private volatile int answer = 200;

    /** Records what each transfer callback hears, in order. */
    private static class Recorder implements TransferCallback {
        /**
         * Holds only success, failure and cancel, in arrival order; progress is kept apart so it
         * never sits between them.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        /**
         * Only the latest byte count is kept, overwritten on each report; after a finished
         * 40000-byte upload it reads 40000.
         */
        volatile long lastProgress;

        @Override
        public void onSuccess(String url) {
            events.add("success " + url);
        }

        @Override
        public void onProgress(long total, long current) {
            lastProgress = current;
        }

        @Override
        public void onFailure(int code) {
            events.add("failure " + code);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    }

    @Before
    public void startServer() throws Exception {
        NimContext.init(RuntimeEnvironment.getApplication(), "app-key");
        // Port 0 asks the system for any free port, which info() reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The whole body is read so its byte count can be logged.
                in.transferTo(body);
            }
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.size());
            // A length of -1 sends headers only, with no response body.
            exchange.sendResponseHeaders(answer, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Written as zeros of the given size; deleteOnExit removes it when the JVM ends.
     */
    private File file(int size) throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), new byte[size]);
        file.deleteOnExit();
        return file;
    }

    private UploadInfo info() {
        // Points the upload at the local server with bucket "bucket1", object key "photo1" and
        // 3600, which the success URL carries back as survivalTime=3600.
        return new UploadInfo("http://127.0.0.1:" + server.getAddress().getPort(), "bucket1", "photo1", null, 3600);
    }

    @Test
    public void fileIsUploadedAndItsAddressCached() throws Exception {
        File file = file(40000);
        Recorder recorder = new Recorder();
        UploadManager.getInstance().upload(file.getPath(), "key", null, "token-1", info(), recorder);

        // poll returns null after ten seconds with no event, so a stalled upload fails this
        // assertion instead of hanging the test.
        assertEquals("success https://nos.localhost/bucket1/photo1?survivalTime=3600",
                recorder.events.poll(10, TimeUnit.SECONDS));
        assertEquals("PUT /bucket1/photo1 40000", received.poll(10, TimeUnit.SECONDS));
        // Both cache entries are polled every 20 ms until present or until ten seconds pass;
        // nanoTime does not jump with wall-clock changes.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while ((UploadCache.getCachedUrl(file.getPath()) == null || UploadCache.getUploadInfo(file.getPath()) == null)
                && System.nanoTime() < deadline) {
            Thread.sleep(20);
        }
        // The cached value is bucket and object key joined by a slash, not the full success URL.
        assertEquals("bucket1/photo1", UploadCache.getCachedUrl(file.getPath()));
        assertEquals(40000, recorder.lastProgress);
        assertEquals("photo1", UploadCache.getUploadInfo(file.getPath()).getObjectKey());
    }

    @Test
    public void refusedTokenFailsTheUploadAndIsDropped() throws Exception {
        // Set before the upload so the server refuses the request with 403.
        answer = 403;
        File file = file(100);
        Recorder recorder = new Recorder();
        UploadManager.getInstance().upload(file.getPath(), "key", null, "token-2", info(), recorder);

        String first = recorder.events.poll(10, TimeUnit.SECONDS);
        assertTrue(first, first.startsWith("success "));
        assertEquals("failure 403", recorder.events.poll(10, TimeUnit.SECONDS));
        // the token is dropped right after the callback hears the failure
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!UploadManager.getInstance().isTokenRefused("token-2") && System.nanoTime() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(UploadManager.getInstance().isTokenRefused("token-2"));
    }
}
