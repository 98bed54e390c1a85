/*
 * Builds a text-and-image ad laid out horizontally from one inflated layout. It hands a title,
 * subtitle, single image, tip label and close button to NativeAdView consumers, and has no video.
 * Its load callbacks change nothing, so sizing is left to the layout.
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

internal class TextImageHorizontalAdView(activity: Activity):NativeAdView {
    override val rootView = LayoutInflater.from(activity).inflate(
        R.layout.text_image_horizontal_ad_view,
        null,
        false
    )
    /**
     * Each of these lookups runs during construction, so the layout must define every id. Because
     * the properties are non-null, a missing id makes construction fail.
     */
    private val adImage: ImageView = rootView.findViewById(R.id.ad_image)
    private val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    private val adTitle: TextView = rootView.findViewById(R.id.ad_title)
    private val adSubTitle: TextView = rootView.findViewById(R.id.ad_sub_title)


    /**
     * displayType, width and height are ignored here, unlike the icon template, which rescales its
     * image.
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
     * Each read builds a fresh one-element list, so callers always get exactly one image slot.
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


    override fun onAdLoadFail() {
    }
}
