package com.videogo.live.base.item

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.view.MotionEvent
import com.facebook.react.uimanager.ThemedReactContext
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class BasePlayerItemPresenter(
    val playerItemView: PlayerItemContract.ItemView<*>,
    val playerItemDataHolder: PlayerItemDataHolder,
    val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    /**
     * Must be assigned before any getter below is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    var limitDisposable: Disposable? = null

    @get:NotCheck
    final override val realPlayerHelper: RealPlayerHelper
        get() = mRealPlayerHelper

    @get:NotCheck
    final override val realPlayerManager: IRealPlayerManager
        get() = mRealPlayManager

    @get:NotCheck
    final override val playStreamType: Int
        get() = mRealPlayManager.realPlayType

    /**
     * 更新Fec画面的渲染宽高
     */
    @Suppress("UNUSED")
    private fun updateFecTextureViewSize(index: Int, width: Int, height: Int) {
        if (mRealPlayManager.getFECMediaPlayer() == null) {
            return
        }
        mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(index, width, height)
    }

    /**
     * 更新fec配置
     */
    @Suppress("UNUSED")
    private fun updateFecTextureView(index: Int, setBack: Boolean) {
        if (mRealPlayManager.getFECMediaPlayer() == null) {
            return
        }
        if (setBack) {
            // Increment the count when a view is bound and decrement it when one is unbound, so
            // the single-view check in updateFecPosition stays correct.
            playerItemDataHolder.fecViewCount += 1
            mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(
                index,
                playerItemView.getFecSurfaceTexture(index)
            )
            mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(
                index,
                playerItemView.getFecSurfaceTextureWidth(index),
                playerItemView.getFecSurfaceTextureHeight(index)
            )
        } else {
            mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(index, null)
            playerItemDataHolder.fecViewCount -= 1
        }
    }

    /**
     * 更新fec的移动
     */
    @Suppress("UNUSED")
    private fun updateFecPosition(index: Int, ev: MotionEvent) {
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        // A single FEC view gets its own index; with any other count, -1 is passed instead.
        if (playerItemDataHolder.fecViewCount == 1) {
            mRealPlayManager.getFECMediaPlayer()?.onFecTouchMove(index, ev)
        } else {
            mRealPlayManager.getFECMediaPlayer()?.onFecTouchMove(-1, ev)
        }
    }

    /**
     * 更新fec缩放
     */
    @Suppress("UNUSED")
    private fun updateFecScale(index: Int, scale: Float, scaleBack: Float) {
        if (mRealPlayManager.getFECMediaPlayer() == null) {
            return
        }
        // 校正模式 0 用 scale，模式 8 和 9 用 scaleBack
        if (playerItemDataHolder.getLastFecCorrectMode() == 0
        ) {
            mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, scale, 4f)
        } else if (playerItemDataHolder.getLastFecCorrectMode() == 8 ||
            playerItemDataHolder.getLastFecCorrectMode() == 9
        ) {
            mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, scaleBack, 4f)
        }
    }

    /**
     * 更新播放时长限制的保活任务
     */
    @Suppress("UNUSED")
    private fun updatePlayLimitTask(isPlayingStatus: Boolean) {
        // Cancel any earlier timer first, so every call, even one that returns early, leaves at
        // most one pending keep-alive task.
        limitDisposable?.dispose()
        limitDisposable = null
        // 仅对直播播放生效
        if (playerItemDataHolder.playerDataType === PlayerDataType.LAN) {
            return
        }
        if (playerItemDataHolder.playStatus !== PlayStatus.STATUS_PLAY) {
            return
        }
        // Only play types 3 and 5 are kept alive.
        if ((mRealPlayManager.getRealPlayType() != 3 &&
                    mRealPlayManager.getRealPlayType() != 5)
        ) {
            return
        }
        // 只有真正开始保活才执行
        if (!isPlayingStatus) {
            return
        }
        // 判断设备是否免费享有设备视频会话
        if (playerItemDataHolder.deviceAliveTime > 0) {
            return
        }
        // Single-element array so the lambdas below can update a shared counter; it starts at 0 on
        // every call.
        val useTime = LongArray(1)
        val valueable = SystemConfigRepository.getSystemConfig()
            .rxLocal()
            .map {
                if (it.business.keepAliveTimeout != null && it.business.keepAliveTimeout.global != null) {
                    it.business.keepAliveTimeout.global.i
                } else {
                    // Used when the config has no global keep-alive timeout.
                    60
                }
            }
            .flatMap {
                // The timeout is in milliseconds but the counter is in seconds, e.g. a global
                // timeout of 60000 waits 60000 ms and leaves the counter at -60.
                useTime[0] -= (it / 1000)
                Observable.timer(it.toLong(), TimeUnit.MILLISECONDS)
            }
        limitDisposable = subscribeAsync(valueable,
            Consumer {
                if (useTime[0] <= 0) {
                    // The timer fires later, so playback may have stopped while it waited.
                    if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
                        return@Consumer
                    }
                    // Reset the counter from config before sending the command.
                    useTime[0] =
                        SystemConfigRepository.getSystemConfig().business
                            .keepLiveShowRemainingTimeSeconds
                    // Checked again because deviceAliveTime can change while the timer runs.
                    if (playerItemDataHolder.deviceAliveTime > 0) {
                        return@Consumer
                    }
                    mRealPlayManager.sendKeepAliveCmd()
                }
            }
        )
    }

    /**
     * 更新用于更新播放View渲染宽高
     */
    @Suppress("UNUSED")
    private fun updateSurfaceViewSize(width: Int, height: Int) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    /**
     * 更新用于更新播放View
     *
     * @param isEnable 是否使用sf
     */
    @Suppress("UNUSED")
    private fun updateSurfaceView(isEnable: Boolean) {
        if (isEnable) {
            mRealPlayManager.setPlaySurface(playerItemView.getSurfaceHolder())
        } else {
            mRealPlayManager.setPlaySurface(null)
        }
    }

    /**
     * 更新用于更新播放View渲染宽高
     */
    @Suppress("UNUSED")
    private fun updateTextureViewSize(width: Int, height: Int) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    /**
     * 更新用于更新播放View
     *
     * @param isEnable 是否使用sf
     */
    @Suppress("UNUSED")
    private fun updateTextureView(isEnable: Boolean) {
        if (isEnable) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        } else {
            mRealPlayManager.setPlaySurfaceEx(null)
        }
    }

    @NotCheck
    final override fun getFecMediaPlayer(): IFecMediaPlayer? {
        return mRealPlayManager.getFECMediaPlayer()
    }

    @get:NotCheck
    override val image: Bitmap?
        get() {
            // A frame is grabbed only while playing; in any other state this returns null.
            if (playerItemDataHolder.playStatus === PlayStatus.STATUS_PLAY) {
                try {
                    val picture: Bitmap? = mRealPlayManager.getPicture()
                    // Fall back to the texture view's bitmap when the player returns no picture.
                    return picture ?: playerItemView.getTextureBitmap()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return null
        }

    override fun getPlayerDataHolder(): PlayerItemDataHolder {
        return playerItemDataHolder
    }

    override fun getRecordPermissionHint(): String {
        // The context may be a plain Activity or a React Native context; with no current activity
        // the hint is an empty string.
        return playerItemView.getActivity()
            .let {
                if (it is Activity) {
                    it
                } else {
                    (it as? ThemedReactContext)?.currentActivity
                }
            }
            ?.getString(com.videogo.common.R.string.videogoonly_normal_record_permission_hint) ?: ""
    }

    override fun capturePicture() {}

    override fun handleCaptureSucceed(filePath: String) {}

    override fun handleCaptureFailed(errorCode: Int) {}

    override fun captureForCover() {}

    /**
     * 关闭对讲
     */
    override fun closeTalkMicrophone() {
        mRealPlayManager.closeTalkMicrophone("")
    }

    override fun delayBatterySleep(type: OperationType?) {}

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) {
        mRealPlayManager.controlMicroscope(
            playerItemView.activity,
            operationType,
            centerX,
            centerY
        )
    }

    fun getBabyInfo() {}
}
