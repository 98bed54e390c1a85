/*
 * Holds the three drawable resource ids a splash ad view uses for its placeholder, logo and
 * failure image.
 */
package com.videogo.adsdk.biz.loader.config

import androidx.annotation.DrawableRes

class SplashAdLoadConfig(
    @DrawableRes val placeHolder: Int,   // 开屏广告默认底图
    @DrawableRes val logo: Int,  // 开屏广告默认图标
    @DrawableRes val errorDrawable: Int  // 开屏广告加载失败的默认图
)
