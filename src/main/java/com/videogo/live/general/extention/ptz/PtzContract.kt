package com.videogo.live.general.extention.ptz

import android.app.Activity
import android.graphics.Bitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.ui.BaseContract

/**
 * The PTZ panel and its presets: the device's preset list, adding a preset where the head points
 * now, and turning to or deleting one.
 */
interface PtzContract {

    interface View : BaseContract.View<Presenter> {

        fun getPtzContext(): Activity

        fun openAddQuicklyLocatePopupWindow()

        fun getDevicePresetComplete(success: Boolean, presetList: List<DevicePreset>?, errorCode: Int, desc: String)

        fun addDevicePresetComplete(success: Boolean, devicePreset: DevicePreset?, errorCode: Int, desc: String)

        fun configDevicePresetComplete(success: Boolean, errorCode: Int, desc: String)

        fun updateOperationStatus()

        fun updatePtzPresetView(success: Boolean, bitmap: Bitmap?)

        /** The head reached its end turning that way (the pad marks it). */
        fun setControlCircleLimit(direction: Int)
    }

    interface Presenter : BaseContract.Presenter {

        fun addDevicePreset(presetSet: PresetSet)

        /** delete: the config removes the preset (else the head turns to it). */
        fun configDevicePreset(presetConfig: PresetConfig, delete: Boolean)

        fun getDevicePresetList(cameraInfoEx: CameraInfoEx)
    }
}
