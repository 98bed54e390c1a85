/*
 * Queries the remote shunt authorization status only when the device serial is not yet in the
 * global checked set. Otherwise it returns an empty observable, so the check is skipped.
 */
package com.videogo.live.general.item

import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.util.GlobalVariable
import io.reactivex.Observable
import java.util.concurrent.Callable

class ShuntStatusCheckObservable(private val presenter: LivePlayerItemPresenter) :
    Callable<Observable<*>> {

    override fun call(): Observable<*> {
        return if (!GlobalVariable.SHUNT_CHECK_SET.get()
                .contains(presenter.playerDataHolder.deviceSerial)
        ) {
            PlayerDeviceRepository
                .getShuntAuthStatus(presenter.playerDataHolder.deviceSerial)
                .rxRemote()
        } else {
            Observable.empty<Any>()
        }
    }
}
