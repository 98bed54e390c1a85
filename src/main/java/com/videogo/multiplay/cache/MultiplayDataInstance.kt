/*
 * Holds the current process name, which MultiplayApplication overwrites in attachBaseContext.
 */
package com.videogo.multiplay.cache

object MultiplayDataInstance {
    /**
     * 当前进程名
     */
    var processName: String = "com.oblatix.enjoylife"
}
