/*
 * Shows a cover, a device name and a select marker for a cell before live play is ready.
 * ButterKnife binds the views when the holder is built, init clears them for reuse, and the show
 * methods then fill them in.
 */
package com.videogo.live.general.item

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.live.R
import com.videogo.live.widget.PlayItemSelectView

/**
 * @file LivePreloadCoverViewHolder.kt
 * @brief 预加载封面ViewHolder
 **/
class LivePreloadCoverViewHolder(val activity: Activity, rootView: View) : PreloadCoverViewHolder {

    /**
     * These lateinit views are set only by ButterKnife.bind in init. Reading them before that
     * throws.
     */
    @BindView(R.id.cover)
    lateinit var cover: ImageView

    @BindView(R.id.float_name)
    lateinit var floatName: TextView

    @BindView(R.id.play_item_select_view)
    lateinit var selectView: PlayItemSelectView

    override val rootView: View = rootView

    init {
        ButterKnife.bind(this, rootView)
    }

    /**
     * The image and name are cleared so a reused holder does not show the previous device.
     */
    override fun init() {
        cover.setImageDrawable(null)
        floatName.text = ""
    }

    override fun setSelectViewStatus(show: Boolean) {
        if (show) {
            selectView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden select view takes no layout space.
            selectView.visibility = View.GONE
        }
    }

    override fun showCover(bitmap: Bitmap) {
        cover.setImageBitmap(bitmap)
    }

    override fun showDeviceName(name: String) {
        floatName.text = name
    }
}
