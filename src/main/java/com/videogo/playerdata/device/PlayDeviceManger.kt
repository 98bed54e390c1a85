package com.videogo.playerdata.device

import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.CameraRepository
import com.videogo.data.device.DeviceRepository
import com.videogo.playerdata.base.DataPolicy
import java.util.concurrent.ConcurrentHashMap

/**
 * The play data of the signed-in user's cameras, one [IPlayDataInfo] per device serial and channel,
 * built from the local device store and held until logout.
 */
class PlayDeviceManger private constructor() {

    private val playDataInfoMap = ConcurrentHashMap<String, PlayDataInfo>()

    private fun key(deviceSerial: String, channelNo: Int) = "${deviceSerial}_$channelNo"

    /** Holds the play data of every stored camera. */
    fun init() {
        CameraRepository.getAllCamera().local()?.forEach { camera ->
            val deviceSerial = camera.deviceSerial ?: return@forEach
            if (!playDataInfoMap.containsKey(key(deviceSerial, camera.channelNo))) {
                getLocalPlayDataInfo(deviceSerial, camera.channelNo)?.let {
                    playDataInfoMap[key(deviceSerial, camera.channelNo)] = it
                }
            }
        }
    }

    /** Forgets the play data of the user who logged out. */
    fun clear() {
        playDataInfoMap.clear()
    }

    @JvmOverloads
    fun getPlayDataInfo(deviceSerial: String?, channelNo: Int, dataPolicy: DataPolicy = DataPolicy.MEMORY): IPlayDataInfo? {
        if (deviceSerial.isNullOrEmpty()) {
            return null
        }
        val key = key(deviceSerial, channelNo)
        if (dataPolicy == DataPolicy.MEMORY) {
            playDataInfoMap[key]?.let { return it }
        }
        val playDataInfo = getLocalPlayDataInfo(deviceSerial, channelNo) ?: return playDataInfoMap[key]
        playDataInfoMap[key] = playDataInfo
        return playDataInfo
    }

    /** Play data read from the local store, without what is held; null when neither device nor camera is stored. */
    fun getLocalPlayDataInfo(deviceSerial: String?, channelNo: Int): PlayDataInfo? {
        if (deviceSerial.isNullOrEmpty()) {
            return null
        }
        val deviceInfo = DeviceRepository.getDevice(deviceSerial).local()
        val cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local()
        if (deviceInfo == null && cameraInfo == null) {
            return null
        }
        return PlayDataInfo(deviceSerial, channelNo, deviceInfo, cameraInfo)
    }

    /** How many cameras the camera group shows. */
    fun getGroupCameraSize(groupId: Int): Int {
        return CameraGroupHelper.INSTANCE.getCameraGroupById(groupId)?.cameraList?.size ?: 0
    }

    /** Whether the camera is one of the user's stored cameras. */
    fun isCameraResource(deviceSerial: String?, channelNo: Int): Boolean {
        if (deviceSerial.isNullOrEmpty()) {
            return false
        }
        return CameraRepository.getCamera(deviceSerial, channelNo).local() != null
    }

    companion object {
        val INSTANCE: PlayDeviceManger by lazy { PlayDeviceManger() }
    }
}
