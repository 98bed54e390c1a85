/*
 * Declares what a banner ad template hands to the loader: the inflated root, a container, image,
 * tip, title, subtitle and video views, plus callbacks for load success and failure and for item
 * switching in multi-image banners. A nullable or empty member means the template has no such
 * view.
 */
package com.videogo.adsdk.biz.loader.view

import android.graphics.drawable.Drawable
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.videogo.adsdk.biz.param.DisplayType

interface BannerAdView {

    val rootView: View

    val closeButton: ImageView?

    val adContainer: View

    val adImageView: List<ImageView>

    val adTipView: List<TextView>?

    val adTitleView: TextView?

    val adSubTitleView: TextView?

    val adVideoView: TextureView?

    /**
     * 正常加载完成
     */
    fun onAdLoaded(displayType: DisplayType, width: Int, height: Int, resource: List<Drawable?>?)

    /**
     * 仅显示有效，不做资源处理
     */
    fun onAdLoadFail()

    /**
     * 切换item回调，适用于多图
     */
    fun setOnItemSelectListener(listener: OnItemSelectListener)

    /**
     * Receives the index of the newly shown item; BannerPagerAdView passes the pager position
     * reduced modulo its item count.
     */
    interface OnItemSelectListener {

        fun onItemSelect(position: Int)
    }

}
