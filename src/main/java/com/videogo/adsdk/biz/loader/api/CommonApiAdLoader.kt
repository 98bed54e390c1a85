/*
 * Builds a native ad template at construction from the entry's position type and template type
 * codes. On loadAd it mounts the template's root view in the container right away, fills in the
 * tip, title, subtitle and close button, and then requests a single image, several images or a
 * video, depending on which views the template exposes. It passes itself as the resource listener,
 * so the result arrives in onResourceLoadSuccess, which calls onAdLoaded with the constructor's
 * displayType and reports the root view, or in onResourceLoadFail. The loadStarted and
 * loadFinished flags work as guards: loadAd runs at most once, and only the first outcome is
 * reported.
 */
package com.videogo.adsdk.biz.loader.api

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.view.NativeAdView
import com.videogo.adsdk.biz.loader.view.template.icon.IconImageAdView
import com.videogo.adsdk.biz.loader.view.template.info.TextImageHorizontalAdView
import com.videogo.adsdk.biz.loader.view.template.info.TextImageVerticalAdView
import com.videogo.adsdk.biz.loader.view.template.info.TextVideoVerticalAdView
import com.videogo.adsdk.biz.loader.view.template.info.ThreeImageVerticalAdView
import com.videogo.adsdk.biz.loader.view.template.interstitial.InterstitialImageAdView
import com.videogo.adsdk.biz.loader.view.template.interstitial.InterstitialVideoAdView
import com.videogo.adsdk.biz.loader.view.template.local.FullImageAdView
import com.videogo.adsdk.biz.loader.view.template.local.ImageTextHorizontalAdView
import com.videogo.adsdk.biz.loader.view.template.local.ImageTextVerticalAdView
import com.videogo.adsdk.biz.loader.view.template.local.ThreeImageHorizontalAdView
import com.videogo.adsdk.biz.loader.view.template.local.VideoTextHorizontalAdView
import com.videogo.adsdk.biz.param.DisplayType
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.res.AdResourceLoadListener
import com.videogo.adsdk.res.AdResourceTarget
import com.videogo.adsdk.res.OblatixAdResourceLoader

/**
 * 常规广告加载器
 */
internal class CommonApiAdLoader(private val activity: Activity,
                                 private val advertisementInfo: AdvertisementInfo,
                                 private val adContainer: ViewGroup,
                                 private var loaderListener: AdLoaderListener?,
                                 private val displayType: DisplayType): BaseTaskManager(),
                                                                        OblatixAdLoader,
                                                                        AdResourceLoadListener {

    /**
     * Set when loadAd passes its guard. clear reads it to decide whether to report an unfinished
     * load.
     */
    private var loadStarted = false

    /**
     * Set by the first success or reported failure. After that, later success callbacks return
     * early and failLoad no longer notifies the listener.
     */
    private var loadFinished = false

    /**
     * Stays null for any code pair not listed in init, which makes loadAd fail with code 8.
     */
    private var adView:NativeAdView? = null

    init {
        val adPositionType = advertisementInfo.adPositionType
        val adTemplateType = advertisementInfo.adTemplateType
        // Example: position 6 with template 9 gives TextImageHorizontalAdView, and position 5 with
        // template 10 gives ThreeImageHorizontalAdView. Position 4 with template 8 matches no
        // branch, so adView stays null.
        when (adPositionType) {
            3 -> {//信息流-ICON
                when (adTemplateType) {
                    4 -> {
                        adView = IconImageAdView(activity)
                    }
                }
            }
            6 -> {//信息流-资讯
                when (adTemplateType) {
                    8 -> {
                        adView = TextImageVerticalAdView(activity)
                    }
                    9 -> {
                        adView = TextImageHorizontalAdView(activity)
                    }
                    10 -> {
                        adView = ThreeImageVerticalAdView(activity)
                    }
                    3 -> {
                        adView = TextVideoVerticalAdView(activity)
                    }
                }
            }
            4 -> {//信息流-插屏
                when (adTemplateType) {
                    4 -> {//插屏图片
                        adView = InterstitialImageAdView(activity)
                    }
                    3 -> {//插屏视频
                        adView = InterstitialVideoAdView(activity)
                    }
                }
            }
            5 -> {//信息流-本地
                when (adTemplateType) {
                    6 -> {
                        adView = ImageTextVerticalAdView(activity)
                    }
                    7 -> {
                        adView = ImageTextHorizontalAdView(activity)
                    }
                    5 -> {
                        adView = FullImageAdView(activity)
                    }
                    3 -> {
                        adView = VideoTextHorizontalAdView(activity)
                    }
                    10 -> {
                        adView = ThreeImageHorizontalAdView(activity)
                    }
                }
            }
        }
    }


    /**
     * Notifies the listener only while valid and not yet finished. The listener is always cleared
     * and release() always runs, so callbacks that come later have no listener to reach.
     */
    private fun failLoad(errorCode:Int, errorMsg:String){
        if (valid && !loadFinished){
            loadFinished = true
            loaderListener?.onAdLoadFail(errorCode,errorMsg)
        }
        loaderListener = null
        release()
    }

    /**
     * An in-progress load is reported as failure code 2 before release. An idle or finished loader
     * is only released.
     */
    override fun clear() {
        if (loadStarted && !loadFinished) {
            failLoad(2,"")
            loaderListener = null
        }
        release()
    }

    override fun closeAd() {
        adContainer.removeAllViews()
    }

    override fun loadAd() {
        // A repeated call or an invalid loader returns without any callback.
        if (loadStarted || !valid){
            return
        }
        loadStarted = true
        // Start is reported before the template check, so a missing template produces start and
        // then failure code 8.
        loaderListener?.onAdLoadStart()
        if (adView == null){
            //最终无法组装模板
            failLoad(8,"")
            return
        }else{
            //初始化广告内容根布局
            val adContent = adView?.rootView

            //为容器添加广告内容
            adContainer.removeAllViews()
            adContainer.addView(adContent)

            //标签
            if (TextUtils.isEmpty(advertisementInfo.adTip)){
                adView?.adTipView?.visibility = View.GONE
            }else{
                adView?.adTipView?.text = advertisementInfo.adTip
            }

            //标题
            adView?.adTitleView?.text = advertisementInfo.title

            //副标题
            adView?.adSubTitleView?.text = advertisementInfo.content

            //关闭按钮
            if (advertisementInfo.hideButton == 0){
                // A hideButton value of 0 only hides the button. The click handler below is still
                // attached.
                adView?.closeButton?.visibility = View.GONE
            }
            adView?.closeButton?.setOnClickListener {
                // The listener is looked up when the click happens, so after failLoad or clear the
                // click goes nowhere.
                loaderListener?.onAdClose(it)
            }

            //广告内容场景
            val imageList = adView?.adImageView
            // The branch is chosen by how many image views the template exposes: exactly one uses
            // adImageUrl, more than one pairs views with adUrl, and none falls through to the
            // video view.
            if (imageList?.size == 1){// 单图

                OblatixAdResourceLoader.loadImage(activity,imageList[0],advertisementInfo.adImageUrl,0,0,this)

            }else if ((imageList?.size ?: 0) > 1){// 多图
                val adUrlList = advertisementInfo.adUrl
                var imageResourceTargetList = mutableListOf<AdResourceTarget<ImageView,Drawable>>()
                // Example: three image views and an adUrl with two entries give two targets, and
                // the third view gets no request. A null adUrl gives an empty list.
                for (index in 0 until imageList!!.size){
                    if (adUrlList == null){
                        continue
                    }
                    if (index >= adUrlList.size){
                        continue
                    }

                    imageResourceTargetList.add(AdResourceTarget(imageList[index],adUrlList[index],0,0))
                }
                OblatixAdResourceLoader.loadImage(activity,imageResourceTargetList,this)
            }else if (adView?.adVideoView != null){// 视频
                // The value is read into a local so it can be smart-cast for the loadVideo call.
                // If the template has neither image nor video views, no request is made and
                // loadFinished stays false.
                val adVideoView = adView?.adVideoView
                if (adVideoView != null){
                    OblatixAdResourceLoader.loadVideo(adVideoView,advertisementInfo.adVideoUrl_2,this)
                }else{
                    failLoad(10,"")
                }
            }
        }
    }

    override fun onResourceLoadFail(errorCode: Int, errorMsg: String) {
        // The template is told about the failure before failLoad reports it and releases the
        // loader.
        adView?.onAdLoadFail()
        failLoad(errorCode,errorMsg)
    }

    override fun onResourceLoadSuccess(width: Int, height: Int) {
        // Ignores a success that comes after a failure or a previous success.
        if (loadFinished){
            return
        }
        val adContent = adView?.rootView
        // Success is recorded and reported only when the template has a root view. Otherwise the
        // load stays unfinished.
        if (adContent != null){
            adView?.onAdLoaded(displayType,width,height)
            loadFinished = true
            loaderListener?.onAdLoadSuccess(adContent)
        }
    }

    override fun stopCountDown() {

    }
}
