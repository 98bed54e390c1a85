/*
 * Passes each emitted value, with the fixed total time, to the view's play-limit hint.
 */
package com.videogo.live.dvr.operation

internal class PlayLimitHintUpdater(
    private val presenter: DvrPlayerOperationPresenter,
    private val totalTime: Long
) : Function1<Long, Unit> {
    override fun invoke(t: Long) {
        presenter.operationView.updatePlayLimitHint(totalTime, t)
    }
}
