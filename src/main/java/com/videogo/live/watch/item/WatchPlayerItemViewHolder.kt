/*
 * Binds a live-view player's widgets from the activity's layout and turns player events into
 * visibility and status changes on those widgets. The constructor binds the views first, then
 * registers itself as the TextureView's surface listener and as the status view's click listener.
 * Surface lifecycle events and status-view clicks are passed on to the
 * WatchPlayerItemViewListener, which is set later with setPlayerItemViewListener. Whether the
 * operation bar shows after a stop or a weak-network event depends on the talk-support flag read
 * from LocalInfo at that moment. Many interface methods here have empty bodies and do nothing.
 */
package com.videogo.live.watch.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.widget.PlayItemStatusView
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.widget.ratioview.RatioRelativeLayout

import org.json.JSONException

/**
 * 实况播放器展示相关
 */
class WatchPlayerItemViewHolder(val mActivity: Activity) : WatchItemViewHolder, TextureView.SurfaceTextureListener,
        PlayItemStatusView.OnStatusClickListener {

    /**
     * Exposed to callers through rootView.
     */
    @BindView(R.id.content_view)
    lateinit var contentView: RatioRelativeLayout // 根布局

    /**
     * The video renders into this view, and playerTextureBitmap takes its frames from it.
     */
    @BindView(R.id.textureView)
    lateinit var textureView: TextureView

    /**
     * Shows elapsed recording time as mm:ss. It is hidden by init() and whenever recording is
     * reported off.
     */
    @BindView(R.id.recordStatus)
    lateinit var recordStatus: TextView

    @BindView(R.id.battery_level)
    lateinit var batteryLevel: ImageView

    /**
     * Made visible on success, failure, loading, talk on and talk failure, and hidden only while
     * talk is loading.
     */
    @BindView(R.id.ll_switch)
    lateinit var ll_switch: LinearLayout    // 操作和文言提示

    @BindView(R.id.ll_hint) // 底部文字提示
    lateinit var ll_hint: LinearLayout

    /**
     * Shown only in the talk-supported branches of playStop and showNetNoGood, and hidden
     * everywhere else it is touched.
     */
    @BindView(R.id.ll_switch_root)  // 操作栏
    lateinit var ll_switch_root: LinearLayout

    /**
     * Its state is switched by numeric status types, and its clicks come back through the
     * OnStatusClickListener methods below.
     */
    @BindView(R.id.play_status)
    lateinit var playStatusView: PlayItemStatusView // 半透明加载 背景或错误信息获取帮助

    /**
     * Null until setPlayerItemViewListener runs, so surface and click events that arrive earlier
     * are dropped by the safe calls.
     */
    var watchPlayerItemViewListener: WatchPlayerItemViewListener? = null
    /**
     * watchPlayerIsSupportTalk is read on every call, so a change to it takes effect at the next
     * stop or weak-network event.
     */
    val mLocalInfo = LocalInfo.getInstance()

    init {
        // Must run before the next two lines because they touch lateinit fields. The views are
        // looked up in the activity's content, so its layout must contain every bound id.
        ButterKnife.bind(this, mActivity)
        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    override fun init() {
        // Only the recording label is reset here, and every other view keeps its current state.
        recordStatus.visibility = View.GONE
    }

    override val playSurfaceView: SurfaceView?
        get() = null

    override val playerTextureView: TextureView?
        get() = textureView

    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap

    override val fecView: Array<TextureView>
        get() = arrayOf()

    override fun getBabayAvatarPath(avatarPath: String) {
        playStatusView.setBabayAvatarPath(avatarPath)
    }

    override fun updateScale(scale: Float) {
    }

    override val rootView: View
        get() = contentView

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
    }

    override fun showPlayDebugInfo(info: String) {
    }

    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            // Example: 125400 ms gives 125 s, which formats as "02:05". Minutes are not wrapped at
            // 60, so 3725 s gives "62:05".
            val recordTimeS = recordTime / 1000
            val minutePart = (recordTimeS / 60).toInt()
            val secondPart = (recordTimeS % 60).toInt()
            val timeStr = String.format("%02d:%02d", minutePart, secondPart)
            recordStatus.text = timeStr
            recordStatus.visibility = View.VISIBLE
        } else {
            recordStatus.visibility = View.GONE
        }
    }

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
    }

    /**
     * 更新对讲状态
     *
     * @param on
     */
    override fun updateTalkStatus(on: Boolean) {
        // Only the on case changes anything, and an off call leaves the views as they are.
        if (on) {
            ll_switch.visibility = View.VISIBLE
            playStatusView.setStatusType(14)
        }
    }

    override fun updatePtzAngle(
        show: Boolean,
        infinityMode: Boolean,
        horizontal: Boolean,
        start: Int,
        end: Int,
        current: Int
    ) {
    }

    override fun updateLimitLayout(
        show: Boolean,
        countDown: Int,
        total: Int,
        experience: Boolean
    ) {
    }

    /**
     * 设备下线处理
     *
     * @param offlineTime 下线时间
     */
    override fun deviceOffline(
        simple: Boolean,
        openNotice: Boolean,
        offlineTime: String
    ) {
        var offlineTime = offlineTime
        try {
            // Expects a date of three dash-separated fields, a space, then a time whose first five
            // characters are kept, so "08:30:15" becomes "08:30". Each date field is followed by
            // its localized unit string.
            if (!TextUtils.isEmpty(offlineTime)) {
                val times = offlineTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val yYearMouthDay = times[0]
                val yArray = yYearMouthDay.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val onlyMinuteTime = times[1].substring(0, 5)
                offlineTime = (yArray[0] + mActivity.getString(R.string.live_year)
                        + yArray[1] + mActivity.getString(R.string.month)
                        + yArray[2] + mActivity.getString(R.string.day) + onlyMinuteTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        playStatusView.setOfflineTime(
            simple,
            false,
            mActivity.getString(R.string.live_offline_time) + offlineTime
        )
        playStatusView.setStatusType(7)
        // The bar and hint are hidden so the offline status stands alone.
        ll_switch_root.visibility = View.GONE    // 操作栏
        ll_hint.visibility = View.GONE
    }

    override fun deviceSleep(simple: Boolean) {
    }

    /**
     * 更新悬浮的名称
     *
     * @param name 悬浮窗名称
     */
    override fun updateFloatName(name: String) {
    }

    override fun deviceStandby(batteryStatus: Int) {
    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {
    }

    /**
     * 电量
     */
    override fun updateBatteryLevel(level: Int) {
        // -1 hides the icon. Other values pick one of ten icons in steps of ten: 35 gives s_4,
        // anything below 10 (including other negatives) gives s_1, and 90 or more gives s_10.
        // These branches set only the image, not the visibility.
        if (level == -1) {
            this.batteryLevel.visibility = View.GONE
        } else if (level < 10) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_1)
        } else if (level < 20) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_2)
        } else if (level < 30) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_3)
        } else if (level < 40) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_4)
        } else if (level < 50) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_5)
        } else if (level < 60) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_6)
        } else if (level < 70) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_7)
        } else if (level < 80) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_8)
        } else if (level < 90) {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_9)
        } else {
            this.batteryLevel.setImageResource(R.drawable.live_battery_s_10)
        }
    }

    override fun updateBatterOperationCountDown(
        operationType: OperationType?,
        countDown: Int
    ) {
    }

    override fun playStop() {
    }

    override fun playStop(isAuto: Boolean) {
        // Both branches set the same two status types in the same order, and only the operation
        // bar differs.
        if (mLocalInfo.watchPlayerIsSupportTalk) {
            playStatusView.setStatusType(3)
            playStatusView.setStatusType(15)
            ll_switch_root.visibility = View.VISIBLE    // 操作栏

            ll_hint.visibility = View.GONE
        } else {
            playStatusView.setStatusType(3)
            playStatusView.setStatusType(15)
            ll_switch_root.visibility = View.GONE    // 操作栏
            ll_hint.visibility = View.GONE
        }
    }

    override fun onPlayClick() {
        watchPlayerItemViewListener?.onPlayClick()
    }

    /**
     * Talk retry goes to onTalkClick, while play retry and the play click both go to onPlayClick.
     */
    override fun onRetryClick_Talk() {
        // 对讲重试
        watchPlayerItemViewListener?.onTalkClick()
    }

    override fun onRetryClick() {
        // 播放重试
        watchPlayerItemViewListener?.onPlayClick()
    }

    override fun onPlayCountLimitClick(retry: Boolean) {
    }

    override fun onPrivacyClick() {
    }

    override fun onLimitContinueClick() {
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
    }

    override fun onWakeUpClick() {
    }

    override fun onOfflineNoticeClick() {
    }

    override fun onDecryptClick() {
        watchPlayerItemViewListener?.onDecryptClick()
    }

    override fun setPlayCover(bitmap: Bitmap?) {
    }

    /**
     * 播放成功
     */
    override fun playSuccess() {
        ll_switch.visibility = View.VISIBLE
        // Success leaves the operation bar and hint as they are.
        playStatusView.setStatusType(2)
    }

    /**
     * 隐藏操作栏和底部提示
     */
    override fun showNetNoGoodDelayHide() {
        ll_switch_root.visibility = View.GONE    // 操作栏
        ll_hint.visibility = View.GONE
    }

    override fun playFail(
        reason: String?,
        helpType: Int
    ) {
        ll_switch.visibility = View.VISIBLE
        playStatusView.setStatusType(5)
        // A null reason is shown as an empty string.
        playStatusView.setPlayFailInfo(reason ?: "", -1, true)
    }

    override fun showLoadingPercent(percent: Int) {
        // Shows the switch row and puts the status view into loading with a fixed text.
        ll_switch.visibility = View.VISIBLE
        playStatusView.setStatusType(1)

        playStatusView.setLoadingText("视频加载中...")
        playStatusView.setLoadingPercent()
    }

    /**
     * TextureView SurfaceTextureListener
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Surface size changes are passed on as width and height only.
        if (watchPlayerItemViewListener != null) {
            watchPlayerItemViewListener!!.textureSizeChanged(width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Availability and destruction reach the listener as a single flag, true here and false on
        // destroy.
        watchPlayerItemViewListener?.textureUpdate(true)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        watchPlayerItemViewListener?.textureUpdate(false)
        // Returning true tells TextureView to release the SurfaceTexture itself, so nothing may
        // render into it after this.
        return true
    }

    override fun changeFecView(correctMode: Int) {
    }

    override fun setPlayerItemViewListener(listener: WatchPlayerItemViewListener) {
        this.watchPlayerItemViewListener = listener
    }

    override fun playEncrypt() {
        playStatusView.setStatusType(4);
    }

    override fun playPrivacy(operable: Boolean) {
    }

    @Throws(JSONException::class)
    override fun onFailureHelpClick(helpType: Int) {
        watchPlayerItemViewListener?.onFailureHelpClick(helpType)
    }

    override fun release() {
    }

    override fun showNetNoGood() {
        // Bar and hint are shown or hidden together, depending on talk support.
        if (mLocalInfo.watchPlayerIsSupportTalk) {
            ll_switch_root.visibility = View.VISIBLE    // 操作栏
            ll_hint.visibility = View.VISIBLE
        } else {
            ll_switch_root.visibility = View.GONE    // 操作栏
            ll_hint.visibility = View.GONE
        }
    }

    override fun showTalkFailPercent() {
        ll_switch.visibility = View.VISIBLE
        LogUtil.d("WatchPlayerItemViewHolder","对讲失败")
        // Only the switch row and status type change, and the hint keeps its visibility.
        playStatusView.setStatusType(13)
    }

    override fun showTalkLoadingPercent() {
        // Unlike showLoadingPercent, this hides the switch row and hint while voice loads.
        ll_switch.visibility = View.GONE

        ll_hint.visibility = View.GONE

        playStatusView.setStatusType(1)
        playStatusView.setLoadingText("语音加载中...")
        playStatusView.setLoadingPercent()
    }
}
