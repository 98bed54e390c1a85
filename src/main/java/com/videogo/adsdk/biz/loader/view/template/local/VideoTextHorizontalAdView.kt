/*
 * Builds a horizontal video-and-text ad layout with a video surface, title, subtitle, label and
 * close button, handed out through the NativeAdView slots. There is no image slot, so adImageView
 * is an empty list. Unlike the interstitial video template, onAdLoaded resizes nothing here, so
 * the video area keeps the size the layout file gives it.
 */
package com.videogo.adsdk.biz.loader.view.template.local

import android.app.Activity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.NativeAdView
import com.videogo.adsdk.biz.param.DisplayType

internal class VideoTextHorizontalAdView(activity: Activity) : NativeAdView {

    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.video_text_horizontal_ad_view, null, false)

    /**
     * Callers receive this TextureView through adVideoView. This class never draws into it.
     */
    private val adVideo: TextureView =
        rootView.findViewById(R.id.ad_video)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    private val adTitle: TextView =
        rootView.findViewById(R.id.ad_title)

    private val adSubTitle: TextView =
        rootView.findViewById(R.id.ad_sub_title)

    override val adVideoView: TextureView? get() {
        return adVideo
    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        return adSubTitle
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    override val adImageView: List<ImageView> get() {
        // Returns an empty list rather than null, so code that loops over images simply skips this
        // template.
        return emptyList()
    }

    override val closeButton: ImageView? get() {
        return adClose
    }

    override fun onAdLoaded(displayType: DisplayType, width: Int, height: Int) {

    }

    override fun onAdLoadFail() {

    }
}
