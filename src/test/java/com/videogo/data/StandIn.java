package com.videogo.data;

import com.videogo.http.core.RetrofitFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the stand-in cloud API (stubs/server/run.sh) once per test run on a free port and points
 * the app at it (system property videogo.server).
 */
public final class StandIn {

    private static String url;

    private StandIn() {
    }

    public static synchronized String start() throws Exception {
        if (url != null) {
            return url;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = File.createTempFile("standin-", ".log");
        final Process process = new ProcessBuilder("sh", "stubs/server/run.sh", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("localhost", port), 500);
                break;
            } catch (IOException e) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stand-in server did not start, see " + log);
                }
                Thread.sleep(200);
            }
        }
        url = "http://localhost:" + port + "/";
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, url);
        RetrofitFactory.clearCache();
        return url;
    }
}
