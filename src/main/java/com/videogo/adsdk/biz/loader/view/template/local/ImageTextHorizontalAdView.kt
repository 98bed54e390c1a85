/*
 * Builds a horizontal image-and-text ad layout with an image, title, subtitle, label and close
 * button, each handed out through its NativeAdView slot so a caller can fill it. Only the video
 * slot returns null. The load callbacks change nothing, so all sizing comes from the layout file.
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

internal class ImageTextHorizontalAdView(activity: Activity) : NativeAdView {

    /**
     * Inflated without a parent, so the caller must add rootView to a container before it shows.
     */
    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.image_text_horizontal_ad_view, null, false)

    private val adImage: ImageView =
        rootView.findViewById(R.id.ad_image)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    private val adTitle: TextView =
        rootView.findViewById(R.id.ad_title)

    private val adSubTitle: TextView =
        rootView.findViewById(R.id.ad_sub_title)

    override val adVideoView: TextureView? get() {
        return null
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

    /**
     * Builds a new one-element list on each read, so edits to it do not reach this view.
     */
    override val adImageView: List<ImageView> get() {
        return ArrayList<ImageView>().apply { add(adImage) }
    }

    override val closeButton: ImageView? get() {
        return adClose
    }

    override fun onAdLoaded(displayType: DisplayType, width: Int, height: Int) {

    }

    override fun onAdLoadFail() {

    }
}
