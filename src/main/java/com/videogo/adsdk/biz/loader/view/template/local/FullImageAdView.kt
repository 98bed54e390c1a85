/*
 * Builds a full-image ad layout with one image, a label and a close button, and hands them out
 * through the NativeAdView slots. The video, title and subtitle slots return null. Both load
 * callbacks leave the layout as it was inflated, so the image keeps the size and scaling set in
 * the layout file, and the display type and size passed to onAdLoaded are ignored.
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

internal class FullImageAdView(activity: Activity) : NativeAdView {

    /**
     * Inflated without a parent, so rootView shows only after the caller adds it to a container.
     */
    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.full_image_ad_view, null, false)

    private val adImage: ImageView =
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
     * Builds a fresh one-image list on each read.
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
