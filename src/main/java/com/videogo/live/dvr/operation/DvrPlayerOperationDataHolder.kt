/*
 * Holds the ordered cameras a DVR multi-window player shows and its window layout. The constructor
 * takes cameras from an NVR's share of a group, a single NVR device, or a whole group, keeps only
 * visible ones and sets channel 0 aside. showZeroCameraInfo splices channel 0 in or out at the
 * front of the list. Swaps reorder the list, and saveOperationData stores the window count per
 * group and the channel order per group and device.
 */
package com.videogo.live.dvr.operation

import android.text.TextUtils
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.operation.BasePlayerOperationDataHolder
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.data.cache.LiveVariable
import com.videogo.live.dvr.item.DvrItemDataHolder
import com.videogo.live.dvr.item.DvrPlayerItemDataHolder
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalVariable
import java.util.HashMap

class DvrPlayerOperationDataHolder(
    groupId: Int,
    deviceSerial: String?,
    channelNo: Int,
    playerMode: PlayerMode,
    nvr: Boolean,
    nvrCollect: Boolean
) : BasePlayerOperationDataHolder<DvrItemDataHolder>(playerMode),
    DvrOperationDataHolder<DvrItemDataHolder> {
    /**
     * The live, reorderable list of cameras; getAllCameraInfo hands out this same list, not a
     * copy.
     */
    private val cameraInfoList: MutableList<GeneralCameraInfo> = ArrayList()
    /**
     * Channel-0 cameras, kept apart so they can be inserted and removed as a block.
     */
    private val zeroCameraInfoList: MutableList<GeneralCameraInfo> = ArrayList()
    private var groupId = 0
    private var deviceSerial: String? = null
    private var channelNo = 0
    private var playLimitFlag = false
    private var showZeroFlag = false
    /**
     * Holds the mode that was active before the most recent real change; it starts as MODE_ONE.
     */
    override var lastViewMode: MultiPlayerViewMode = MultiPlayerViewMode.MODE_ONE
        private set
    override var playViewMode: MultiPlayerViewMode = MultiPlayerViewMode.MODE_ONE
        private set
    private var hasZeroFlag = false

    // 标记设备是否拥有0通道，而不是判断0通道视频是否在列表中
    override var hasZeroData: Boolean
        get() = hasZeroFlag
        set(value) {
            hasZeroFlag = value
        }
    override var showZero: Boolean
        get() = showZeroFlag
        set(value) {
            // Writing goes through showZeroCameraInfo so the flag and the list change together.
            showZeroCameraInfo(value)
        }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> = cameraInfoList

    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return if (position < cameraInfoList.size && position >= 0) {
            cameraInfoList[position]
        } else null
    }

    override fun getCameraName(deviceSerial: String, channelNo: Int): String {
        return CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, channelNo)?.cameraName ?: ""
    }

    /**
     * Index of the camera given at construction; if it is absent this returns 0, which cannot be
     * told apart from a real match at index 0.
     */
    override val currentPosition: Int
        get() {
            for (i in cameraInfoList.indices) {
                val info: GeneralCameraInfo = cameraInfoList[i]
                if (info.deviceSerial == this.deviceSerial
                    && info.channelNo == this.channelNo
                ) {
                    return i
                }
            }
            return 0
        }

    override fun showZeroCameraInfo(show: Boolean): Int {
        // Repeating the current state changes nothing, so channel 0 is never inserted twice.
        if (show == showZeroFlag) {
            return cameraInfoList.size
        }
        showZeroFlag = show
        // The getter already returns the flag set on the line above.
        if (showZero) {
            cameraInfoList.addAll(0, zeroCameraInfoList)
        } else {
            cameraInfoList.removeAll(zeroCameraInfoList)
        }
        return cameraInfoList.size
    }

    /**
     * Swaps by removing and reinserting. Example: [A,B,C], swap 0 and 2: [B,C], then [C,B,C], then
     * [C,B], then [C,B,A].
     */
    override fun swapPosition(fromPosition: Int, toPosition: Int): Boolean {
        if (cameraInfoList.size <= fromPosition || cameraInfoList.size <= toPosition) {
            return false
        }
        val fromCamera: GeneralCameraInfo = cameraInfoList[fromPosition]
        val toCamera: GeneralCameraInfo = cameraInfoList[toPosition]
        cameraInfoList.removeAt(fromPosition)
        cameraInfoList.add(fromPosition, toCamera)
        cameraInfoList.removeAt(toPosition)
        cameraInfoList.add(toPosition, fromCamera)
        return true
    }

    override var onPlayLimit: Boolean
        get() = playLimitFlag
        set(value) {
            playLimitFlag = value
        }

    override fun getPlayWindowCount(): Int = playViewMode.pageSize

    override fun updatePlayerViewMode(viewMode: MultiPlayerViewMode) {
        // Reassigning the same mode leaves lastViewMode alone, so it still holds the previous,
        // different mode.
        if (this.playViewMode !== viewMode) {
            this.lastViewMode = playViewMode
            this.playViewMode = viewMode
        }
    }

    override fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): DvrItemDataHolder {
        val playerDataHolder = DvrPlayerItemDataHolder(deviceSerial, channelNo)
        // The quality flag is true only when a single window is shown.
        playerDataHolder.videoQualityMode = this.playViewMode === MultiPlayerViewMode.MODE_ONE
        playerDataHolder.setPlayScene(sceneType)
        return playerDataHolder
    }

    override fun saveOperationData() {
        // The window count is saved even when there is no device serial.
        LiveVariable.DVR_PLAY_WINDOW_COUNT.set(groupId.toString(),
            getPlayWindowCount()
        )
        if (deviceSerial == null) {
            return
        }
        // Builds the channel numbers in their current order, e.g. channels 2, 1 in group 3 on
        // device ABC give key "3,ABC" and value "2,1"; when channel 0 is shown it comes first.
        val cameras = StringBuilder()
        val cameraSize = cameraInfoList.size
        for (i in 0 until cameraSize) {
            if (i > 0) {
                cameras.append(",")
            }
            cameras.append(cameraInfoList[i].channelNo)
        }
        // The whole map is read, one entry is updated and it is written back, so the orders of
        // other groups and devices are kept.
        val data: HashMap<String, String> =
            GlobalVariable.DVR_PLAY_CAMERA_ORDER.get() as HashMap<String, String>
        data["$groupId,$deviceSerial"] = cameras.toString()
        (GlobalVariable.DVR_PLAY_CAMERA_ORDER as LocalVariable<HashMap<String, String>>).set(
            data
        )
    }

    init {
        this.groupId = groupId
        this.deviceSerial = deviceSerial
        this.channelNo = channelNo
        val infoList: List<CameraInfo>
        // Collected NVR: only the group's cameras that belong to this device.
        if (nvrCollect && !TextUtils.isEmpty(deviceSerial)) {
            // the NVR's cameras among the group's
            infoList = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId)?.cameraInfoList
                ?.filter { it.deviceSerial == deviceSerial } ?: emptyList()
        } else if (nvr && !TextUtils.isEmpty(deviceSerial)) {
            // NVR opened directly: every camera of the locally cached device.
            val deviceInfo: DeviceInfo? =
                DeviceRepository.getDevice(deviceSerial!!, *DeviceDataSource.ALL_FILTER)
                    .local()
            infoList = deviceInfo?.getCameraInfos() ?: emptyList()
        } else {
            infoList = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId)?.cameraInfoList ?: emptyList()
        }
        for (info in infoList) {
            val cameraInfo = GeneralCameraInfo(info.deviceSerial, info.channelNo)
            // Only cameras with isShow 1 are used. Channel 0 starts hidden because showZeroFlag is
            // false.
            if (info.isShow == 1) {
                if (info.channelNo == 0) {
                    zeroCameraInfoList.add(cameraInfo)
                } else {
                    cameraInfoList.add(cameraInfo)
                }
            }
        }
        hasZeroFlag = zeroCameraInfoList.isNotEmpty()

        // 未保存窗口数时，1个监控点默认1分屏，多个监控点默认4分屏
        val viewCount = LiveVariable.DVR_PLAY_WINDOW_COUNT[groupId.toString()] as Int
        // Mapping: 0 gives MODE_FOUR when more than one non-zero camera is present, otherwise
        // MODE_ONE; 1 gives MODE_ONE; any other count, e.g. 4, gives MODE_FOUR.
        playViewMode = if (viewCount == 0) {
            if (cameraInfoList.size > 1) MultiPlayerViewMode.MODE_FOUR else MultiPlayerViewMode.MODE_ONE
        } else if (viewCount == 1) {
            MultiPlayerViewMode.MODE_ONE
        } else {
            MultiPlayerViewMode.MODE_FOUR
        }
    }
}
