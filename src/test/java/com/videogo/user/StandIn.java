package com.videogo.user;

import com.videogo.http.core.RetrofitFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in cloud API (stubs/server) for the tests that call it: started once per test run on a free
 * port, the app pointed at it; the verification codes it "sends" are read from its output.
 */
public final class StandIn {
    private static final Pattern CODE = Pattern.compile("verification code (\\d+) for (\\S+)");
    private static final List<String> OUTPUT = new ArrayList<>();
    private static Process process;
    private static String url;

    private StandIn() {
    }

    /** Starts the server if it is not running; returns its address. */
    public static synchronized String start() throws Exception {
        if (process == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            process = new ProcessBuilder("sh", new File("stubs/server/run.sh").getAbsolutePath(), String.valueOf(port))
                    .redirectErrorStream(true).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        synchronized (OUTPUT) {
                            OUTPUT.add(line);
                        }
                    }
                } catch (Exception ignored) {
                    // the server stopped
                }
            }, "stand-in-output");
            reader.setDaemon(true);
            reader.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 60_000;
            while (true) {
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress("localhost", port), 200);
                    break;
                } catch (Exception notYet) {
                    if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("stand-in server did not start: " + output());
                    }
                    Thread.sleep(100);
                }
            }
            url = "http://localhost:" + port + "/";
        }
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, url);
        RetrofitFactory.clearCache();
        return url;
    }

    /** The code last sent to the account, waiting a little for the server's output. */
    public static String codeFor(String account) throws InterruptedException {
        return codeFor(account, "");
    }

    /** The code last sent to the account for that business (a code's line ends with it). */
    public static String codeFor(String account, String bizType) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            synchronized (OUTPUT) {
                for (int j = OUTPUT.size() - 1; j >= 0; j--) {
                    Matcher m = CODE.matcher(OUTPUT.get(j));
                    if (m.find() && m.group(2).equals(account) && OUTPUT.get(j).endsWith(bizType.isEmpty() ? "" : "(" + bizType + ")")) {
                        return m.group(1);
                    }
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Opens a page of the server (a link a mail would carry); returns its answer. */
    public static String open(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(start() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String output() {
        synchronized (OUTPUT) {
            return String.join("\n", OUTPUT);
        }
    }
}
