/*
 * Drives one DVR player item: it turns playback outcomes from the base presenter into a play-time
 * limit timer, loads the camera cover while not playing, and applies quality changes. Successful
 * playback starts the limit timer, while failure or stop cancels it. dvrLimitSubscriber holds the
 * single pending timer between these calls. The cover comes from the capture cache first,
 * otherwise it is loaded asynchronously and shown only if playback has not begun meanwhile.
 */
package com.videogo.live.dvr.item

import android.graphics.Bitmap

import com.videogo.cameralist.CameraImageLoader
import com.videogo.cameralist.CaptureImageCache
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.live.base.interceptor.PlayVideoCheck
import com.videogo.live.base.item.BasePlayerItemPresenter
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.dvr.operation.DvrPlayerOperationCallBack

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DvrPlayerItemPresenter constructor(
        playerDataHolder: DvrItemDataHolder,
        itemView: DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>,
        operationCallBack: DvrPlayerOperationCallBack
) : BasePlayerItemPresenter( playerDataHolder,itemView,operationCallBack), DvrPlayerItemContract.Presenter {
    override val playerDataHolder: DvrItemDataHolder = playerDataHolder

    val itemView: DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter> = itemView

    override val operationCallBack: DvrPlayerOperationCallBack = operationCallBack

    /**
     * The one pending play-limit timer, which every updatePlayLimitTask call replaces or clears.
     */
    private var dvrLimitSubscriber: Disposable? = null

    @PlayVideoCheck
    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        super.handlePlayFail(errorCode, retryCount)
        updatePlayLimitTask(false)
    }

    @PlayVideoCheck
    override fun handlePlayStopped() {
        super.handlePlayStopped()
        updatePlayLimitTask(false)
    }

    @PlayVideoCheck
    override fun handlePlaySuccess() {
        super.handlePlaySuccess()
        updatePlayLimitTask(true)
    }

    @PlayVideoCheck
    override fun handlePlayDelay(time: Float) {

    }

    @PlayVideoCheck
    override fun loadCameraCover() {
        if (!playerDataHolder.isValid()) {
            return
        }
        // No cover is loaded while playing, under privacy, or in fish-eye or horizontal panoramic
        // modes.
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY
                && !playerDataHolder.isOnPrivacy && !playerDataHolder.supportFishEyeMode()
                && !playerDataHolder.supportHorizontalPanoramic()) {
            try {
                // A cached cover wins and ends the method; an exception from the cache is only
                // printed, and the method falls through to the load below.
                CaptureImageCache.getCoverCache(playerDataHolder.cameraInfo)?.let {
                    itemView.updateCover(it)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // defer makes loadCameraCoverSync run when subscribed rather than when the observable
            // is built; a null cameraInfo completes without emitting a bitmap.
            val observable = Observable.defer {
                if (playerDataHolder.cameraInfo == null) {
                    Observable.empty<Bitmap>()
                } else {
                    Observable
                            .just(CameraImageLoader
                                    .loadCameraCoverSync(playerDataHolder.cameraInfo))
                }
            }
            subscribeAsync(observable, {
                // Status is checked again because playback may have started while the cover
                // loaded, and a late cover must not replace live video; the error branch likewise
                // clears the cover only in these states.
                if (playerDataHolder.playStatus == PlayStatus.STATUS_START || playerDataHolder.playStatus == PlayStatus.STATUS_INIT) {
                    itemView.updateCover(it)
                }
            }, {
                if (playerDataHolder.playStatus == PlayStatus.STATUS_START || playerDataHolder.playStatus == PlayStatus.STATUS_INIT) {
                    itemView.updateCover(null)
                }
            })
        }
    }

    @PlayVideoCheck
    override fun onPageScrollEnd() {
        itemView.onPageScrollEnd()
    }

    @PlayVideoCheck
    override fun setVideoQuality(high: Boolean) {
        // Setting the same mode does nothing; a new mode while not playing is only stored for the
        // next play.
        if (playerDataHolder.videoQualityMode != high) {
            playerDataHolder.videoQualityMode = high
            if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                restartPlay()
            }
        }
    }

    @PlayVideoCheck
    override fun stopAllOperation() {
        for (info in playerDataHolder.getOperationInfoList()) {
            // Talk is left running; a null entry in the list throws here because of !!.
            if (info!!.operationType != OperationType.TALK) {
                stopOperation(info.operationType)
            }
        }
    }

    /**
     * dvr播放时长
     * @param on true 视频播放成功，启动，false视频播放失败，停止，流量停止
     */
    @PlayVideoCheck
    override fun updatePlayLimitTask(on: Boolean) {
        // Disposing first means a false call simply cancels, and repeated true calls never leave
        // two timers running.
        dvrLimitSubscriber?.dispose()
        dvrLimitSubscriber = null
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        // only the two DVR play types are limited
        if ((realPlayerManager.realPlayType != 3)
                && realPlayerManager.realPlayType != 5) {
            return
        }

        //如果未开启dvr限制则直接返回
        if (on) {
            // The one-element array lets the subscriber read the limit value that is set inside
            // flatMap.
            var ls = LongArray(1)
            var observable = SystemConfigRepository.getSystemConfig().rxLocal()
                    .map { it!!.streamStopTimeMs }
                    .flatMap {
                        // A zero or negative limit emits nothing, so no limit applies; a value of
                        // 300 stores 300 in ls[0] and starts a 300-second timer.
                        if (it > 0) {
                            val millis = it.toLong()
                            ls[0] = millis
                            Observable.timer(millis, TimeUnit.SECONDS)
                        } else {
                            Observable.empty<Long>()
                        }
                    }
            dvrLimitSubscriber = subscribeAsync(observable,
                    {
                        // Checked again when the timer fires so that a stopped item is not
                        // reported; onPlayLimit receives the stored value, such as 300.
                        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                            operationCallBack.onPlayLimit(this, ls[0] )
                        }
                    }
            )
        }
    }
}
