/*
 * Samples, on the main thread, how many frames Choreographer delivers, how much CPU time the
 * process spent and how much Java heap is in use, and hands all three to each registered callback
 * about once a second. start and stop post to the main handler, so the frame chain and the window
 * counters are only touched on that thread. doFrame reposts itself every frame and calls report
 * once a window of at least INTERVAL_MS has passed; report then starts the next window.
 */
package com.videogo.profiler

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.Choreographer
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Measures, while started, the frames drawn per second, the share of CPU time the app used and the
 * memory it holds, and reports them once a second to the registered callbacks (on the main thread).
 */
object PerformanceProfiler {

    interface PlayerProfilerCallBack {
        fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String)
    }

    private const val INTERVAL_MS = 1000L

    private val callBacks = CopyOnWriteArrayList<PlayerProfilerCallBack>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Volatile so that isRunning sees the flag from any thread; doFrame also reads it, so a frame
     * already queued when stop ran does not repost itself.
     */
    @Volatile
    private var running = false
    private var frames = 0
    private var windowStart = 0L
    private var cpuStart = 0L

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (!running) {
                return
            }
            frames++
            val now = SystemClock.elapsedRealtime()
            if (now - windowStart >= INTERVAL_MS) {
                report(now)
            }
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    @JvmStatic
    fun start() {
        mainHandler.post {
            // Guards against a second start, which would queue a second frame chain and count each
            // frame twice.
            if (running) {
                return@post
            }
            running = true
            frames = 0
            windowStart = SystemClock.elapsedRealtime()
            cpuStart = Process.getElapsedCpuTime()
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    @JvmStatic
    fun stop() {
        mainHandler.post {
            running = false
            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }
    }

    @JvmStatic
    fun isRunning(): Boolean = running

    @JvmStatic
    fun addPlayerFrameCallBack(callBack: PlayerProfilerCallBack) {
        // Duplicates are skipped so that a listener gets one report per window.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack)
        }
    }

    @JvmStatic
    fun removePlayerFrameCallBack(callBack: PlayerProfilerCallBack) {
        callBacks.remove(callBack)
    }

    private fun report(now: Long) {
        val elapsed = now - windowStart
        // Integer division scaled to one second: for example, 61 frames over 1016 ms gives 61000 /
        // 1016 = 60.
        val fps = (frames * 1000L / elapsed).toInt()
        val cpuNow = Process.getElapsedCpuTime()
        // CPU milliseconds over wall-clock milliseconds: for example, 250 ms of CPU in a 1000 ms
        // window reads as 25.0%.
        val cpu = if (elapsed > 0) (cpuNow - cpuStart) * 100f / elapsed else 0f
        val runtime = Runtime.getRuntime()
        // Java heap in use, in megabytes: for example, 50331648 bytes gives 48.0MB.
        val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024f * 1024f)
        val cpuInfo = String.format(Locale.US, "%.1f%%", cpu)
        val memoryInfo = String.format(Locale.US, "%.1fMB", usedMb)
        frames = 0
        windowStart = now
        cpuStart = cpuNow
        for (callBack in callBacks) {
            callBack.onPerformanceMonitorCallBack(fps, cpuInfo, memoryInfo)
        }
    }
}
