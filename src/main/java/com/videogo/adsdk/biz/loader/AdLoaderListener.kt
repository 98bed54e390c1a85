package com.videogo.adsdk.biz.loader

import android.view.View

/**
 * Callbacks from an ad loader. The loaders here call onAdLoadStart once, then report at most one
 * of onAdLoadSuccess or onAdLoadFail, and drop the listener once they fail or are cleared.
 */
interface AdLoaderListener{

    /**
     * 开始加载
     */
    fun onAdLoadStart()

    /**
     * 加载成功
     * @param adView 广告体View
     */
    fun onAdLoadSuccess(adView:View?)

    /**
     * 加载失败
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    fun onAdLoadFail(errorCode:Int,errorMsg:String)

    /**
     * 广告曝光
     */
    fun onAdSdkExpose()

    /**
     * 广告点击
     */
    fun onAdSdkClick()

    /**
     * 激励奖励
     */
    fun onAdSdkReward()

    /**
     * 激励视频播放完成
     */
    fun onAdSdkPlayComplete()

    /**
     * 跳过广告
     */
    fun onAdSkip()

    /**
     * 广告关闭
     *
     * @param view 关闭按钮控件
     */
    fun onAdClose(view: View?)

    /**
     * 广告倒计时结束
     */
    fun onAdCountDownFinish()

    /**
     * 切换轮播单项
     * @param position 当前选中项索引
     */
    fun onAdItemChecked(position:Int)
}
