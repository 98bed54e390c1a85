/*
 * Builds a vertical ad with three pictures. It inflates one layout and exposes the three images as
 * an ordered list, together with the title, subtitle, tip label and close button. It has no video
 * surface, and neither load callback changes the views.
 */
package com.videogo.adsdk.biz.loader.view.template.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.NativeAdView
import com.videogo.adsdk.biz.param.DisplayType

internal class ThreeImageVerticalAdView(activity: Activity):NativeAdView {
    override val rootView = LayoutInflater.from(activity).inflate(
        R.layout.three_image_vertical_ad_view,
        null,
        false
    )
    /**
     * All three image ids must exist in the layout; any missing one makes construction fail, since
     * the properties are non-null.
     */
    private val firstImage: ImageView = rootView.findViewById(R.id.image1)
    private val secondImage: ImageView = rootView.findViewById(R.id.image2)
    private val thirdImage: ImageView = rootView.findViewById(R.id.image3)
    
    private val adLabel: TextView = rootView.findViewById(R.id.ad_label)
    private val adTitle: TextView = rootView.findViewById(R.id.ad_title)
    private val adSubTitle: TextView = rootView.findViewById(R.id.ad_sub_title)
    
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)


    override fun onAdLoaded(displayType:DisplayType,width: Int, height: Int) {

    }

    override val adTitleView: TextView? get() {
        return adTitle
    }

    override val adSubTitleView: TextView? get() {
        return adSubTitle
    }

    /**
     * Order is fixed: index 0 is image1, 1 is image2 and 2 is image3. A consumer with only two
     * pictures would fill the first two slots and leave the third unset.
     */
    override val adImageView: List<ImageView> get() {
        return mutableListOf<ImageView>().apply {
            add(firstImage)
            add(secondImage)
            add(thirdImage)
        }
    }

    override val adTipView: TextView? get() {
        return adLabel
    }

    override val adVideoView: TextureView? get() {
        return null
    }


    /**
     * Nothing is cleared or hidden on failure, so all three image views keep whatever the layout
     * gives them.
     */
    override fun onAdLoadFail() {

    }
}
