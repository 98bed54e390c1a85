/*
 * Does the login-time setup that LivePlayComponent requests. One chain fetches gray configuration
 * remotely and applies the P2P connection limit. The other clears the user memory cache and opens
 * a per-user MMKV store. Both chains are started through the rxAsync extension.
 */
package com.videogo.live.app

import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.live.base.ext.rxAsync
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.player.StreamClientManager
import com.videogo.util.LocalInfo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable

class LivePlayPresenter : LivePlayContract.Presenter {

    companion object {
        const val TAG = "LivePlayPresenterTag"
    }

    /**
     * 请求灰度配置
     */
    override fun initGrayConfigInfo() {
        // Of the four keys requested, only the P2P entry is acted on below.
        GrayConfigRepository.getGrayConfig(
            GrayConfigType.P2P_MAX_CONNECT_COUNT,
            GrayConfigType.TELEPHONE_ALARM_RN,
            GrayConfigType.CLOUD_STORAGE_RN,
            GrayConfigType.PLAY_OVER_LIMIT_CONFIG
        )
            .rxRemote()
            .doOnNext {
                it.forEach { config ->
                    //p2p连接数灰度配置
                    if (config.key == GrayConfigType.P2P_MAX_CONNECT_COUNT.key) {
                        val switchStatusInt = config.switchStatusInt
                        // A value of 3 sets the stream client's limit to 3, while 0 or a negative
                        // value leaves the current limit unchanged.
                        if (switchStatusInt > 0) {
                            StreamClientManager.getInstance().setP2pMaxConnectCount(switchStatusInt)
                        }
                    }
                }
            }.rxAsync()
    }

    /**
     * 初始化用户数据存储
     */
    override fun initUserData() {
        // defer runs this body at subscription time, so the user ID is read when the chain starts.
        Observable.defer {
            LiveDataInstance.userMemoryCache.clear()
            val accountId = LocalInfo.getInstance().userID
            // The store ID keeps the first five characters of the user ID. A null ID becomes the
            // text "null" in the template, giving "live_play_null".
            val userId = accountId?.take(5)
            LiveDataInstance.userPersistStorage = MMKV.mmkvWithID("${LiveDataInstance.MODULE_NAME}_$userId")
            Observable.empty<Boolean>()
        }.rxAsync()
    }
}
