package com.videogo.live.general.item

import android.graphics.Bitmap
import android.view.View

/**
 * A window of the pages beside the shown one: the camera's cover and name, shown while the page
 * is swiped in, before the camera plays.
 */
interface PreloadCoverViewHolder {

    val rootView: View

    fun init()

    fun setSelectViewStatus(show: Boolean)

    fun showCover(bitmap: Bitmap)

    fun showDeviceName(name: String)
}
