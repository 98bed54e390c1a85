/*
 * An RxJava consumer that receives a page index, loads the cover image for one fixed camera and
 * stores it in the shared sparse array under that index, where CoverPreloadViewer later reads it.
 */
package com.videogo.live.dvr.operation

import android.graphics.Bitmap
import android.util.SparseArray
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.cameralist.CameraImageLoader
import com.videogo.live.base.item.GeneralCameraInfo
import io.reactivex.functions.Consumer

internal class CoverPreloadConsumer(
    private val cameraInfo: GeneralCameraInfo?,
    private val coverBitmaps: SparseArray<Bitmap?>
) : Consumer<Int> {
    override fun accept(it: Int) {
        // Without camera info nothing is stored, so the index stays absent and the viewer shows
        // nothing for it.
        if (cameraInfo != null) {
            val bitmap = CameraImageLoader.loadCameraCoverSync(
                CameraGroupHelper.INSTANCE.getCameraInfo(
                    cameraInfo.deviceSerial,
                    cameraInfo.channelNo
                )
            )
            // A null bitmap may be stored here too; the viewer skips null entries.
            coverBitmaps.put(it, bitmap)
        }
    }
}
