package com.videogo.adsdk.callback

import com.videogo.adsdk.biz.detector.AdDetectorListener
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.request.AdRequestListener

/**
 * 广告详细过程回调
 */
abstract class AdSdkDetailCallBack : AdRequestListener, AdLoaderListener,
    AdDetectorListener
