/*
 * Error handler that tells the presenter's operation callback that the cloud advertisement failed
 * to load, without passing the error on.
 */
package com.videogo.live.general.item

class CloudAdvertisementFailCallback(
    private val presenter: LivePlayerItemPresenter
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.operationCallBack.getCloudAdFail(presenter)
    }

}
