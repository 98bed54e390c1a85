package com.videogo.multiplay.operation

import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.CameraRepository
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.model.v3.device.CameraInfo
import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.multiplay.item.MultiPlayItemDataHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.play.component.log.scene.PlayerSceneType
import java.util.Collections

/**
 * The cameras of the multi-screen page and how it is laid out. The cameras are an NVR's channels
 * when the page was opened from the NVR's resources (nvrCollect), else the cameras of the group
 * [groupId] when one is given, else all of the user's cameras.
 */
class MultiPlayOperationDataHolder(
    override var groupId: Int,
    private val deviceSerial: String?,
    private val channelNo: Int,
    private val collect: Boolean,
    private val nvrCollect: Boolean,
    private val mode: PlayerMode
) : IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder> {

    private val cameraInfoList: MutableList<GeneralCameraInfo> = ArrayList()

    private var pluginOn = false

    /** How many windows the page shows at once. */
    override var multiPlayWindowCount: Int = 4

    override var isVertical: Boolean = true

    /**
     * Setting the count derives netWorkSpeed as the change since the last value; a drop gives 0.
     */
    override var lastFlowCount: Long = 0
        set(flowCount) {
            netWorkSpeed = Math.max(0, flowCount - field)
            field = flowCount
        }

    override var netWorkSpeed: Long = 0

    override val playerMode: PlayerMode
        get() = mode

    override var sceneType: PlayerSceneType = PlayerSceneType.FROM_CAMERA_LIST

    init {
        resetDataSet()
    }

    override fun resetDataSet() {
        cameraInfoList.clear()
        for (camera in loadCameras()) {
            val serial = camera.deviceSerial ?: continue
            cameraInfoList.add(GeneralCameraInfo(serial, camera.channelNo))
        }
    }

    private fun loadCameras(): List<CameraInfo> {
        if (nvrCollect && !deviceSerial.isNullOrEmpty()) {
            return CameraRepository.getCamera(deviceSerial).local() ?: emptyList()
        }
        if (groupId != -1) {
            return CameraGroupHelper.INSTANCE.getCameraGroupById(groupId)?.cameraInfoList ?: emptyList()
        }
        return CameraRepository.getAllCamera().local() ?: emptyList()
    }

    /** The NVR's channels are read again (a channel added or taken away on the NVR). */
    override fun changeZeroCameras() {
        resetDataSet()
    }

    override fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int {
        return cameraInfoList.indexOfFirst { it.equals(cameraInfo) }
    }

    override fun setPluginOn(pluginOn: Boolean) {
        this.pluginOn = pluginOn
    }

    override fun isPluginOn(): Boolean = pluginOn

    override fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): IMultiPlayItemDataHolder {
        return MultiPlayItemDataHolder(deviceSerial, channelNo)
    }

    override val allCameraInfo: List<GeneralCameraInfo>
        get() = cameraInfoList

    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return cameraInfoList.getOrNull(position)
    }

    override fun swapPosition(origin: Int, to: Int): Boolean {
        if (origin !in cameraInfoList.indices || to !in cameraInfoList.indices || origin == to) {
            return false
        }
        Collections.swap(cameraInfoList, origin, to)
        return true
    }
}
