/*
 * Builds the vertical variant of the text-and-image ad from its own layout. It exposes the same
 * title, subtitle, one image, tip label and close button as the horizontal template, and no video.
 * Nothing is resized when an ad loads, so the layout alone fixes the proportions.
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

internal class TextImageVerticalAdView(activity: Activity):NativeAdView {
    override val rootView = LayoutInflater.from(activity).inflate(
        R.layout.text_image_vertical_ad_view,
        null,
        false
    )
    private val adImage: ImageView = rootView.findViewById(R.id.ad_image)
    private val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    private val adTitle: TextView = rootView.findViewById(R.id.ad_title)
    private val adSubTitle: TextView = rootView.findViewById(R.id.ad_sub_title)


    /**
     * Nothing runs here, so a caller's display type and dimensions have no effect on this
     * template.
     */
    override fun onAdLoaded(displayType:DisplayType,width: Int, height: Int) {

    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        return adSubTitle
    }

    /**
     * The list is rebuilt on every access rather than cached, holding just the one image.
     */
    override val adImageView: List<ImageView> get() {
        return mutableListOf<ImageView>().apply {
            add(adImage)
        }
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    override val adVideoView: TextureView? get() {
        return null
    }


    /**
     * A failed load leaves the inflated views as they are, so any placeholder state comes from the
     * layout.
     */
    override fun onAdLoadFail() {

    }
}
