/*
 * Decides whether the view should show high-risk tips for a device serial. Outside net mode 13 the
 * tips show at once. Otherwise a remote permission query on HighRiskRepository runs
 * asynchronously, and its callback shows the tips on an error or a false result. A true or null
 * result shows nothing.
 */
package com.videogo.baseplay.ui.highrisk

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.baseplay.http.data.HighRiskRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.main.AppManager
import com.videogo.playbackcomponent.ui.highrisk.HighRiskContract
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil

class HighRiskPresenter(private val view: HighRiskContract.View, deviceSerial: String, channelNo: Int) : BasePresenter(), HighRiskContract.Presenter {

    private val logTag: String = "HighRiskPresenter"


    override fun confrimRightHighRisk(deviceSerial: String) {
        // The permission is only queried remotely in net mode 13
        if (AppManager.getInstance().netMode != 13) {
            view.showHighRiskTips(deviceSerial)
            return
        }
        HighRiskRepository.HighRiskPermission(deviceSerial)
            .asyncRemote(object : AsyncListener<Boolean?, VideoGoNetSDKException?>() {
                override fun onError(error: VideoGoNetSDKException?) {
                    LogUtil.debugLog(logTag, "highRiskPermission exception ${error?.errorCode}")
                    view.showHighRiskTips(deviceSerial)
                }

                override fun onResult(result: Boolean?, from: From?) {
                    // A null result is logged as -1.
                    LogUtil.debugLog(logTag, "highRiskPermission result ${result ?: -1}")
                    // A null result falls through without showing the tips.
                    result?.let {
                        if (!it) {
                            view.showHighRiskTips(deviceSerial)
                        }
                    }
                }
            })
    }
}
