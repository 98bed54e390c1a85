/*
 * Forwards the player screens' profiling calls to the app-wide PerformanceProfiler, so player code
 * depends only on this object and its callback type.
 */
package com.videogo.live.base.profiler

import com.videogo.profiler.PerformanceProfiler

/**
 * The player screens' frame, CPU and memory monitor: the app-wide [PerformanceProfiler].
 */
object PlayerPerformanceProfiler {

    /**
     * Player code implements this subtype; because it extends the profiler's callback, instances
     * pass straight through.
     */
    interface PlayerProfilerCallBack : PerformanceProfiler.PlayerProfilerCallBack

    @JvmStatic
    fun start() = PerformanceProfiler.start()

    @JvmStatic
    fun stop() = PerformanceProfiler.stop()

    @JvmStatic
    fun addPlayerFrameCallBack(callBack: PlayerProfilerCallBack) = PerformanceProfiler.addPlayerFrameCallBack(callBack)

    @JvmStatic
    fun removePlayerFrameCallBack(callBack: PlayerProfilerCallBack) = PerformanceProfiler.removePlayerFrameCallBack(callBack)
}
