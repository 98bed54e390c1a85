/*
 * Success handler that forwards a loaded playback advertisement, together with the presenter, to
 * the presenter's operation callback.
 */
package com.videogo.live.general.item

import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo

class CloudAdvertisementSuccessCallback(
    private val presenter: LivePlayerItemPresenter
) : (PlaybackAdvertisementInfo) -> Unit {

    override fun invoke(playbackAdvertisementInfo: PlaybackAdvertisementInfo) {
        presenter.operationCallBack.getCloudAdSuccess(presenter, playbackAdvertisementInfo)
    }

}
