/*
 * Keeps the live player's operation state: the camera list, the current window layout,
 * advertisement and cloud space data, and per-device hint flags. The init block builds the list
 * according to the player mode. CLOUD_ONLY takes every camera from CameraGroupHelper except
 * VideoLock devices and may restore a saved four-window layout, while LAN_ONLY holds only the
 * requested camera. Flags kept in GlobalVariable outlive this object, but the unread-hint set
 * lasts only as long as the instance.
 */
package com.videogo.live.general.operation

import com.videogo.cameralist.CameraGroupHelper
import com.videogo.device.YSDeviceCategory
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.operation.BasePlayerOperationDataHolder
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.general.item.LiveCloudItemDataHolder
import com.videogo.live.general.item.LiveItemDataHolder
import com.videogo.live.general.item.LiveLanDataHolder
import com.videogo.model.advertisement.Advertisement
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData
import com.videogo.model.v3.device.CameraInfo
import com.videogo.util.GlobalVariable

import java.util.HashMap
import java.util.HashSet

/**
 * 直播播放器的操作数据，管理摄像机列表和分屏模式
 */
class LivePlayerOperationDataHolder(
        playerMode: PlayerMode,
        deviceSerial: String,
        channelNo: Int,
        singleMode: Boolean
) : BasePlayerOperationDataHolder<LiveItemDataHolder>(playerMode), LiveOperationDataHolder<LiveItemDataHolder> {

    /**
     * 云播放模式下的全部摄像机
     */
    var cloudCameraList: List<CameraInfo> = ArrayList()

    /**
     * Reads the shared play-count map, drops the device and writes the map back, the same
     * read-modify-write that needCheckCloudActivate uses.
     */
    override fun clearCloudActivateFlag(deviceSerial: String) {
        val playCountMap: HashMap<String?, Int?> = GlobalVariable.NEW_DEVICE_PLAY_COUNT.get()
        playCountMap.remove(deviceSerial)
        GlobalVariable.NEW_DEVICE_PLAY_COUNT.set(playCountMap)
    }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> {
        return generalCameraInfoList
    }

    /**
     * Out-of-range positions give null instead of throwing: with three cameras, positions 3 and -1
     * both return null.
     */
    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return if (position < generalCameraInfoList.size && position >= 0) {
            generalCameraInfoList[position]
        } else null
    }

    override fun getCameraName(deviceSerial: String, channelNo: Int): String {
        val cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, channelNo)
        return if (cameraInfo?.cameraName != null) {
            cameraInfo.cameraName
        } else {
            ""
        }
    }

    var livePlayAdvertisement: Advertisement? = null
    override var playAdvertisement: Advertisement?
        get() = livePlayAdvertisement
        set(value) {
            livePlayAdvertisement = value
        }

    /**
     * Creates a new holder on each call: LAN_ONLY gives a LiveLanDataHolder and any other mode a
     * LiveCloudItemDataHolder, both set to the current sceneType.
     */
    override fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): LiveItemDataHolder {
        val holder: LiveItemDataHolder = if (playerMode === PlayerMode.LAN_ONLY) {
            LiveLanDataHolder(deviceSerial, channelNo)
        } else {
            LiveCloudItemDataHolder(deviceSerial, channelNo)
        }
        holder.setPlayScene(sceneType)
        return holder
    }

    /**
     * A missing entry counts as -1 and gives false without touching the map. An entry of 0 marks
     * the first play: it is bumped to 1 and the call still returns false, so the next call for
     * that device returns true.
     */
    override fun needCheckCloudActivate(deviceSerial: String): Boolean {
        val playCountMap: HashMap<String?, Int?> = GlobalVariable.NEW_DEVICE_PLAY_COUNT.get()
        val realPlayCount = playCountMap[deviceSerial] ?: -1
        if (realPlayCount == 0) {
            playCountMap[deviceSerial] = 1
            GlobalVariable.NEW_DEVICE_PLAY_COUNT.set(playCountMap)
        }
        return realPlayCount >= 1
    }


    var cloudSpaceAssembleData: CloudSpaceAssembleData? = null

    /**
     * Created lazily by showMessageUnreadHint; while it is null no device has been recorded, so
     * every device still needs the hint.
     */
    var messageUnreadShown: MutableSet<String>? = null
    override fun showMessageUnreadHint(deviceSerial: String) {
        if (messageUnreadShown == null) {
            messageUnreadShown = HashSet()
        }
        messageUnreadShown!!.add(deviceSerial)
    }

    override fun needShowMessageUnreadHint(deviceSerial: String): Boolean {
        return messageUnreadShown == null || !messageUnreadShown!!.contains(deviceSerial)
    }

    /**
     * 是否需要展示播放器引导页，只展示一次
     */
    override fun needPlayerGuide(): Boolean {
        // 摄像机多于4个且为多窗口模式时展示
        return if (generalCameraInfoList.size > 4 &&
                viewMode.getVerticalCount() * viewMode.getHorizontalCount() > 1 && GlobalVariable.LIVE_PLAYER_GUIDE.get()) {
            // The flag is cleared before returning true: with five cameras in a 2 by 2 layout and
            // the flag set, the first call returns true and later calls return false.
            GlobalVariable.LIVE_PLAYER_GUIDE.set(false)
            true
        } else {
            false
        }
    }


    override var cloudSpaceData: CloudSpaceAssembleData?
        get() = cloudSpaceAssembleData
        set(value) {
            cloudSpaceAssembleData = value
        }

    override fun saveOperationData() {
        // 局域网模式不保存分屏模式
        if (playerMode === PlayerMode.LAN_ONLY) {
            return
        }
        // A one-window layout is stored as VIEW_MODE_TYPE_ONE, and any other layout, such as 2 by
        // 2, is stored as VIEW_MODE_TYPE_FOUR, whose value 2 is a code rather than a window count.
        if (viewMode.getVerticalCount() * viewMode.getHorizontalCount() == VIEW_MODE_TYPE_ONE) {
            GlobalVariable.PLAY_VIEW_MODE.set(VIEW_MODE_TYPE_ONE)
        } else {
            GlobalVariable.PLAY_VIEW_MODE.set(VIEW_MODE_TYPE_FOUR)
        }
    }

    override fun getPlayWindowCount(): Int {
        return viewMode.getHorizontalCount() * viewMode.getVerticalCount()
    }

    override fun swapPosition(origin: Int, to: Int): Boolean {
        return false
    }

    var currentViewMode: PlayerViewMode = PlayerViewMode.MODE_FIT_NORMAL

    override var viewMode: PlayerViewMode
        get() = currentViewMode
        set(value) {
            currentViewMode = value
        }

    var generalCameraInfoList: MutableList<GeneralCameraInfo> = ArrayList()

    /**
     * Linear search by equals; a camera not in the list also yields 0, the same as the first
     * position.
     */
    override fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int {
        val size = generalCameraInfoList.size
        for (i in 0 until size) {
            if (cameraInfo == generalCameraInfoList[i]) {
                return i
            }
        }
        return 0
    }

    companion object {
        const val VIEW_MODE_TYPE_ONE = 1
        const val VIEW_MODE_TYPE_FOUR = 2
    }

    /**
     * Runs after the property initializers above it, because Kotlin applies initializers and init
     * blocks in declaration order. Moved above generalCameraInfoList or currentViewMode, it would
     * find the list not yet created, or see its layout overwritten by the default. Modes other
     * than CLOUD_ONLY and LAN_ONLY leave the list empty.
     */
    init {
        if (playerMode === PlayerMode.CLOUD_ONLY) {
            cloudCameraList = CameraGroupHelper.INSTANCE.allCameraInfoList
            for (cameraInfo in cloudCameraList) {
                val deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cameraInfo.getDeviceSerial())
                if (deviceInfo == null || deviceInfo.ysDeviceCategory !== YSDeviceCategory.VideoLock) {
                    generalCameraInfoList.add(GeneralCameraInfo(cameraInfo.deviceSerial, cameraInfo.channelNo))
                }
            }
            if (!singleMode) {
                val mode = GlobalVariable.PLAY_VIEW_MODE.get()
                // Four windows are restored only outside singleMode, when the saved code is
                // VIEW_MODE_TYPE_FOUR and there are at least two cameras; with one camera the
                // layout stays MODE_FIT_NORMAL.
                if (mode != null && mode == VIEW_MODE_TYPE_FOUR && generalCameraInfoList.size > 1) {
                    currentViewMode = PlayerViewMode.MODE_FIT_NORMAL_FOUR
                }
            }
        } else if (playerMode === PlayerMode.LAN_ONLY) {
            generalCameraInfoList.add(GeneralCameraInfo(deviceSerial, channelNo))
            currentViewMode = PlayerViewMode.MODE_FIT_NORMAL
        }
    }
}
