package com.videogo.playbackcomponent.util

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet

/**
 * The picture of a cloud space file (one picture, or the frames of an alarm picture set, as
 * AlertImageViewEx shows them), zoomed by the gestures its page hands it (the page owns the touch
 * handling): pinch about a point, double tap to zoom in or back, and drag while zoomed.
 */
class ZoomImageViewSingleEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AlertImageViewEx(context, attrs, defStyleAttr) {

    private var isSmallVideo = false

    /** A small video's cover is shown whole, without zooming. */
    fun setSmallVideo(smallVideo: Boolean) {
        isSmallVideo = smallVideo
        if (smallVideo) {
            zoom = 1f
            apply()
        }
    }

    private val zoomMatrix = Matrix()
    private var zoom = 1f

    /** Scales by [factor] about ([focusX], [focusY]), within 1 to 4 times; true when it zoomed. */
    fun onScale(factor: Float, focusX: Float, focusY: Float): Boolean {
        if (isSmallVideo || drawable == null) {
            return false
        }
        val target = (zoom * factor).coerceIn(1f, MAX_SCALE)
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY)
        zoom = target
        apply()
        return true
    }

    /** Moves the zoomed picture by ([dx], [dy]); a picture at its own size does not move. */
    fun onScale(dx: Float, dy: Float) {
        if (zoom > 1f) {
            zoomMatrix.postTranslate(dx, dy)
            apply()
        }
    }

    /** Zooms in twice about the tapped point, or back to fit when zoomed; returns the new scale. */
    fun onDoubleTap(x: Float, y: Float): Float {
        if (zoom > 1f) {
            onScale(1f / zoom, x, y)
        } else {
            onScale(2f, x, y)
        }
        return zoom
    }

    private fun apply() {
        if (zoom <= 1f) {
            zoom = 1f
            zoomMatrix.reset()
            scaleType = ScaleType.FIT_CENTER
            return
        }
        if (scaleType != ScaleType.MATRIX) {
            val fitted = Matrix(imageMatrix)
            fitted.postConcat(zoomMatrix)
            zoomMatrix.set(fitted)
            scaleType = ScaleType.MATRIX
        }
        imageMatrix = zoomMatrix
    }

    companion object {
        private const val MAX_SCALE = 4f
    }
}
