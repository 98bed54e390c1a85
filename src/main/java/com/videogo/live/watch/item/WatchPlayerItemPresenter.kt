/*
 * Adds watch-specific behaviour to the shared player item presenter. It pushes the battery level
 * to the view after base init, shows a poor-network prompt when the play delay gets too large, and
 * sends some play and voice-talk error codes to the operation callback. isShowDelay gates the
 * prompt, and talkLimitSubscriber holds the timer that later hides it.
 */
package com.videogo.live.watch.item

import com.videogo.live.R
import com.videogo.live.base.item.BasePlayerItemPresenter
import com.videogo.live.watch.operation.WatchPlayerOperationCallBack
import com.videogo.reactnative.RNActivityUtils
import com.videogo.stat.HikStat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class WatchPlayerItemPresenter(
    override val playerDataHolder: WatchItemDataHolder,
    private val itemView: WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>,
    override val operationCallBack: WatchPlayerOperationCallBack
    ) :
    BasePlayerItemPresenter(playerDataHolder,itemView,operationCallBack),
    WatchPlayerItemContract.Presenter {

    /**
     * Pending ten-second hide timer; it is kept so a newer prompt can dispose the old one.
     */
    private var talkLimitSubscriber: Disposable? = null

    /**
     * Once cleared by handlePlayDelay, no further prompt shows until other code sets it back to
     * true.
     */
    var isShowDelay: Boolean = true

    override fun init() {
        super.init()
        // Runs after base init so the battery level reaches the view as well.
        itemView.updateBatteryLevel(playerDataHolder.batteryLevel)
    }

    /**
     * 播放失败帮助
     */
    override fun openPlayFailureHelp(helpType: Int) {
        HikStat.onEvent(19138)
        val params = JSONObject()
        params.put("biz", "DeviceWatch")
        params.put("entry", "HelpInfo")
        RNActivityUtils.startReactNaive(itemView.activity,params)
    }

    /**
     * 处理播放延时，延时过大时提示网络不佳
     * @param time Float 延时时间
     */
    override fun handlePlayDelay(time: Float) {
        // Example: time 1200 with the flag true shows the prompt and clears the flag; a second
        // 1200 then does nothing.
        if (time > 999 && isShowDelay) {
            isShowDelay = false
            itemView.showNetNoGood()
            updateWatchTalkLimitTask()
        }
    }

    /**
     * 播放出错
     * @param retryCount int 重试次数
     * @param errorCode  int 播放错误码
     */
    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        when (errorCode) {
            // 这些错误码直接提示播放失败并通知回调
            245410,245546,
            245416 -> {
                itemView.playFail(itemView.activity.getString(R.string.live_play_fail), -1)
                operationCallBack.onWatchOperating(this)
            }
            else -> {
                // Every other code falls back to the base handling, which also gets the retry
                // count.
                super.handlePlayFail(errorCode,retryCount)
            }
        }
    }

    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) {
        // Base handling always runs first; the callback is added only for the two listed codes.
        super.handleVoiceTalkFailed(errorCode, retryCount)
        when(errorCode){
            560106,560105 -> operationCallBack.onWatchOperating(this)
        }
    }

    // 10秒后隐藏网络不佳提示
    fun updateWatchTalkLimitTask() {
        // Dropping the previous timer means only the latest prompt schedules a hide.
        talkLimitSubscriber?.dispose()
        talkLimitSubscriber = null
        val observable = Observable.timer(10, TimeUnit.SECONDS)
        talkLimitSubscriber = subscribeAsync(observable,
                {itemView.showNetNoGoodDelayHide()}
        )
    }
}
