/*
 * Tracks exposure and clicks for one ad view. `startDetect` runs once: it installs a touch
 * listener that stores the last `ACTION_UP` point and a click listener that reports that point
 * with the view size. For splash ads, only the first click is reported. Exposure is found by
 * polling the view every 200 ms until it has a nonzero on-screen area, and it is reported once per
 * position. Pause and resume stop and restart the poll. `clear` releases all subscriptions and
 * drops the listener, after which detection cannot start again.
 */
package com.videogo.adsdk.biz.detector

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.constant.OblatixAdType
import com.videogo.adsdk.lifecycle.AdLifeCycleManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AdViewDetector(
    private val adType: OblatixAdType,
    private val activity: Activity,
    private val adView: View,
    private var listener: AdDetectorListener?
) : BaseTaskManager(), OblatixAdDetector {
    private var started = false
    /**
     * Maps each position to whether its exposure was already reported; unknown positions read as
     * false.
     */
    private var exposedFlag = SparseBooleanArray()
    private var detectorDisposable: Disposable? = null
    private var position = 0
    private var splashClickReported = false
    private var touchX = 0
    private var touchY = 0

    /**
     * A new position starts its own exposure poll if the activity is visible.
     */
    override fun setPosition(position: Int) {
        this.position = position
        if (AdLifeCycleManager.isActivityVisible(activity)) {
            exposeDetect()
        }
    }

    override fun pauseDetect() {
        detectorDisposable?.dispose()
    }

    override fun resumeDetect() {
        // Nothing restarts before `startDetect` or once the current position has been reported.
        if (started && !exposedFlag.get(position)) {
            exposeDetect()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun startDetect() {
        if (started || !valid) {
            return
        }
        started = true
        adView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
            }
            // Returning false lets the view still handle the event, so the click listener runs
            // after the touch point was stored.
            return@setOnTouchListener false
        }

        adView.setOnClickListener {
            if (adType == OblatixAdType.AD_TYPE_SPLASH) {
                if (!splashClickReported) {
                    splashClickReported = true
                    listener?.onAdClickDetect(touchX, touchY, adView.width, adView.height)
                }
            } else {
                listener?.onAdClickDetect(touchX, touchY, adView.width, adView.height)
            }
        }

        if (AdLifeCycleManager.isActivityVisible(activity)) {
            exposeDetect()
        }
    }

    fun exposeDetect() {
        if (exposedFlag.get(position) || !valid) {
            return
        }

        // Disposing any earlier poll keeps at most one poll running.
        detectorDisposable?.dispose()
        // 每200ms检查一次广告视图是否可见
        val observable = Observable.interval(200, TimeUnit.MILLISECONDS).flatMap {
            val rect = Rect()
            // A view scrolled fully off screen makes `getGlobalVisibleRect` return false; a
            // zero-width or zero-height rect also fails the area check.
            if (adView.visibility == View.VISIBLE && adView.isShown && adView.getGlobalVisibleRect(
                    rect
                ) && rect.width() * rect.height() > 0
            ) {
                return@flatMap Observable.just(true)
            }
            return@flatMap Observable.empty<Boolean>()
        }
        // The first visible tick stops the poll, reports once if the position is not yet flagged,
        // then flags it.
        detectorDisposable = subscribeAsync(observable, onNext = {
            detectorDisposable?.dispose()
            if (!exposedFlag.get(position)) {
                listener?.onAdExposeDetect()
            }
            exposedFlag.put(position, true)
        })
    }

    override fun clear() {
        // `release` disposes the polls and sets `valid` false, so later `startDetect` and
        // `exposeDetect` calls return early.
        release()
        listener = null
    }
}
