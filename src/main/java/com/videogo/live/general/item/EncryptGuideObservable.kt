/*
 * Wraps the player's needShowSecurityTip result in a single-item observable, with the check
 * running when call() is invoked.
 */
package com.videogo.live.general.item

import io.reactivex.Observable
import java.util.concurrent.Callable

class EncryptGuideObservable(private val presenter: LivePlayerItemPresenter) :
    Callable<Observable<Boolean>> {

    override fun call(): Observable<Boolean> {
        return Observable.just(presenter.playerDataHolder.needShowSecurityTip())
    }
}
