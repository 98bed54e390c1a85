/*
 * Routes each PlaybackViewModelInterface callback to an open hook that does nothing, so a subclass
 * overrides only the updates its controls show. Taps, seeks, replay and close go the other way,
 * through the optional mListener set by setPlaybackViewListener.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackViewModelInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo

/**
 * The controls laid over the play window (portrait window, landscape bar, detection window). The
 * playback state in PlaybackStaticInfo reaches each through the view-model callbacks, which hand
 * on to the updates below; a holder overrides those it shows.
 */
abstract class YsPlayCtrlViewHolderBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlaybackViewModelInterface {

    /** What the play window holder hears from the controls. */
    interface PlaybackViewInterface {
        fun onClick(v: View?)

        fun onSeekEnd(time: Long)

        fun onSeekProgress(time: Long)

        fun onReplay()

        fun onClose()
    }

    /**
     * Stays null until setPlaybackViewListener is called, and can be set back to null.
     */
    var mListener: PlaybackViewInterface? = null

    fun setPlaybackViewListener(listener: PlaybackViewInterface?) {
        mListener = listener
    }

    /**
     * Each callback maps to one hook of a different name, for example onRecordChange to
     * updateTimeListStatus and onHasFullScreen to updateFullScreenStatus. A subclass overrides the
     * hook, not the callback.
     */
    override fun onStatusChange() {
        statusChange()
    }

    override fun onRecordChange() {
        updateTimeListStatus()
    }

    override fun onSoundChange() {
        setSoundButton()
    }

    override fun onOsdUpdate() {
        updateOsdTime()
    }

    override fun onSpeedChange() {
        setPlaybackSpeedEnum()
    }

    override fun onHasFullScreen() {
        updateFullScreenStatus()
    }

    override fun onSupportBackUp() {
        supportBackup()
    }

    /**
     * Only widens the inherited protected method to public, so the owner can pass rotation on to
     * the holder. The behaviour stays the superclass's.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    open fun statusChange() {}

    open fun updateTimeListStatus() {}

    open fun setSoundButton() {}

    open fun updateOsdTime() {}

    /**
     * From here on, no hook is reached from a view-model callback in this class. Each must be
     * called directly and does nothing unless overridden.
     */
    open fun updateOsdTimeStop(time: Long) {}

    open fun setPlaybackSpeedEnum() {}

    open fun updateFullScreenStatus() {}

    open fun supportBackup() {}

    open fun updateCollect() {}

    open fun updatePlayDataInfo(playDataInfo: IPlayDataInfo, playbackType: PlaybackType) {}

    open fun setDeviceName(deviceName: String?) {}

    open fun setFecMode(correctMode: Int) {}

    open fun setFecViewShow(show: Boolean) {}

    open fun setQualityButton(qualityEnum: PlaybackQualityEnum) {}

    open fun onDrapUp(up: Boolean) {}

    open fun onPasswordError() {}

    open fun onPlayFast() {}

    open fun onPlaybackCommonException() {}

    open fun onPlaybackFailed() {}

    open fun onPlaybackFinish() {}

    open fun onPlaybackPause() {}

    open fun onPlaybackStart() {}

    open fun onPlaybackStop() {}

    open fun onPlaybackSuccess() {}

    open fun onRecordStop() {}

    open fun onRecordSuccess() {}
}
