/*
 * On any error from the PTZ capture, reports a failed capture to the operation view with no image.
 */
package com.videogo.live.general.operation

class LivePlayerOperationPresenterCaptureForPtz2(private val presenter: LivePlayerOperationPresenter) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.operationView.capturePtzFinish(false, null)
    }
}
