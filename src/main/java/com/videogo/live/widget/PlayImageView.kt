/*
 * Plays a list of bitmaps as a looping slideshow in an image view, showing the next frame every
 * playPeriod milliseconds; a single bitmap is shown as a still image.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PlayImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs), Runnable {

    private val bitmaps = mutableListOf<Bitmap>()
    private var current = 0
    private var playPeriod = 500L

    /**
     * Wraps back to frame 0 after the last frame, so a three-frame list cycles 0, 1, 2, 0.
     */
    private fun addCurrent() {
        current++
        if (current >= bitmaps.size) {
            current = 0
        }
    }

    /**
     * Each draw with several frames schedules run() after playPeriod, which advances the index.
     * setImageBitmap in run() redraws, so the cycle keeps itself going.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmaps.size > 1) {
            removeCallbacks(this)
            postDelayed(this, playPeriod)
        }
    }

    override fun run() {
        addCurrent()
        if (current >= bitmaps.size) {
            return
        }
        setImageBitmap(bitmaps[current])
    }

    fun setImageBitmaps(bitmaps: List<Bitmap>, period: Long = 500L) {
        this.playPeriod = period
        removeCallbacks(this)
        this.bitmaps.clear()
        // Cancels any pending step and drops the old frames before the new list is applied; with
        // one bitmap the list stays empty, so onDraw never schedules a step.
        this.current = 0
        if (bitmaps.isEmpty()) {
            return
        }
        if (bitmaps.size == 1) {
            setImageBitmap(bitmaps[0])
            return
        }
        this.bitmaps.addAll(bitmaps)
        setImageBitmap(this.bitmaps[0])
        invalidate()
    }
}
