/*
 * Builds an observable, on demand, holding the first playback advertisement for the presenter's
 * device serial and channel. The local store is read first, and the remote source is queried only
 * when the local store yields nothing. A network error from the remote call is printed and then
 * treated as no result.
 */
package com.videogo.live.general.item

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.data.AdvertisementRepository
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.util.LocalInfo
import io.reactivex.Observable
import java.util.concurrent.Callable

class CloudAdvertisementObservable(private val presenter: LivePlayerItemPresenter) :
    Callable<Observable<*>> {

    override fun call(): Observable<*> {
        var info: PlaybackAdvertisementInfo? = null
        val hardwardCode = LocalInfo.getInstance().hardwareCode
        var playbackAdvertisementInfo =
            AdvertisementRepository.getPlaybackAdvertisementInfo(
                presenter.playerDataHolder.deviceSerial, presenter.playerDataHolder.channelNo,
                0, hardwardCode
            )
                .local()
        if (!playbackAdvertisementInfo.isNullOrEmpty()) {
            info = playbackAdvertisementInfo[0]
        } else {
            // Only VideoGoNetSDKException is caught, so any other exception from the remote call
            // propagates out of call().
            try {
                playbackAdvertisementInfo =
                    AdvertisementRepository.getPlaybackAdvertisementInfo(
                        presenter.playerDataHolder.deviceSerial, presenter.playerDataHolder.channelNo,
                        0, hardwardCode
                    )
                        .remote()
                if (!playbackAdvertisementInfo.isNullOrEmpty()) {
                    info = playbackAdvertisementInfo[0]
                }
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
            }
        }
        // When neither source gives an advertisement, the stream fails with NullPointerException,
        // so subscribers get an error rather than an empty stream.
        return if (info != null) {
            Observable.just(info)
        } else {
            Observable.error<Any>(NullPointerException())
        }
    }


}
