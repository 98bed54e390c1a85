/*
 * When handed a disposable, sets the data holder's play-limit flag to true if it is not yet
 * disposed at that moment, and otherwise to false.
 */
package com.videogo.live.dvr.operation

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class PlayLimitStateUpdater(
    private val presenter: DvrPlayerOperationPresenter
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.operationDataHolder.onPlayLimit = !disposable.isDisposed
    }
}
