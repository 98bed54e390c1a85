/*
 * Holds playback state for one cloud space file and notifies CloudSpacePlayViewModeInterface
 * listeners when status, sound or OSD time change. Each setter ignores an assignment equal to the
 * current value. Listeners that join through addVMListener get status, sound and OSD callbacks at
 * once, so they start from the current state.
 */
package com.videogo.playbackcomponent.data.cloudSpace

import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpacePlayViewModeInterface
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger

class CloudSpacePlayStaticInfo (val cloudSpaceFile: CloudSpaceFile) {
    /**
     * Callbacks run in the order listeners were added, and nothing in this class removes them.
     */
    var vmListener = ArrayList<CloudSpacePlayViewModeInterface>()
    /**
     * IPlayDataInfo 对象
     */
    var playDataInfo: IPlayDataInfo? = null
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

    init {
        // With an empty devId the device lookup is skipped and playDataInfo stays null, so readers
        // must handle null.
        if (cloudSpaceFile.devId.isNotEmpty()){
            playDataInfo = PlayDeviceManger.INSTANCE.getLocalPlayDataInfo(cloudSpaceFile.devId, cloudSpaceFile.channelNo)
        }
    }

    private fun onOsdChange() {
        for (cspvmi in vmListener) {
            cspvmi!!.onOsdUpdate()
        }
    }

    private fun onStatusChange() {
        for (cspvmi in vmListener) {
            cspvmi!!.onStatusChange()
        }
    }

    private fun onSoundChange() {
        for (cspvmi in vmListener) {
            cspvmi!!.onSoundChange()
        }
    }

    fun addVMListener(listener: CloudSpacePlayViewModeInterface) {
        vmListener.add(listener)
        listener.onStatusChange()
        listener.onSoundChange()
        listener.onOsdUpdate()
    }
}
