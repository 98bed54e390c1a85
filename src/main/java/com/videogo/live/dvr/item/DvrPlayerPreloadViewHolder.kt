/*
 * Binds the preload layout's cover image, floating name label and selection view, then exposes
 * simple setters for them.
 */
package com.videogo.live.dvr.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.live.widget.PlayItemSelectView

class DvrPlayerPreloadViewHolder(val mActivity: Activity,override val rootView: View):DvrPreloadViewHolder {

    @BindView(R.id.cover)
    lateinit var cover:ImageView

    @BindView(R.id.float_name)
    lateinit var floatName:TextView

    @BindView(R.id.play_item_select_view)
    lateinit var selectView: PlayItemSelectView

    init {
        // Fills the lateinit views from rootView; touching any of them before this runs throws.
        ButterKnife.bind(this, rootView)
    }

    /**
     * Resets the item to a black cover background and an empty name.
     */
    override fun init() {
        cover.setBackgroundColor(Color.BLACK)
        floatName.text = ""
    }

    /**
     * Hiding uses GONE, so the select view takes no layout space.
     */
    override fun setSelectViewStatus(show: Boolean) {
        if (show)
            selectView.visibility = View.VISIBLE
        else
            selectView.visibility = View.GONE
    }

    override fun showCover(bitmap: Bitmap) {
        cover.setImageBitmap(bitmap)
    }

    override fun showDeviceName(name: String) {
        floatName.text = name
    }


}
