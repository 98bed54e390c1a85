// Stand-in for the video talk SDK's log callback (the native SDK can't load on the JVM).
package com.oblatix.videotalk;

public interface EZLogCallback {
    void onRcvLog(int level, String log);
}
