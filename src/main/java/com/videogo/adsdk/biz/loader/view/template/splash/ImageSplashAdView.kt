/*
 * Builds a splash ad screen from an inflated layout: a top area holding the ad image and ad
 * container, a bottom area holding the logo, a text label, and a circular skip countdown. The
 * constructor hides the skip view and label and paints the placeholder background. The caller then
 * reports the result through onAdLoaded or onAdLoadFail. onAdLoaded splits the top and bottom
 * areas using the source image's aspect ratio, and onAdTick and stopTick drive the countdown
 * afterwards.
 */
package com.videogo.adsdk.biz.loader.view.template.splash

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.widget.SplashCountDownView

class ImageSplashAdView: SplashAdView {

    override val rootView: LinearLayout
    override val adSdkContainer: ViewGroup
        get() = adContentView
    override val adSkipView: View?
        get() = skipView
    override val adImageView: ImageView

    private val activity: Activity


    private val adContentView: FrameLayout
    private val skipView: SplashCountDownView
    private val labelView: TextView

    private val logoView: ImageView

    private val topView: RelativeLayout

    private val bottomView: RelativeLayout

    private val config: SplashAdLoadConfig

    constructor(activity: Activity, config: SplashAdLoadConfig) {
        this.activity = activity
        this.config = config
        // Inflated without a parent, so the root's layout params come from whatever container
        // later adds rootView.
        val view = LayoutInflater.from(activity).inflate(R.layout.splash_ad_view, null, false)
        rootView = view as LinearLayout
        adImageView = view.findViewById<View>(R.id.ad_image) as ImageView
        adContentView = view.findViewById<View>(R.id.ad_content) as FrameLayout
        skipView = view.findViewById<View>(R.id.ad_skip) as SplashCountDownView
        labelView = view.findViewById<View>(R.id.ad_label) as TextView
        logoView = view.findViewById<View>(R.id.ad_logo) as ImageView
        topView = view.findViewById<View>(R.id.top_view) as RelativeLayout
        bottomView = view.findViewById<View>(R.id.bottom_view) as RelativeLayout
        view.setBackgroundResource(config.placeHolder)
        skipView.visibility = View.GONE
        labelView.visibility = View.GONE
    }





    /**
     * 展示广告控件
     */
    override fun onAdLoaded(fullScreen: Boolean, api: Boolean, oblatix: Boolean, sourceWidth: Int, sourceHeight: Int, countDown: Int) {
        var isF = fullScreen
        if (api && !oblatix) {
            adImageView.scaleType = ImageView.ScaleType.FIT_XY
            // Integer math scaled to the root width, e.g. width 1080 with a 1080x1920 source gives
            // 1920. A zero or unknown sourceWidth gives 0, which keeps the default layout.
            val imageHeight = if (sourceWidth > 0) rootView.width * sourceHeight / sourceWidth else 0
            // Switches to full screen when the space left below the image is under half the bottom
            // area's height. For example, root height 2000 and image 1920 leave 80; with a bottom
            // area of 300, 80 < 150, so the bottom area is hidden.
            if (rootView.height > 0 && rootView.height - imageHeight < bottomView.height / 2) {
                isF = true
            }
            // Splits the root by weight in proportion to image height versus the remaining space.
            // For example, root 2200 and image 1920 give weights 1920 and 280. Params that are not
            // LinearLayout params are skipped.
            if (!isF && topView.height > 0 && imageHeight > topView.height) {
                val imageLandingHeight = rootView.height - imageHeight
                (topView.layoutParams as? LinearLayout.LayoutParams)?.weight = imageHeight.toFloat()
                (bottomView.layoutParams as? LinearLayout.LayoutParams)?.weight = imageLandingHeight.toFloat()
            }
        }
        rootView.visibility = View.VISIBLE
        topView.visibility = View.VISIBLE
        if (!isF) {
            bottomView.visibility = View.VISIBLE
            logoView.visibility = View.VISIBLE
            logoView.setImageResource(config.logo)
        } else {
            bottomView.visibility = View.GONE
        }
        // For non-api ads, the label and image view are hidden, leaving only the other views.
        if (api) {
            labelView.visibility = View.VISIBLE
            adImageView.visibility = View.VISIBLE
        } else {
            labelView.visibility = View.GONE
            adImageView.visibility = View.GONE
        }
        // A zero or negative countDown leaves the skip view hidden, as the constructor set it.
        if (countDown > 0) {
            skipView.visibility = View.VISIBLE
            skipView.startCountDown(countDown)
        }
    }

    /**
     * Shows the logo and error drawable in place of the ad. It leaves rootView and the label
     * visibility as they were.
     */
    override fun onAdLoadFail() {
        topView.visibility = View.VISIBLE
        bottomView.visibility = View.VISIBLE
        logoView.visibility = View.VISIBLE
        logoView.setImageResource(config.logo)
        adImageView.visibility = View.VISIBLE
        adImageView.setImageResource(config.errorDrawable)
    }

    /**
     * Calls after the first start have no effect on the timer, because startCountDown accepts only
     * one start.
     */
    override fun onAdTick(countDown: Int) {
        if (countDown > 0) {
            skipView.visibility = View.VISIBLE
            skipView.startCountDown(countDown)
        }
    }

    override fun stopTick() {
        skipView.stopCountDown()
    }
}
