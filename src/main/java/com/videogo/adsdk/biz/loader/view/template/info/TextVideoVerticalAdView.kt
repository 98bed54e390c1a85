/*
 * Builds a vertical ad that shows video rather than pictures. A TextureView from the inflated
 * layout is exposed as the video surface, alongside the title, subtitle, tip label and close
 * button. The image list is always empty, and the load callbacks do nothing.
 */
package com.videogo.adsdk.biz.loader.view.template.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.NativeAdView
import com.videogo.adsdk.biz.param.DisplayType

internal class TextVideoVerticalAdView(activity: Activity):NativeAdView {
    override val rootView = LayoutInflater.from(activity).inflate(
        R.layout.text_video_vertical_ad_view,
        null,
        false
    )
    /**
     * The layout must define a TextureView under this id, or the non-null property makes
     * construction fail.
     */
    private val adVideo: TextureView = rootView.findViewById(R.id.ad_video)
    private val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    private val adTitle: TextView = rootView.findViewById(R.id.ad_title)
    private val adSubTitle: TextView = rootView.findViewById(R.id.ad_sub_title)


    override fun onAdLoaded(displayType:DisplayType,width: Int, height: Int) {

    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        return adSubTitle
    }

    /**
     * The empty list tells consumers that this template has no image slot, so anything they bind
     * per image is skipped.
     */
    override val adImageView: List<ImageView> get() {
        return listOf()
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    /**
     * This is the only template here that returns a non-null video surface.
     */
    override val adVideoView: TextureView? get() {
        return adVideo
    }


    override fun onAdLoadFail() {

    }
}
