/*
 * Shows a cover bitmap for a preload item and clears it on init, while the selection and
 * device-name calls leave the view unchanged.
 */
package com.videogo.liveplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.liveplay.R2

class YsLivePreloadViewHolder(val activity: Activity, override val rootView: View) : YsPreloadViewHolder {

    @BindView(R2.id.cover)
    lateinit var cover: ImageView

    init {
        // Fills cover from rootView; touching cover before this runs would throw for an
        // uninitialized lateinit.
        ButterKnife.bind(this, rootView)
    }

    override fun init() {
        cover.setImageDrawable(null)
    }

    override fun setSelectViewStatus(selected: Boolean) {}

    override fun showCover(bitmap: Bitmap) {
        cover.setImageBitmap(bitmap)
    }

    override fun showDeviceName(name: String) {}
}
