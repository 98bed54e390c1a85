package com.oblatix.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures the network to a test server: the delay of TCP connections to it (ping) and the speed
 * of reading from it (the server sends data as long as the connection is open).
 */
public class NetUtil {
    private static final int TIMEOUT_MS = 3000;

    private final String host;
    private final int port;

    /** Told the speed (KB/s) as the test goes, with how far it is (percent), and the speed over the whole test. */
    public interface onSpeedListener {
        void onSpeed(int speed, int persent);

        void onFinish(int speed);

        /** The test server could not be reached. */
        void onConnectFail();
    }

    /** The delays of a ping, in milliseconds, and how many connections failed. */
    public static class NetStatus {
        public long min = -1;
        public long max = -1;
        public long avg = -1;
        public int lost;
    }

    public NetUtil(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Connects count times and times each connection; avg stays -1 when none succeeded. */
    public NetStatus ping(int count) {
        NetStatus status = new NetStatus();
        long total = 0;
        int ok = 0;
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                long delay = (System.nanoTime() - start) / 1000000;
                total += delay;
                ok++;
                status.min = status.min < 0 ? delay : Math.min(status.min, delay);
                status.max = Math.max(status.max, delay);
            } catch (IOException e) {
                status.lost++;
            }
        }
        if (ok > 0) {
            status.avg = total / ok;
        }
        return status;
    }

    /**
     * Reads from the server for the given seconds, reporting the speed once a second; returns when
     * the test is over (or, through onConnectFail, when the server could not be reached).
     */
    public void startSeedTest(int seconds, onSpeedListener listener) {
        long bytes = 0;
        long start = System.currentTimeMillis();
        long end = start + seconds * 1000L;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            socket.setSoTimeout(1000);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[16 * 1024];
            long nextReport = start + 1000;
            long reportBytes = 0;
            while (System.currentTimeMillis() < end) {
                int read;
                try {
                    read = in.read(buffer);
                } catch (java.net.SocketTimeoutException e) {
                    read = 0;
                }
                if (read < 0) {
                    break;
                }
                bytes += read;
                reportBytes += read;
                long now = System.currentTimeMillis();
                if (now >= nextReport) {
                    listener.onSpeed((int) (reportBytes / 1024), (int) Math.min(100, (now - start) * 100 / (end - start)));
                    reportBytes = 0;
                    nextReport = now + 1000;
                }
            }
        } catch (IOException e) {
            listener.onConnectFail();
            return;
        }
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        listener.onFinish((int) (bytes * 1000 / 1024 / elapsed));
    }
}
