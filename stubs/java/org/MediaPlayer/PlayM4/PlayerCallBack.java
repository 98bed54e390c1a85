// Stand-in for the native PlayM4 player SDK's callbacks (org.MediaPlayer.PlayM4).
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] buf, int size, int width, int height, int stamp, int type, int reserved);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }
}
