/*
 * Declares the native ad template contract: root, optional close button, image views, single tip,
 * title and subtitle labels, and video surface, with load callbacks that take no drawable list.
 */
package com.videogo.adsdk.biz.loader.view

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.videogo.adsdk.biz.param.DisplayType

interface NativeAdView {

    val rootView: View

    val closeButton: ImageView?

    val adImageView: List<ImageView>

    val adTipView: TextView?

    val adTitleView: TextView?

    val adSubTitleView: TextView?

    val adVideoView: TextureView?

    /**
     * 正常加载完成
     */
    fun onAdLoaded(displayType: DisplayType, width: Int, height: Int)

    /**
     * 仅显示有效，不做资源释放
     */
    fun onAdLoadFail()
}
