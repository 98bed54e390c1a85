/*
 * Builds an ad layout with three images plus a title, label and close button, handed out through
 * the NativeAdView slots. The video and subtitle slots return null. Callers get the images as one
 * list in the order image1, image2, image3, so the order in which they fill pictures decides which
 * view shows which. The load callbacks change nothing.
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

internal class ThreeImageHorizontalAdView(activity: Activity) : NativeAdView {

    override val rootView: View =
        LayoutInflater.from(activity)
            .inflate(R.layout.three_image_horizontal_ad_view, null, false)

    private val image1: ImageView =
        rootView.findViewById(R.id.image1)

    private val image2: ImageView =
        rootView.findViewById(R.id.image2)

    private val image3: ImageView =
        rootView.findViewById(R.id.image3)

    private val adLabel: TextView =
        rootView.findViewById(R.id.ad_label)

    private val adTitle: TextView =
        rootView.findViewById(R.id.ad_title)

    private val adClose: ImageView =
        rootView.findViewById(R.id.ad_close)

    override val adVideoView: TextureView? get() {
        return null
    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        return null
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    override val adImageView: List<ImageView> get() {
        // The list always has three entries, whatever the number of pictures. Index 0 is image1
        // and index 2 is image3, and a new list is built on each read.
        return ArrayList<ImageView>().apply {
            add(image1)
            add(image2)
            add(image3)
        }
    }

    override val closeButton: ImageView? get() {
        return adClose
    }

    override fun onAdLoaded(displayType: DisplayType, width: Int, height: Int) {

    }

    override fun onAdLoadFail() {

    }
}
