/*
 * Defines the operations on a DVR preload item view built on a root view.
 */
package com.videogo.live.dvr.item

import android.graphics.Bitmap
import android.view.View

interface DvrPreloadViewHolder {
    val rootView: View
    fun init()
    fun setSelectViewStatus(show:Boolean)
    fun showCover(bitmap: Bitmap)
    fun showDeviceName(name:String)
}
