/*
 * Builds an interstitial ad layout with one image, a label and a close button, and hands these
 * views out through the NativeAdView slots so a caller can fill and wire them. The video, title
 * and subtitle slots return null because this template has none of them. Once the content is
 * known, onAdLoaded sizes the image from the width and height passed in and picks its scale type
 * from the display type.
 */
package com.videogo.adsdk.biz.loader.view.template.interstitial

import android.app.Activity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.NativeAdView
import com.videogo.adsdk.biz.param.DisplayType
import com.videogo.widget.ratioview.RatioDatumMode
import com.videogo.widget.ratioview.RatioImageView

internal class InterstitialImageAdView(activity: Activity) : NativeAdView {

    /**
     * Inflated with no parent, so the caller must add rootView to a container, and the layout_
     * attributes on the layout's root take effect only then.
     */
    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.interstitial_image_ad_view, null, false)

    private val adImage: RatioImageView =
        rootView.findViewById(R.id.ad_image)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    override val adVideoView: TextureView? get() {
        return null
    }

    override val adTitleView: TextView? get() {
        return null
    }

    override val adSubTitleView: TextView? get() {
        return null
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    /**
     * Each read builds a new one-element list, so changing the returned list does not change this
     * view.
     */
    override val adImageView: List<ImageView> get() {
        return ArrayList<ImageView>().apply { add(adImage) }
    }

    override val closeButton: ImageView? get() {
        return adClose
    }

    override fun onAdLoaded(displayType: DisplayType, width: Int, height: Int) {
        adImage.apply {
            setRatio(RatioDatumMode.DATUM_WIDTH, width, height)
            // FIT_PARENT stretches the image to fill its bounds, and WRAP_CONTENT_CENTER shrinks
            // it to fit and centres it. Any other display type crops the image to fill.
            when (displayType) {
                DisplayType.FIT_PARENT -> {
                    scaleType = ImageView.ScaleType.FIT_XY
                }
                DisplayType.WRAP_CONTENT_CENTER -> {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                else -> {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    override fun onAdLoadFail() {

    }
}
