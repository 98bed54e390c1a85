/*
 * Inflates the icon ad layout once, at construction. Through the NativeAdView properties it
 * exposes only the one image, the tip label and the close button, and reports title, subtitle and
 * video as absent. onAdLoaded later sets the image's ratio and scale mode from what it receives.
 */
package com.videogo.adsdk.biz.loader.view.template.icon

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

internal class IconImageAdView(activity: Activity):NativeAdView {
    /**
     * Inflating with a null parent leaves the view detached and ignores the root element's layout_
     * attributes, so the container that adds rootView must supply its layout params.
     */
    override val rootView = LayoutInflater.from(activity).inflate(
        R.layout.icon_image_ad_view,
        null,
        false
    )
    private val adImage: RatioImageView = rootView.findViewById(R.id.ad_image)
    private val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)


    override val adTitleView: TextView? get() {
        return null
    }

    override val adSubTitleView: TextView? get() {
        return null
    }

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


    override fun onAdLoaded(displayType:DisplayType,width: Int, height: Int) {
        // The width and height passed in go straight to setRatio, with width as the datum mode.
        adImage.setRatio(RatioDatumMode.DATUM_WIDTH,width,height)
        // FIT_PARENT stretches the image over both axes, WRAP_CONTENT_CENTER shows it whole and
        // centred without upscaling, and any other DisplayType fills the view and crops the
        // overflow.
        when(displayType){
            DisplayType.FIT_PARENT -> adImage.scaleType = ImageView.ScaleType.FIT_XY
            DisplayType.WRAP_CONTENT_CENTER -> adImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            else -> adImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onAdLoadFail() {
    }
}
