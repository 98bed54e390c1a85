package com.videogo.liveplay.item

import android.graphics.Bitmap
import android.view.View

/**
 * A window of the neighbouring page that PlayViewLayout shows while a page is swiped in: the
 * camera's cover and name, and whether it is the selected window.
 */
interface YsPreloadViewHolder {

    val rootView: View

    fun init()

    fun setSelectViewStatus(selected: Boolean)

    fun showCover(bitmap: Bitmap)

    fun showDeviceName(name: String)
}
