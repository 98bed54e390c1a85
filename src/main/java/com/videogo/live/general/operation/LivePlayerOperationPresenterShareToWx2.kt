/*
 * If fetching the share info fails, closes the waiting dialog and falls back to the WeChat share
 * menu, just as for an expired share.
 */
package com.videogo.live.general.operation

class LivePlayerOperationPresenterShareToWx2(private val presenter: LivePlayerOperationPresenter) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.operationView.dismissWaitingDialog()
        presenter.operationView.showWxShareMenuDialog()
    }
}
