/*
 * Single-image banner template that inflates banner_image_ad_view and exposes its one
 * RatioImageView as both the container and the only image, with its label as the only tip view.
 * onAdLoaded never sets a drawable; it only sizes the view to the ad's width and height and
 * chooses a scale type, ignoring the resource list.
 */
package com.videogo.adsdk.biz.loader.view.template.banner

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.BannerAdView
import com.videogo.adsdk.biz.param.DisplayType
import com.videogo.widget.ratioview.RatioDatumMode
import com.videogo.widget.ratioview.RatioImageView

class BannerImageAdView(activity: Activity) : BannerAdView {
    override val rootView: View = LayoutInflater
        .from(activity)
        .inflate(R.layout.banner_image_ad_view, null, false)
    val adImage: RatioImageView = rootView.findViewById(R.id.ad_image)
    val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    override val adContainer: View
        get() = adImage
    /**
     * Builds a new one-element list on every read, so each caller gets its own list.
     */
    override val adImageView: List<ImageView>
        get() = ArrayList<ImageView>().apply { add(adImage) }
    override val adTipView: List<TextView>?
        get() = ArrayList<TextView>().apply { add(adLabel) }
    override val adTitleView: TextView?
        get() = null
    override val adSubTitleView: TextView?
        get() = null
    override val adVideoView: TextureView?
        get() = null

    override fun onAdLoaded(
        displayType: DisplayType,
        width: Int,
        height: Int,
        resource: List<Drawable?>?
    ) {
        // Passes the ad's width and height to the ratio view with width as the datum.
        adImage.setRatio(RatioDatumMode.DATUM_WIDTH, width, height)
        // FIT_PARENT stretches the image to fill the view, WRAP_CONTENT_CENTER centers it and only
        // shrinks it to fit, and every other display type scales it to cover the view and crops
        // the overflow.
        when (displayType) {
            DisplayType.FIT_PARENT -> {
                adImage.scaleType = ImageView.ScaleType.FIT_XY
            }
            DisplayType.WRAP_CONTENT_CENTER -> {
                adImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            else -> {
                adImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    override fun onAdLoadFail() {

    }

    override fun setOnItemSelectListener(listener: BannerAdView.OnItemSelectListener) {

    }
}
