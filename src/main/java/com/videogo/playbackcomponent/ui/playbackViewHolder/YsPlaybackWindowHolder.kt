/*
 * Builds the playback control bar by inflating playback_view_holder into this view and redrawing
 * its buttons from the shared state in YsPlaybackPlugin.playbackStaticInfo. In init, the holder
 * routes every button's clicks to its own onClick and then registers itself as a listener on that
 * shared state. statusChange reads playbackStatus and playbackSpeed and hands off to one on...
 * method, which sets each button's visibility, enabled and selected flags. updateCollect then runs
 * last, so its disabling of the collect button overrides any enabling done just before it.
 * shareVisibility and collectVisibility are decided once at construction and reused whenever a
 * cloud playback state shows those buttons.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.videogo.back.R
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.bus.AppBus
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

class YsPlaybackWindowHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : YsPlayCtrlViewHolderBase(context, attrs, defStyleAttr),



    View.OnClickListener {
    /**
     * Applied to share_button only in cloud playback states. It becomes GONE when
     * CloudShareConfig.canShare is 0, when the played data is itself a share, or when
     * AppBus.isYX() is true.
     */
    @JvmField
    var shareVisibility = View.VISIBLE
    /**
     * Applied to collect_button only in cloud playback states. It becomes GONE when the played
     * data is a share or when AppBus.isYX() is true.
     */
    @JvmField
    var collectVisibility = View.VISIBLE

    init {

        // Inflation must come first: before it, the findViewById calls below return null and
        // setOnClickListener would throw a NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.playback_view_holder, this)
        findViewById<ImageButton>(R.id.sound_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.play_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.speed_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.forward_button).setOnClickListener(this)
        findViewById<TextView>(R.id.playback_back_text).setOnClickListener(this)
        findViewById<ImageButton>(R.id.collect_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.share_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fullscreen_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.drapup_button).setOnClickListener(this)
        // The three checks only ever lower a value to GONE and never raise it back, so any one
        // match is enough. For example, with canShare 1, isShare false and isYX() true, both
        // buttons still end up GONE.
        if (CloudShareConfig.canShare == 0 || YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare) {
            shareVisibility = View.GONE
        }
        if (YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare) {
            collectVisibility = View.GONE
        }
        if (AppBus.isYX()) {
            shareVisibility = View.GONE
            collectVisibility = View.GONE
        }

        // Registration happens after both visibility fields are decided, so any state callback
        // that reaches this holder already sees their final values.
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)
    }

    override fun setDeviceName(deviceName: String?) {
        // TextView.setText accepts null and then shows empty text, so a missing device name just
        // clears the label.
        findViewById<TextView>(R.id.playback_back_text).setText(deviceName)
    }

    override fun updateFullScreenStatus() {
        // Exactly one of the two buttons is visible at a time: drapup_button when not in full
        // screen, fullscreen_button when in it.
        if (YsPlaybackPlugin.playbackStaticInfo.hasFullScreen) {
            findViewById<ImageButton>(R.id.drapup_button).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageButton>(R.id.drapup_button).setVisibility(View.VISIBLE)
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.GONE)
        }
    }



    /**
     * Intentionally does nothing for this layout.
     */
    override fun updateTimeListStatus() {
    }

    /**
     * 开始回放失败
     */
    override fun onPlaybackFailed() {
        findViewById<ImageButton>(R.id.play_button).isSelected = false
        // INVISIBLE keeps each button's layout space, so the bar does not reflow when controls are
        // hidden and later shown again.
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        // Only a VISIBLE fullscreen button is hidden, so one that updateFullScreenStatus set to
        // GONE stays GONE rather than becoming INVISIBLE.
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.VISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * onPlaybackSuccess (1倍速)
     */
    override fun onPlaybackSuccess() {
        // Normal-speed playing state: play is shown selected, and sound, forward and speed are all
        // visible and enabled.
        findViewById<ImageButton>(R.id.play_button).isSelected = true
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setEnabled(true)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setEnabled(true)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setEnabled(true)
        // Share and collect appear only for cloud playback, and then follow the visibility fixed
        // in init. Any other playback type removes them with GONE.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.share_button).setVisibility(shareVisibility)
            findViewById<ImageButton>(R.id.share_button).setEnabled(true)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(collectVisibility)
            findViewById<ImageButton>(R.id.collect_button).setEnabled(true)
        } else {
            findViewById<ImageButton>(R.id.share_button).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(View.GONE)
        }
        // This is the mirror of the hide check: only an INVISIBLE fullscreen button is restored,
        // so a GONE one is left alone.
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.INVISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        }
    }

    /**
     * onPlayFast (非1倍速)
     */
    override fun onPlayFast() {
        // Play is selected only while the status is PlaybackStart or PlaybackSuccess. A paused
        // fast playback therefore shows play unselected.
        findViewById<ImageButton>(R.id.play_button).isSelected =
            YsPlaybackPlugin.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackStart || YsPlaybackPlugin.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackSuccess
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.VISIBLE)
        // Above 1x speed, sound and forward are disabled, while speed stays enabled so the rate
        // can be changed back.
        findViewById<ImageButton>(R.id.sound_button).setEnabled(false)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setEnabled(false)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setEnabled(true)
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.share_button).setVisibility(shareVisibility)
            // In cloud playback at fast speed, share and collect keep their configured visibility
            // but are disabled.
            findViewById<ImageButton>(R.id.share_button).setEnabled(false)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(collectVisibility)
            findViewById<ImageButton>(R.id.collect_button).setEnabled(false)
        } else {
            findViewById<ImageButton>(R.id.share_button).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(View.GONE)
            // For example, local playback paused at 4x disables the speed button as well, whereas
            // cloud playback paused at 4x keeps it enabled.
            if (YsPlaybackPlugin.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackPause) {
                findViewById<ImageButton>(R.id.speed_button).setEnabled(false)
            }
        }
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.INVISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        }
    }

    /**
     * onPasswordError (密码错误时)
     */
    override fun onPasswordError() {
        // Produces the same button state as onPlaybackFailed.
        findViewById<ImageButton>(R.id.play_button).isSelected = false
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.VISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.INVISIBLE)
        }
    }

    override fun onDrapUp(up: Boolean) {
        // The selected flag tracks whether the panel is dragged up, letting the button's drawable
        // reflect that state.
        findViewById<ImageButton>(R.id.drapup_button).setSelected(up)
    }

    /**
     * onPlaybackPause（暂停）
     */
    override fun onPlaybackPause() {
        // Play is unselected while sound, forward and speed stay usable. Speed is enabled only for
        // cloud playback, because the else branch below disables it for other types.
        findViewById<ImageButton>(R.id.play_button).isSelected = false
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setEnabled(true)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setEnabled(true)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setEnabled(true)
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.share_button).setVisibility(shareVisibility)
            findViewById<ImageButton>(R.id.share_button).setEnabled(true)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(collectVisibility)
            findViewById<ImageButton>(R.id.collect_button).setEnabled(true)
            findViewById<ImageButton>(R.id.speed_button).setEnabled(true)
        } else {
            findViewById<ImageButton>(R.id.share_button).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.collect_button).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.speed_button).setEnabled(false)
        }
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.INVISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        }
    }

    /**
     * onPlaybackFinish（回放结束）
     *
     */
    override fun onPlaybackFinish() {
        // Hides every control but leaves play's selected flag as it was.
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.INVISIBLE)
        // Resets the speed icon to the 1x image. It stays that way until setPlaybackSpeedEnum runs
        // again, which statusChange does on PlaybackStart.
        findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_1x_select)
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.VISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * onPlaybackStart（播放）
     */
    override fun onPlaybackStart() {
        // While playback is starting, forward and speed are disabled, and share and collect are
        // INVISIBLE even in cloud playback. The next PlaybackSuccess or PlaybackPause state
        // restores them.
        findViewById<ImageButton>(R.id.play_button).isSelected = true
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setEnabled(true)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setEnabled(false)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setEnabled(false)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.INVISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        }
    }

    /**
     * onPlaybackStop(回放被打断（变为不播放状态）)
     */
    override fun onPlaybackStop() {
        // Same layout as onPlaybackStart, except play is unselected to show that nothing is
        // playing.
        findViewById<ImageButton>(R.id.play_button).isSelected = false
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setEnabled(true)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setEnabled(false)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setEnabled(false)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.INVISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.VISIBLE)
        }
    }

    /**
     * onPlaybackCommonException（结束、提示、密码状态）
     */
    override fun onPlaybackCommonException() {
        // Shared by the Finish, Tips and Password statuses. It hides the same buttons as
        // onPlaybackFailed but does not touch play's selected flag.
        findViewById<ImageButton>(R.id.play_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.sound_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.forward_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.speed_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.share_button).setVisibility(View.INVISIBLE)
        findViewById<ImageButton>(R.id.collect_button).setVisibility(View.INVISIBLE)
        if (findViewById<ImageButton>(R.id.fullscreen_button).visibility == View.VISIBLE) {
            findViewById<ImageButton>(R.id.fullscreen_button).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * ////////////////////////////// -----------------按钮点击事件------------------ //////////////////////////////
     */
    override fun onClick(v: View?) {
        // mListener comes from the base class and receives the click first. When it is null, only
        // the statistics event below is sent.
        mListener?.onClick(v)

        // 上报点击统计
        when (v?.id) {
            // Each matched view id sends its own fixed event number to HikStat.onEvent. Views with
            // no matching id send no event.
            R.id.collect_button -> HikStat.onEvent(13214)
            R.id.share_button -> HikStat.onEvent(13215)
            R.id.sound_button -> HikStat.onEvent(13216)
            R.id.play_button -> HikStat.onEvent(13217)
            R.id.forward_button -> HikStat.onEvent(13218)
            R.id.speed_button -> HikStat.onEvent(13219)
            R.id.quality_button -> HikStat.onEvent(13340)
            R.id.playback_back_text -> HikStat.onEvent(13155)
        }
    }

    /**
     * 云回放且 videoType 为 1 时禁用收藏按钮
     */
    override fun updateCollect() {
        // Only disables, never re-enables. Re-enabling comes from the next state method. A collect
        // button already GONE by configuration or playback type is skipped. For example, cloud
        // playback with videoType 1 at PlaybackSuccess: onPlaybackSuccess enables collect, then
        // this disables it.
        if (findViewById<ImageButton>(R.id.collect_button).visibility != View.GONE
            && YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK
            && YsPlaybackPlugin.playbackStaticInfo.videoType == 1) {
            findViewById<ImageButton>(R.id.collect_button).setEnabled(false)
        }
    }

    /**
     * 设置播放倍速图
     */
    override fun setPlaybackSpeedEnum() {
        // Each listed rate swaps in its matching speed image, with PLAY_RATE_0 mapped to the 1x
        // image. Any other value keeps the current background.
        when (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed) {
            PlaybackSpeedEnum.PLAY_RATE_0 -> findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_1x_select)
            PlaybackSpeedEnum.PLAY_RATE_4 -> findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_4x_select)
            PlaybackSpeedEnum.PLAY_RATE_8 -> findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_8x_select)
            PlaybackSpeedEnum.PLAY_RATE_16 -> findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_16x_select)
            PlaybackSpeedEnum.PLAY_RATE_32 -> findViewById<ImageButton>(R.id.speed_button).setBackgroundResource(R.drawable.playback_speed_32x_select)
            else -> {}
        }
    }

    /**
     * 设置声音的图标为打开或关闭
     */
    override fun setSoundButton() {
        // Picks the sound-on or sound-off drawable from the shared soundOpen flag.
        if (YsPlaybackPlugin.playbackStaticInfo.soundOpen) {
            findViewById<ImageButton>(R.id.sound_button).setBackgroundResource(R.drawable.sound_btn_selector)
        } else if (!YsPlaybackPlugin.playbackStaticInfo.soundOpen) {
            findViewById<ImageButton>(R.id.sound_button).setBackgroundResource(R.drawable.unsound_btn_select)
        }
    }

    /**
     * 根据回放的状态渲染画面
     */
    override fun statusChange() {
        // The status is read once, so a change that arrives during dispatch does not switch
        // branches halfway through.
        val status = YsPlaybackPlugin.playbackStaticInfo.playbackStatus
        when (status) {
            // Only this branch refreshes the sound and speed icons, so they match the shared state
            // each time playback starts.
            PlaybackStatus.PlaybackStart -> {
                //回放开始
                onPlaybackStart()
                setSoundButton()
                setPlaybackSpeedEnum()
            }

            PlaybackStatus.PlaybackFailed -> {
                //回放失败
                onPlaybackFailed()
            }

            PlaybackStatus.PlaybackSuccess -> {
                // PLAY_RATE_0 is treated as normal speed. Any other rate goes to onPlayFast, which
                // itself handles the paused case by checking playbackStatus. For example,
                // PlaybackPause at PLAY_RATE_8 leads to onPlayFast with play unselected.
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackSuccess()
                } else {
                    onPlayFast()
                }
            }

            PlaybackStatus.PlaybackPause -> {
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackPause()
                } else {
                    onPlayFast()
                }
            }

            PlaybackStatus.PlaybackStop -> onPlaybackStop()
            // These three statuses share one hidden layout. Any status not listed leaves the
            // buttons unchanged.
            PlaybackStatus.PlaybackFinish, PlaybackStatus.PlaybackTips, PlaybackStatus.PlaybackPassword -> onPlaybackCommonException()
            else -> {}
        }
        // Runs after every branch, including the empty else, so the videoType rule for collect
        // always gets the final say.
        updateCollect()
    }

}
