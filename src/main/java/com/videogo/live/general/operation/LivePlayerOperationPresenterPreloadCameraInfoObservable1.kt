/*
 * For each index it receives, looks up the full camera info by serial and channel, loads that
 * camera's cover and stores it in the shared coverBitmaps array under that index.
 */
package com.videogo.live.general.operation

import android.graphics.Bitmap
import android.util.SparseArray
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.cameralist.CameraImageLoader
import com.videogo.live.base.item.GeneralCameraInfo
import io.reactivex.functions.Consumer

class LivePlayerOperationPresenterPreloadCameraInfoObservable1(private val cameraInfo: GeneralCameraInfo?, private val coverBitmaps: SparseArray<Bitmap>) : Consumer<Int> {

    override fun accept(integer: Int) {
        // If cameraInfo is null, nothing is stored, so that index stays missing from coverBitmaps.
        if (cameraInfo != null) {
            val info = CameraGroupHelper.INSTANCE.getCameraInfo(cameraInfo.deviceSerial, cameraInfo.channelNo)
            val bitmap = CameraImageLoader.loadCameraCoverSync(info)
            // put replaces any bitmap already stored at this index, and a null load result is
            // stored as null.
            coverBitmaps.put(integer, bitmap)
        }
    }
}
