/*
 * Pairs an optional view with an optional resource URL and fallback sizes, and holds the loaded
 * resource of type R once it is assigned. width and height are read from the view each time they
 * are accessed.
 */
package com.videogo.adsdk.res

import android.view.View

class AdResourceTarget<T : View?, R>(
    val view: T?,
    val url: String?,
    private val defaultWidth: Int,
    private val defaultHeight: Int
) {
     var resource: R? = null

    /**
     * The check matches ".gif" anywhere in the URL, so "a.gif?x=1" counts as a GIF; a null URL
     * never does.
     */
    fun isGifResource() = (url != null && url.contains(".gif"))

    // 优先使用控件尺寸，其次使用传入尺寸，都没有时返回 Int.MIN_VALUE
    val width: Int
        get() {
            return if (view == null) {
                // 0x80000000.toInt() equals Int.MIN_VALUE; a null view gives this even when a
                // default size was passed in.
                0x80000000.toInt()
            } else if (view.getWidth() != 0) {
                view.getWidth()
            } else if (defaultWidth != 0) {
                defaultWidth
            } else {
                0x80000000.toInt()
            }
        }

    val height: Int
        get() {
            return if (view == null) {
                0x80000000.toInt()
            } else if (view.getHeight() != 0) {
                view.getHeight()
            } else if (defaultHeight != 0) {
                defaultHeight
            } else {
                0x80000000.toInt()
            }
        }

}
