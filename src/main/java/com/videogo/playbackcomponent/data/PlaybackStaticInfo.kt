/*
 * Keeps the playback state shared by one IPlayDataInfo's views and forwards changes to every
 * registered PlaybackViewModelInterface. Most notifying setters store the value and call back only
 * when it really differs, so assigning the same value again is silent. Listeners join through
 * addVMListener, which replays the current state to them at once, and clear() detaches them all
 * before resetting the playback type.
 */
package com.videogo.playbackcomponent.data

import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum

class PlaybackStaticInfo(playDataInfo: IPlayDataInfo) {
    /**
     * IPlayDataInfo 对象
     */
    var playDataInfo: IPlayDataInfo = playDataInfo
    /**
     * 播放类型
     */
    var playbackType: PlaybackType = PlaybackType.NONE_PLAYBACK
        set(value) {
            // playbackType shares onRecordChange with hasLocalFile and hasCloudFile, so a listener
            // cannot tell which of the three changed.
            if (field != value) {
                field = value
                onRecordChange()
            }
        }
    /**
     * 播放状态
     */
    var playbackStatus = PlaybackStatus.PlaybackStop
        set(value) {
            if (field != value) {
                field = value
                onStatusChange()
            }
        }
    /**
     * 播放速率
     */
    var playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        set(value) {
            if (field != value) {
                field = value
                // realSpeed follows every playbackSpeed change, and listeners then get a status
                // callback followed by a speed callback.
                realSpeed = value
                onStatusChange()
                onSpeedChange()
            }
        }
    /**
     * Writing realSpeed directly lets it differ from playbackSpeed, and its setter notifies no
     * one.
     */
    var realSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        set(value) {
            if (field != value) {
                field = value
            }
        }
    var soundOpen: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                onSoundChange()
            }
        }
    var osdTime: Long = 0
        set(value) {
            if (field != value) {
                field = value
                onOsdChange()
            }
        }
    var videoType: Int = 1
        set(value) {
            if (field != value) {
                field = value
                // onVideoTypeChange calls each listener's onStatusChange, so a video type change
                // looks like a status change to them.
                onVideoTypeChange()
            }
        }
    var hasFullScreen: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                onHasFullScreen()
            }
        }
    var hasLocalFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onRecordChange()
            }
        }
    var hasCloudFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onRecordChange()
            }
        }
    /**
     * 是否激活备份
     */
    var activatedBackup = true

    var draging = false
        set(value) {
            if (field != value) {
                field = value
                // Starting or ending a drag is reported to listeners as a status change.
                onStatusChange()
            }
        }

    var supportBackup: Boolean = false
        set(value) {
            // There is no equality check here, so every assignment, even of the same value, calls
            // onSupportBackUp on all listeners.
            field = value
            onSupportBackUp()
        }
    /**
     * These fields and activatedBackup have no custom setter, so updating them notifies no
     * listener.
     */
    var isCloudFilter = false
    var isLocalFilter = false
    var activatedLinkto: ActivityLinkInfo? = null

    /**
     * The notification helpers below walk this list in registration order.
     */
    var vmListener = ArrayList<PlaybackViewModelInterface>()

    private fun onOsdChange() {
        for (pvmi in vmListener) {
            pvmi.onOsdUpdate()
        }
    }

    private fun onVideoTypeChange() {
        for (pvmi in vmListener) {
            pvmi.onStatusChange()
        }
    }

    private fun onRecordChange() {
        for (pvmi in vmListener) {
            pvmi.onRecordChange()
        }
    }

    private fun onStatusChange() {
        for (pvmi in vmListener) {
            pvmi.onStatusChange()
        }
    }

    private fun onSoundChange() {
        for (pvmi in vmListener) {
            pvmi.onSoundChange()
        }
    }

    private fun onSpeedChange() {
        for (pvmi in vmListener) {
            pvmi.onSpeedChange()
        }
    }

    private fun onSupportBackUp() {
        for (pvmi in vmListener) {
            pvmi.onSupportBackUp()
        }
    }

    private fun onHasFullScreen() {
        for (pvmi in vmListener) {
            pvmi.onHasFullScreen()
        }
    }

    fun addVMListener(listener: PlaybackViewModelInterface) {
        vmListener.add(listener)
        // The replay leaves out onSupportBackUp, so a new listener learns about supportBackup only
        // at its next assignment.
        listener.onStatusChange()
        listener.onRecordChange()
        listener.onSoundChange()
        listener.onOsdUpdate()
        listener.onSpeedChange()
        listener.onHasFullScreen()
    }

    fun clear() {
        // Listeners are removed first, so resetting playbackType to NONE_PLAYBACK notifies nobody.
        vmListener.clear()
        playbackType = PlaybackType.NONE_PLAYBACK
    }

}
