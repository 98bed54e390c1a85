/*
 * Shows a modal dialog that downloads a cloud video and then hands it to the system share sheet.
 * The host calls startDownloadVideo, which runs the Wi-Fi and connectivity checks and then asks
 * DownloadSharePresenter to download. The presenter reports back through progress, failure and
 * success callbacks. Dismissing the dialog in any way stops the presenter's download. A failure
 * offers a retry, which opens a fresh dialog.
 */
package com.videogo.playback.ui.downloadshare

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.ProgressBar
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playback.R
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo
import com.videogo.ui.BaseDialog
import com.videogo.util.AlbumNotifyHelper
import com.videogo.util.IntentUtils
import com.videogo.util.NetworkUtil
import com.videogo.widget.oblatix.dialog.EZDialog
import java.io.File

class DownloadShareDialog(
    val activity: Activity,
    val deviceCameraInfo: PlaybackDeviceCameraInfo
) : BaseDialog<DownloadShareContract.Presenter>(activity), DownloadShareContract.View {
    /**
     * Set to false once the Wi-Fi prompt is shown, so the prompt appears at most once per dialog
     * instance.
     */
    private var showWifiPrompt = true

    init {
        setContentView(R.layout.cloud_download_share_dialog)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)

        // The presenter needs the camera info to pick the device password and build the file path.
        setPresenter(DownloadSharePresenter(this, deviceCameraInfo))

        findViewById<Button>(R.id.cancel).setOnClickListener {
            closePage()
        }

        // Stopping here clears the presenter's downloader. A decode that is still running then
        // skips its view callbacks.
        setOnDismissListener {
            presenter.stopVideoDownload()
        }
    }

    override fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int) {
        // The progress value is the percentage computed by the presenter, for example 512 of 1024
        // bytes gives 50.
        val progressBar = findViewById<ProgressBar>(R.id.progressbar)
        progressBar.progress = progress
    }

    override fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int) {
        closePage()
        // Presenter callbacks can arrive on download threads, so the result dialog is built on the
        // UI thread.
        activity.runOnUiThread(Runnable {
            // 添加此项，提示不支持云录像分享功能
            if (errorCode == 9999) {
                EZDialog.Builder(activity)
                    .setTitle(R.string.cloud_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.cloud_video_unsupport_share)
                    .setPositiveButton(R.string.confirm, Color.parseColor("#FFFF8F42"), 0, null)
                    .show()
            } else {
                EZDialog.Builder(activity)
                    .setTitle(R.string.cloud_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.cloud_video_download_net_error)
                    .setNegativeButton(R.string.cancel, Color.parseColor("#FF999999"), 0, null)
                    .setPositiveButton(R.string.retry, Color.parseColor("#FFFF8F42"), 0
                    ) { dialog, _ ->
                        val shareDialog =
                            DownloadShareDialog(activity, deviceCameraInfo)
                        shareDialog.show()
                        shareDialog.startDownloadVideo(cloudFile)
                    }
                    .show()
            }
        })
    }

    override fun onVideoDownloadSuccess(cloudFile: CloudFile, filePath: String) {
        closePage()
        // Registering the file with MediaStore and scanning it makes the video appear in the
        // gallery before it is shared.
        AlbumNotifyHelper.insertVideoToMediaStore(activity, filePath, 0, 0)
        AlbumNotifyHelper.notifyScanDcim(activity, filePath)
        IntentUtils.shareVideo(
            activity,
            File(filePath),
            activity.getString(R.string.cloud_video_share)
        )
    }

    override fun startDownloadVideo(cloudFile: CloudFile) {
        if (!NetworkUtil.isWifi(activity) && showWifiPrompt) {
            // The flag is cleared before the prompt appears, so choosing "continue" calls this
            // method again and skips straight to the connectivity check.
            showWifiPrompt = false
            EZDialog.Builder(activity).setMessage(R.string.wifi_status_prompt)
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        closePage()
                    }
                })
                .setPositiveButton(R.string.goon, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        startDownloadVideo(cloudFile)
                    }
                }).show()
            return
        }
        // This check runs after the Wi-Fi prompt. With no network at all, the user first sees the
        // prompt and, after continuing, gets the toast and the dialog closes.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            showToast(R.string.device_upgrade_no_network)
            closePage()
            return
        }
        presenter.startVideoDownload(cloudFile)
    }
}
