/*
 * Video banner template that inflates banner_video_ad_view and exposes its TextureView as both the
 * ad container and the video surface, with one label as the tip view and no image views.
 * onAdLoaded only resizes the surrounding RatioFrameLayout to the ad's width and height, ignoring
 * the display type and resource list. Nothing in this class plays video into the surface.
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
import com.videogo.widget.common.RatioFrameLayout
import com.videogo.widget.ratioview.RatioDatumMode

class BannerVideoAdView(activity: Activity) : BannerAdView {
    override val rootView: View = LayoutInflater
        .from(activity)
        .inflate(R.layout.banner_video_ad_view, null, false)
    val videoContainer: RatioFrameLayout = rootView.findViewById(R.id.video_container)
    val adVideo: TextureView = rootView.findViewById(R.id.ad_video)
    val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    override val adContainer: View
        get() = adVideo
    override val adImageView: List<ImageView>
        get() = emptyList()
    override val adTipView: List<TextView>?
        get() = ArrayList<TextView>().apply { add(adLabel) }
    override val adTitleView: TextView?
        get() = null
    override val adSubTitleView: TextView?
        get() = null
    override val adVideoView: TextureView?
        get() = adVideo

    override fun onAdLoaded(
        displayType: DisplayType,
        width: Int,
        height: Int,
        resource: List<Drawable?>?
    ) {
        // Applies the ratio to the frame around the TextureView rather than to the TextureView
        // itself, with width as the datum.
        videoContainer.setRatio(RatioDatumMode.DATUM_WIDTH, width.toFloat(), height.toFloat())
    }

    override fun onAdLoadFail() {

    }

    override fun setOnItemSelectListener(listener: BannerAdView.OnItemSelectListener) {

    }
}
