/*
 * Builds an interstitial ad layout with a video surface inside a ratio container, a label and a
 * close button, all handed out through the NativeAdView slots. There are no image, title or
 * subtitle slots: the image list is empty and the text getters return null. onAdLoaded only
 * resizes the container from the width and height passed in, and the display type goes unused
 * here.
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
import com.videogo.widget.common.RatioFrameLayout
import com.videogo.widget.ratioview.RatioDatumMode

internal class InterstitialVideoAdView(activity: Activity) : NativeAdView {

    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.interstitial_video_ad_view, null, false)

    private val videoContainer: RatioFrameLayout =
        rootView.findViewById(R.id.video_container)

    private val adVideo: TextureView =
        rootView.findViewById(R.id.ad_video)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    override val adVideoView: TextureView? get() {
        return adVideo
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

    override val adImageView: List<ImageView> get() {
        // Returns an empty list rather than null, so a caller that loops over the images does
        // nothing for this template.
        return emptyList()
    }

    override val closeButton: ImageView? get() {
        return adClose
    }

    override fun onAdLoaded(displayType: DisplayType, width: Int, height: Int) {
        videoContainer.apply {
            // The ratio is set on the container, not on the TextureView itself. Width and height
            // are converted to Float for this overload.
            setRatio(RatioDatumMode.DATUM_WIDTH, width.toFloat(), height.toFloat())
        }
    }

    override fun onAdLoadFail() {

    }
}
