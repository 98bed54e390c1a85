/*
 * On any error from the microscope capture, reports a failed capture to the operation view and
 * passes no image.
 */
package com.videogo.live.general.operation

class LivePlayerOperationPresenterCaptureForMicroscope2(private val presenter: LivePlayerOperationPresenter) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.operationView.captureMicroscopeFinish(false, null)
    }
}
