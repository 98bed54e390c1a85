/*
 * Builds a vertical image-and-text ad layout with an image, title, label and close button, handed
 * out through the NativeAdView slots. The video and subtitle slots return null, so a caller has
 * nowhere to put a subtitle in this template. The load callbacks leave the layout unchanged, and
 * the width, height and display type they receive go unused.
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

internal class ImageTextVerticalAdView(activity: Activity) : NativeAdView {

    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.image_text_vertical_ad_view, null, false)

    private val adImage: ImageView =
        rootView.findViewById(R.id.ad_image)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    private val adTitle: TextView =
        rootView.findViewById(R.id.ad_title)

    override val adVideoView: TextureView? get() {
        return null
    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        // This layout has no subtitle view to look up, so the slot is always null.
        return null
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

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
