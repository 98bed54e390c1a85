package com.videogo.adsdk.biz.detector

/**
 * Lifecycle of an ad view detector: start, position change, pause, resume and clear.
 */
interface OblatixAdDetector {
    fun setPosition(position: Int)
    fun startDetect()
    fun resumeDetect()
    fun pauseDetect()
    fun clear()
}
