/*
 * Cycles an image view through a list of bitmaps. Each draw with more than one bitmap posts the
 * view itself as a Runnable after period ms, and run advances the index and sets the next bitmap,
 * which leads to another draw and the next post. setImageBitmaps resets the cycle, and a single
 * bitmap is shown without being stored, so it never animates.
 */
package com.videogo.cateye.extention

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PlayImageView : AppCompatImageView, Runnable {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val bitmaps: MutableList<Bitmap> = mutableListOf()

    private var currentIndex: Int = 0

    private var period: Long = 500

    /**
     * Wraps to 0 after the last frame: with 3 bitmaps the index runs 0, 1, 2, 0.
     */
    fun addCurrent() {
        currentIndex++
        if (currentIndex >= bitmaps.size) currentIndex  = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmaps.size > 1) {
            // Removing the pending frame before posting keeps at most one queued even when onDraw
            // runs several times.
            removeCallbacks(this)
            postDelayed(this, period)
        }
    }

    override fun run() {
        addCurrent()
        if (currentIndex >= bitmaps.size) return
        setImageBitmap(bitmaps[currentIndex])
    }

    fun setImageBitmaps(bitmaps: List<Bitmap>, period: Long = 500) {
        this.period = period
        // Cancels a queued frame before the list is cleared.
        removeCallbacks(this)
        this.bitmaps.clear()
        currentIndex = 0
        if (bitmaps.isEmpty()) return
        if (bitmaps.size == 1) {
            setImageBitmap(bitmaps[0])
            return
        }
        this.bitmaps.addAll(bitmaps)
        setImageBitmap(this.bitmaps[0])
        invalidate()
    }

}
