package com.videogo.adsdk.biz.detector

/**
 * Callbacks fired when the ad view is first seen, or clicked, with touch point and view size.
 */
interface AdDetectorListener {
    fun onAdExposeDetect()
    fun onAdClickDetect(x: Int, y: Int, width: Int, height: Int)
}
