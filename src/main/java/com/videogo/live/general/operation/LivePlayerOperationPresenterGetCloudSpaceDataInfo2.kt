/*
 * On any load error, shows cloud space info in the FAIL state with no data and leaves the stored
 * holder data as it was.
 */
package com.videogo.live.general.operation

class LivePlayerOperationPresenterGetCloudSpaceDataInfo2(private val presenter: LivePlayerOperationPresenter) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.operationView.updateCloudSpaceInfo(ExtraInfoStatus.FAIL, null, true)
    }
}
