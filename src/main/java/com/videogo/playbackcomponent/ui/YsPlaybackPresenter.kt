/*
 * Fetches the status of activity 21 and cloud space info for the playback view. activityCheck
 * sends the device's play data, plus the ServiceNetdisc bundle version, to
 * PlaybackDeviceRepository on a single-thread pool and handles the reply on the Android main
 * thread. getCloudSpaceInfo uses the repository's async remote call. Only successful results reach
 * the view; failures are printed or logged.
 */
package com.videogo.playbackcomponent.ui

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRepository
import com.videogo.playbackcomponent.http.model.ActivityInfo
import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class YsPlaybackPresenter(private val view: YsPlaybackContract.View, private val playDataInfo: IPlayDataInfo)
    : BasePresenter(), YsPlaybackContract.Presenter {

    companion object {
        const val TAG = "YsPlaybackPresenter"
    }

    override fun activityCheck() {
        // Builds a one-key JSON object that maps ServiceNetdisc to that bundle's current version
        // string.
        val idsParams = "{\"ServiceNetdisc\":\"${BundleManager.getBundleVersion("ServiceNetdisc")}\"}"
        PlaybackDeviceRepository.activityCheck(idsParams,
                "21",
                playDataInfo.getPlayDeviceSerial(),
                playDataInfo.getSupportChannelNum(),
                playDataInfo.getPlayChannelNo(),
                playDataInfo.getCategory(),
                playDataInfo.getSubCategory(),
                playDataInfo.getModel(),
                playDataInfo.getCustomType(),
                playDataInfo.getVersion()).rxRemote().subscribeOn(
            Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ActivityInfo>> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    // Failures are only printed, so activityCheckEnable is not called.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(activityInfos: List<ActivityInfo>) {
                        if (activityInfos.isNotEmpty()) {
                            for (info in activityInfos) {
                                // Only the first entry with activityId 21 that also has permission
                                // is reported; the break ends the scan, and entries without
                                // permission are ignored.
                                if (info.activityId == 21 && info.hasPermission) {
                                    var activityLinkInfo: ActivityLinkInfo? = null
                                    val linkTo: String? = info.linkTo
                                    if (linkTo != null && linkTo.isNotEmpty()) {
                                        // Backslashes are removed before parsing, so a linkTo of
                                        // {\"url\":\"x\"} becomes {"url":"x"} for Gson.
                                        val json = linkTo.replace("\\", "", false)
                                        activityLinkInfo = Gson().fromJson(json, object : TypeToken<ActivityLinkInfo>() {}.type)
                                    }
                                    // activityLinkInfo stays null when linkTo is null or empty.
                                    view.activityCheckEnable(info.activated, activityLinkInfo)
                                    break
                                }
                            }
                        }
                    }
                })
    }

    override fun getCloudSpaceInfo() {
        CloudSpaceRepository.getCloudSpaceInfo().asyncRemote(object : AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
            override fun onError(e: VideoGoNetSDKException?) {
                super.onError(e)
                // Errors are only logged with their code and description; the view is not
                // notified.
                LogUtil.e(TAG, "ErrorCode:${e!!.errorCode},ResultDes:${e.resultDes}")
            }

            override fun onResult(data: CloudSpaceInfo, from: From) {
                // The From source is ignored; any successful result goes straight to the view.
                view.getSpaceInfoSuccess(data)
            }
        })
    }
}
