package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.ui.BaseContract

/**
 * The preset positions of a PTZ camera on the live view: the presenter adds, moves to or deletes a
 * preset and loads the list; the view is told how each ended.
 */
interface PtzContract {

    interface View : BaseContract.View<Presenter> {
        fun addDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?)

        fun configDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?)

        fun deleteDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?)

        fun getDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun addDevicePreset(presetSet: PresetSet, bitmap: Bitmap?)

        fun configDevicePreset(cameraInfoEx: CameraInfoEx?, presetConfig: PresetConfig, delete: Boolean)

        fun getDevicePresetList(cameraInfoEx: CameraInfoEx?)
    }
}
