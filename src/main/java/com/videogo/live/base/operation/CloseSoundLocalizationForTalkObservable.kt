/*
 * When called, returns an Observable for turning a device switch off for the holder's camera. It
 * emits code 0 on success or an error carrying a BaseException with the nonzero code.
 */
package com.videogo.live.base.operation

import com.videogo.exception.BaseException
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.player.PlayerDeviceController
import io.reactivex.Observable
import java.util.concurrent.Callable

class CloseSoundLocalizationForTalkObservable(private val dataHolder: PlayerItemDataHolder?) : Callable<Observable<Int>> {

    override fun call(): Observable<Int> {
        // switch type 8, status 0 (off)
        val code = PlayerDeviceController.getInstance().setSwitchEnable(dataHolder?.cameraInfoEx, 0, 8)
        // The cached switch status is updated only on success. A null holder passes null camera
        // info and skips the update.
        if(code != 0){
            return Observable.error<Int>(BaseException(code))
        }else{
            dataHolder?.updateSwitchStatus(8, false)
        }
        return Observable.just(code)
    }
}
