package com.videogo.util;

import android.os.Handler;
import android.os.Message;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a file over FTP, going on from the part already on disk. The handler hears the
 * progress and the end: MSG_PROGRESS (arg1 percent), MSG_DONE, MSG_ALREADY_DONE (the local file
 * was complete), or an error: MSG_REMOTE_NOT_FOUND, MSG_TRANSFER_ERROR, MSG_STOPPED,
 * MSG_LOCAL_FILE_ERROR, MSG_NOT_CONNECTED.
 */
public class FTPContinue {
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DONE = 2;
    public static final int MSG_REMOTE_NOT_FOUND = 3;
    public static final int MSG_TRANSFER_ERROR = 4;
    public static final int MSG_STOPPED = 5;
    public static final int MSG_LOCAL_FILE_ERROR = 6;
    public static final int MSG_NOT_CONNECTED = 7;
    public static final int MSG_ALREADY_DONE = 9;

    private final Handler handler;
    private final FTPClient client = new FTPClient();
    private String host;
    private int port;
    private String userName;
    private String password;
    private volatile boolean stopped;

    public FTPContinue(Handler handler) {
        this.handler = handler;
    }

    public void setConnectInfo(String host, int port, String userName, String password) {
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Connects and logs in (passive, binary); false when the server refuses. */
    public boolean connect() throws IOException {
        if (client.isConnected()) {
            client.disconnect();
        }
        client.setConnectTimeout(15000);
        client.connect(host, port > 0 ? port : FTP.DEFAULT_PORT);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(userName, password)) {
            client.disconnect();
            return false;
        }
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        return true;
    }

    public void stopDownload() {
        stopped = true;
    }

    /** Downloads remoteName to localName, going on from localName's length. */
    public void download(String remoteName, String localName) throws IOException {
        stopped = false;
        if (!client.isConnected()) {
            send(MSG_NOT_CONNECTED, 0);
            return;
        }
        FTPFile[] files = client.listFiles(remoteName);
        if (files == null || files.length != 1) {
            send(MSG_REMOTE_NOT_FOUND, 0);
            return;
        }
        long remoteSize = files[0].getSize();
        File local = new File(localName);
        File parent = local.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            send(MSG_LOCAL_FILE_ERROR, 0);
            return;
        }
        long done = local.exists() ? local.length() : 0;
        if (done >= remoteSize && remoteSize > 0) {
            send(MSG_ALREADY_DONE, 0);
            return;
        }
        client.setRestartOffset(done);
        InputStream in = client.retrieveFileStream(remoteName);
        if (in == null) {
            send(MSG_TRANSFER_ERROR, client.getReplyCode());
            return;
        }
        OutputStream out;
        try {
            out = new FileOutputStream(local, true);
        } catch (IOException e) {
            in.close();
            client.completePendingCommand();
            throw e;
        }
        int reported = -1;
        boolean aborted = false;
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (stopped) {
                    aborted = true;
                    break;
                }
                out.write(buffer, 0, n);
                done += n;
                int percent = remoteSize > 0 ? (int) (done * 100 / remoteSize) : 0;
                if (percent != reported) {
                    reported = percent;
                    send(MSG_PROGRESS, percent);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (aborted) {
            client.completePendingCommand();
            send(MSG_STOPPED, 0);
            return;
        }
        if (client.completePendingCommand()) {
            send(MSG_DONE, 0);
        } else {
            send(MSG_TRANSFER_ERROR, client.getReplyCode());
        }
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, arg1, 0));
        }
    }
}
