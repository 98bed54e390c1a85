// Stand-in for the native PlayM4 player SDK (org.MediaPlayer.PlayM4), a player of recorded files
// on numbered ports. There is no decoder here: a port plays an opened file as time passing over
// the file's length, taken as 16 kB a second, with no picture; when the time is up the port tells
// its play-end callback. Errors are kept per port for getLastError.
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Player {

    public static final int MAX_PORT = 32;
    /** Assumed stream rate: a file of n bytes plays n / BYTES_PER_SECOND seconds. */
    public static final int BYTES_PER_SECOND = 16 * 1024;

    public static final int ERROR_PORT = 1;
    public static final int ERROR_FILE = 2;
    public static final int ERROR_STATE = 3;

    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    private static final class Port {
        File file;
        long fileTime;
        long startedAt = -1;
        long playedBefore;
        /** Times normal speed: fast doubles it, slow halves it. */
        double speed = 1;
        boolean paused;
        int lastError;
        boolean sound;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerDisplayCB displayCB;
        Thread ender;
    }

    private final Map<Integer, Port> ports = new HashMap<Integer, Port>();
    private int soundPort = -1;

    /** A free port, or -1. */
    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (!ports.containsKey(i)) {
                ports.put(i, new Port());
                return i;
            }
        }
        return -1;
    }

    public synchronized boolean freePort(int port) {
        Port p = ports.remove(port);
        if (p != null && p.ender != null) {
            p.ender.interrupt();
        }
        return p != null;
    }

    public synchronized int getLastError(int port) {
        Port p = ports.get(port);
        return p == null ? ERROR_PORT : p.lastError;
    }

    private Port port(int port, int errorIfMissing) {
        return ports.get(port);
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        p.endCB = cb;
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        p.displayCB = cb;
        return true;
    }

    public synchronized boolean openFile(int port, String path) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            p.lastError = ERROR_FILE;
            return false;
        }
        p.file = file;
        p.fileTime = Math.max(1, file.length() / BYTES_PER_SECOND);
        return true;
    }

    public synchronized boolean closeFile(int port) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        p.file = null;
        return true;
    }

    public synchronized boolean closeStream(int port) {
        return ports.containsKey(port);
    }

    public boolean play(int port, SurfaceHolder holder) {
        return start(port);
    }

    public boolean playEx(int port, SurfaceTexture texture) {
        return start(port);
    }

    private synchronized boolean start(final int port) {
        final Port p = port(port, ERROR_PORT);
        if (p == null || p.file == null) {
            if (p != null) {
                p.lastError = ERROR_STATE;
            }
            return false;
        }
        p.startedAt = System.currentTimeMillis();
        p.playedBefore = 0;
        p.speed = 1;
        p.paused = false;
        startEnder(port, p, p.fileTime * 1000);
        return true;
    }

    /** Tells the play-end callback after {@code millis}. */
    private void startEnder(final int port, final Port p, final long millis) {
        p.ender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    return;
                }
                PlayerCallBack.PlayerPlayEndCB cb;
                synchronized (Player.this) {
                    cb = p.endCB;
                }
                if (cb != null) {
                    cb.onPlayEnd(port);
                }
            }
        }, "playm4-" + port);
        p.ender.start();
    }

    /** Moves a playing port to {@code millis} from the file's start; its end moves with it. */
    public synchronized boolean setPlayedTimeEx(int port, int millis) {
        Port p = port(port, ERROR_PORT);
        if (p == null || p.startedAt < 0) {
            if (p != null) {
                p.lastError = ERROR_STATE;
            }
            return false;
        }
        moveTo(port, p, Math.max(0, Math.min(millis, p.fileTime * 1000)));
        return true;
    }

    /** Pauses a playing port (pause 1), its time standing still, or lets it go on (pause 0). */
    public synchronized boolean pause(int port, int pause) {
        Port p = port(port, ERROR_PORT);
        if (p == null || p.startedAt < 0) {
            if (p != null) {
                p.lastError = ERROR_STATE;
            }
            return false;
        }
        long played = playedMillis(p);
        p.paused = pause != 0;
        moveTo(port, p, played);
        return true;
    }

    /** Doubles a playing port's speed. */
    public synchronized boolean fast(int port) {
        return changeSpeed(port, 2);
    }

    /** Halves a playing port's speed. */
    public synchronized boolean slow(int port) {
        return changeSpeed(port, 0.5);
    }

    private boolean changeSpeed(int port, double factor) {
        Port p = port(port, ERROR_PORT);
        if (p == null || p.startedAt < 0) {
            if (p != null) {
                p.lastError = ERROR_STATE;
            }
            return false;
        }
        long played = playedMillis(p);
        p.speed *= factor;
        moveTo(port, p, played);
        return true;
    }

    /** Sets a port's clock to {@code played} millis at its speed; a port not paused ends with it. */
    private void moveTo(int port, Port p, long played) {
        p.playedBefore = played;
        p.startedAt = System.currentTimeMillis() - (long) (played / p.speed);
        if (p.ender != null) {
            p.ender.interrupt();
        }
        if (!p.paused) {
            startEnder(port, p, (long) ((p.fileTime * 1000 - played) / p.speed));
        }
    }

    /** Millis played: held while paused, else running at the port's speed. */
    private long playedMillis(Port p) {
        if (p.paused) {
            return p.playedBefore;
        }
        return Math.min(p.fileTime * 1000, (long) ((System.currentTimeMillis() - p.startedAt) * p.speed));
    }

    public synchronized boolean stop(int port) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        if (p.ender != null) {
            p.ender.interrupt();
            p.ender = null;
        }
        p.startedAt = -1;
        return true;
    }

    public synchronized boolean playSound(int port) {
        Port p = port(port, ERROR_PORT);
        if (p == null) {
            return false;
        }
        soundPort = port;
        p.sound = true;
        return true;
    }

    public synchronized boolean stopSound() {
        Port p = ports.get(soundPort);
        if (p != null) {
            p.sound = false;
        }
        soundPort = -1;
        return true;
    }

    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return ports.containsKey(port);
    }

    public synchronized boolean setVideoWindowEx(int port, int region, SurfaceTexture texture) {
        return ports.containsKey(port);
    }

    /** The length of the opened file, in seconds. */
    public synchronized long getFileTime(int port) {
        Port p = ports.get(port);
        return p == null ? 0 : p.fileTime;
    }

    /** Seconds played so far. */
    public synchronized int getPlayedTime(int port) {
        Port p = ports.get(port);
        if (p == null || p.startedAt < 0) {
            return 0;
        }
        return (int) (playedMillis(p) / 1000);
    }

    /** Bytes of the file not played yet. */
    public synchronized int getSourceBufferRemain(int port) {
        Port p = ports.get(port);
        if (p == null || p.file == null) {
            return 0;
        }
        long left = p.file.length() - (long) getPlayedTime(port) * BYTES_PER_SECOND;
        return (int) Math.max(0, left);
    }

    /** The time the picture on screen was taken: the start of playing plus the time played. */
    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        Port p = ports.get(port);
        if (p == null || p.startedAt < 0) {
            return false;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(p.startedAt + getPlayedTime(port) * 1000L);
        time.year = c.get(java.util.Calendar.YEAR);
        time.month = c.get(java.util.Calendar.MONTH) + 1;
        time.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        time.hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        time.min = c.get(java.util.Calendar.MINUTE);
        time.sec = c.get(java.util.Calendar.SECOND);
        time.ms = c.get(java.util.Calendar.MILLISECOND);
        return true;
    }

    /** No decoder, so no picture and no size. */
    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = ports.get(port);
        if (p != null) {
            p.lastError = ERROR_STATE;
        }
        return false;
    }
}
