package com.videogo.adsdk.biz.loader

/**
 * 广告加载器基类
 */
interface OblatixAdLoader {

    /**
     * 加载广告
     */
    fun loadAd()

    /**
     * 终止广告展示，清除资源，回收引用
     */
    fun clear()

    /**
     * 手动关闭广告
     */
    fun closeAd()

    /**
     * 停止倒计时
     */
    fun stopCountDown()

    /**
     * 宿主生命周期事件
     */
    fun hostStart(){

    }
    /**
     * 宿主生命周期事件
     */
    fun hostResume(){

    }
    /**
     * 宿主生命周期事件
     */
    fun hostPause(){

    }
    /**
     * 宿主生命周期事件
     */
    fun hostStop(){

    }
    /**
     * 宿主生命周期事件
     */
    fun hostDestroy(){

    }
}
