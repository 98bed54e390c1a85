/*
 * Callback for a volume change that ignores its success flag and writes the captured volume into
 * the device's local status record.
 */
package com.videogo.liveplay.operation

import com.videogo.data.device.StatusInfoRepository
import com.videogo.playerdata.device.IPlayDataInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class `YsLiveOperationPresenter$changeVolume$1`(
    private val volume: Ref.IntRef,
    private val playDataInfo: IPlayDataInfo
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    // Stores the new speaker volume in the locally cached device status.
    override fun invoke(isUpdateSuccess: Boolean?) {
        // The IntRef is read only when invoked, so its value at that moment is stored; a null
        // local record or optionals skips the write.
        StatusInfoRepository.getStatusInfo(playDataInfo.playDeviceSerial).local()
            ?.optionals?.setTalkSpeakerVolume(volume.element)
    }
}
