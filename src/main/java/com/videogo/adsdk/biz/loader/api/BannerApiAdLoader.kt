/*
 * Chooses a banner template at construction from how many ad entries there are and whether the
 * first entry is a video. On loadAd it fills the tip and close button and asks
 * OblatixAdResourceLoader for the video or images, passing itself as the resource listener. The
 * result comes back through onResourceLoadSuccess, which mounts the template's root view in the
 * host container and gives it the drawables, or through onResourceLoadFail. The loadStarted and
 * loadFinished flags make loadAd run once and keep a finished load from reporting again. Carousel
 * page changes are forwarded to the listener.
 */
package com.videogo.adsdk.biz.loader.api

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.view.BannerAdView
import com.videogo.adsdk.biz.loader.view.template.banner.BannerImageAdView
import com.videogo.adsdk.biz.loader.view.template.banner.BannerPagerAdView
import com.videogo.adsdk.biz.loader.view.template.banner.BannerVideoAdView
import com.videogo.adsdk.biz.param.DisplayType
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.res.AdResourceLoadListener
import com.videogo.adsdk.res.AdResourceTarget
import com.videogo.adsdk.res.OblatixAdResourceLoader

/**
 * 轮播广告加载器
 */
internal class BannerApiAdLoader(private val activity: Activity,
                                 private val advertisementInfo: List<AdvertisementInfo>,
                                 private val adContainer: ViewGroup,
                                 private var loaderListener: AdLoaderListener?): BaseTaskManager(),
    OblatixAdLoader,
    AdResourceLoadListener, BannerAdView.OnItemSelectListener {

    /**
     * Set once loadAd gets past its guard. Later loadAd calls then do nothing, and clear uses it
     * to tell whether a load is in progress.
     */
    private var loadStarted = false

    /**
     * Set by the first success or reported failure. After that, success callbacks are ignored and
     * failLoad stops notifying the listener.
     */
    private var loadFinished = false

    /**
     * Stays null when no branch in init matches, for example an empty list, or several entries
     * whose first has hasVideo 1. loadAd then fails with code 8.
     */
    private var adView:BannerAdView? = null

    /**
     * Filled only for the carousel. Its targets carry no view, so the loaded drawables are read
     * back from each target after success.
     */
    private var resourceTargetList = mutableListOf<AdResourceTarget<ImageView,Drawable>>()

    init {
        if (advertisementInfo.isNotEmpty()){
            val item = advertisementInfo[0]
            // Example: one entry with hasVideo 1 gives the video template, one entry with 0 gives
            // a single image, and three entries with 0 first give a three-page pager.
            if ((advertisementInfo.size == 1) && (item.hasVideo == 1)){//单视频
                adView = BannerVideoAdView(activity)
            }else if ((advertisementInfo.size == 1) && (item.hasVideo == 0)){//单图
                adView = BannerImageAdView(activity)
            }else if ((advertisementInfo.size > 1) && (item.hasVideo == 0)){//轮播图
                // Holds one tip per entry in entry order, with a null tip turned into an empty
                // string, so the list always matches the page count.
                var tipList = mutableListOf<String>()
                advertisementInfo.forEach {
                    tipList.add(it.adTip ?: "")
                }
                adView = BannerPagerAdView(activity,advertisementInfo.size,tipList = tipList)
                adView?.setOnItemSelectListener(this)
            }
        }
    }

    /**
     * Notifies the listener only while valid and not yet finished. It drops the listener and calls
     * release() in every case, so later callbacks reach no one.
     */
    private fun failLoad(errorCode:Int,errorMsg:String){
        if (valid && !loadFinished){
            loadFinished = true
            loaderListener?.onAdLoadFail(errorCode,errorMsg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        // A load that started but never finished is reported as failure code 2 before release.
        // Otherwise release() simply runs.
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
        if (loadStarted || !valid){
            return
        }
        loadStarted = true
        // Start is sent before the template check, so a listener with no matching template sees
        // start followed by failure code 8.
        loaderListener?.onAdLoadStart()
        if (adView == null){
            //最终无法组装模板
            failLoad(8,"")
            return
        }else{
            //广告标签
            if(adView !is BannerPagerAdView){
                // The carousel is skipped because its tips were given per page in the constructor.
                // The other templates use only the first tip view.
                if (TextUtils.isEmpty(advertisementInfo[0].adTip)){
                    adView?.adTipView?.get(0)?.visibility = View.GONE
                }else{
                    adView?.adTipView?.get(0)?.text = advertisementInfo[0].adTip
                }
            }

            //关闭按钮
            if (advertisementInfo[0].hideButton == 0){
                adView?.closeButton?.visibility = View.GONE
            }
            adView?.closeButton?.setOnClickListener {
                // The listener is read at click time, so clicks after failLoad or clear reach no
                // one.
                loaderListener?.onAdClose(it)
            }

            //广告内容场景
            val videoList = adView?.adVideoView
            val imageList = adView?.adImageView
            val item = advertisementInfo[0]
            if (adView is BannerVideoAdView){//视频
                OblatixAdResourceLoader.loadVideo(videoList!!,item.adVideoUrl_2,this)
            }else if (adView is BannerImageAdView){//单图
                OblatixAdResourceLoader.loadImage(activity,imageList!![0],item.adImageUrl,0,0,this)
            }else if (adView is BannerPagerAdView){//轮播图
                val size = advertisementInfo.size
                for (index in 0 until size){
                    // Adds one target per entry, in order, with a null view, so each image lands
                    // in the target's resource.
                    resourceTargetList.add(AdResourceTarget(null,advertisementInfo[index].adImageUrl,0,0))
                }
                OblatixAdResourceLoader.loadImage(activity,resourceTargetList,this)
            }
        }
    }

    override fun onResourceLoadFail(errorCode: Int, errorMsg: String) {
        adView?.onAdLoadFail()
        failLoad(errorCode,errorMsg)
    }

    override fun onResourceLoadSuccess(width: Int, height: Int) {
        // Ignores a success that arrives after a failure or after an earlier success.
        if (loadFinished){
            return
        }
        val adContent = adView?.rootView

        // The listener receives the template's adContainer, while the template's rootView is what
        // gets mounted in the host container.
        loaderListener?.onAdLoadSuccess(adView?.adContainer)
        adContainer.removeAllViews()
        if (adContent != null) {
            adContainer.addView(adContent)
        }

        val imageList =  mutableListOf<Drawable?>()
        resourceTargetList.forEach {
            // Each target resource is a Drawable, possibly null. For single image or video
            // templates the list is empty.
            imageList.add(it.resource)
        }

        // Always uses DisplayType.NORMAL, passes the reported size through, and gives one drawable
        // per carousel page in order.
        adView?.onAdLoaded(DisplayType.NORMAL,width,height,imageList)
        loadFinished = true
    }

    override fun stopCountDown() {

    }

    /**
     * 切换轮播组件单项时的回调
     * @param position 当前组件数据下标
     */
    override fun onItemSelect(position: Int) {
        // The page position is forwarded unchanged.
        loaderListener?.onAdItemChecked(position)
    }
}
