/*
 * Inflates the portrait image-control layout and sends clicks on its back_btn and more_btn
 * buttons, unchanged, to the inherited mListener, which tells them apart by view id.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.videogo.back.R
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpacePlayViewCtrlBase

class CloudSpacePlayImgCtrlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CloudSpacePlayViewCtrlBase(context, attrs, defStyleAttr), View.OnClickListener{
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.cloudspace_imgctrlview_portrait_layout, this)
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.more_btn).setOnClickListener(this)
    }

    /**
     * Clicks are lost when no listener is set.
     */
    override fun onClick(p0: View?) {
        mListener?.onClick(p0)
    }
}
