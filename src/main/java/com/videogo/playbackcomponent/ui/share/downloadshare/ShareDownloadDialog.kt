/*
 * Shows a modal progress dialog that downloads a cloud or cloud-space recording through
 * ShareDownloadPresenter, then hands the saved file to the share channel picked by shareType. A
 * caller shows the dialog and calls startDownloadVideo, which checks Wi-Fi, connectivity and
 * storage permission before asking the presenter to download. Progress, failure and success come
 * back through the View callbacks. Progress moves the bar, failure closes this dialog and opens an
 * error dialog, and success closes it and starts sharing. Dismissing the dialog by any route stops
 * the presenter's download.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.Gravity
import android.widget.Button
import android.widget.ProgressBar
import com.google.gson.Gson
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.permission.PermissionHelper
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.data.share.PlaybackVideoShareData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BaseDialog
import com.videogo.util.AlbumNotifyHelper
import com.videogo.util.IntentUtils
import com.videogo.util.NetworkUtil
import com.videogo.widget.oblatix.dialog.EZDialog
import java.io.File

/**
 * 云回放分享下载弹窗
 */
class ShareDownloadDialog(
    val activity: Activity,
    val playDataInfo: IPlayDataInfo?,
    val shareType: PlaybackShareEnum,
    val radio: Float
) : BaseDialog<ShareDownloadContract.Presenter>(
    activity
), ShareDownloadContract.View {

    /**
     * Lets the mobile-data prompt appear at most once per dialog instance. A retry dialog is a new
     * instance, so it prompts again.
     */
    private var showWifiPrompt = true

    init {
        setContentView(R.layout.playback_download_share_dialog)
        // Touches outside do not dismiss the dialog, so they cannot end the download through the
        // dismiss listener below.
        setCanceledOnTouchOutside(false)
        if (window != null) {
            window?.setGravity(Gravity.CENTER)
        }
        // The presenter must exist before startDownloadVideo runs, since the permission callback
        // and the dismiss listener both call it.
        presenter = ShareDownloadPresenter(this, playDataInfo)
        findViewById<Button>(R.id.playback_share_download_cancel).setOnClickListener {
            closePage()
        }
        // Any dismissal, including the cancel button, ends the running download through the
        // presenter.
        setOnDismissListener {
            presenter.stopVideoDownload()
        }
    }

    /**
     * The file argument is not used; progress is written as-is to the single bar.
     */
    override fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int) {
        findViewById<ProgressBar>(R.id.progressbar).progress = progress
    }

    override fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int) {
        //下载失败
        closePage()
        // The error dialogs are built in runOnUiThread so they appear on the main thread whichever
        // thread reports the failure, while closePage above runs on the calling thread.
        activity.runOnUiThread {
            if (errorCode == 9999) {
                //当前视频文件不支持分享功能
                EZDialog.Builder(activity)
                    .setTitle(R.string.playback_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.playback_video_unsupport_share)
                    .setPositiveButton(
                        R.string.confirm,
                        Color.parseColor("#FFFFBE00"),
                        0,
                        null
                    ).show()
            } else {
                // Any other error code is shown with cancel and retry buttons.
                EZDialog.Builder(activity)
                    .setTitle(R.string.playback_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.playback_video_download_net_error)
                    .setNegativeButton(
                        R.string.cancel,
                        Color.parseColor("#FF999999"),
                        0,
                        null
                    )
                    .setPositiveButton(R.string.retry,
                        Color.parseColor("#FFFFBE00"),
                        0,
                        DialogInterface.OnClickListener { dialog, which ->
                            val shareDownloadDialog = ShareDownloadDialog(
                                activity,
                                playDataInfo,
                                shareType,
                                radio
                            )
                            // Retry builds a fresh dialog with the same arguments and restarts
                            // from startDownloadVideo, so the Wi-Fi, network and permission checks
                            // all run again for the same file.
                            shareDownloadDialog.show()
                            shareDownloadDialog.startDownloadVideo(cloudFile)
                        })
                    .show()
            }
        }
    }

    override fun onVideoDownloadPasswordError() {
        // A password error ends the download with a toast only, offering no retry.
        closePage()
        showToast(R.string.playback_component_encrypt_password_error_title)
    }

    override fun onVideoDownloadSuccess(filePath: String) {
        //分享到不同的渠道
        closePage()
        // shareType picks the channel, and the chosen channel runs after this dialog has been
        // closed.
        when (shareType) {
            PlaybackShareEnum.SHARE_OBLATIX -> {
                // Landscape player activities are turned to portrait before the share page opens.
                if (activity is BasePlayerActivity && activity.isLandscape) {
                    activity.screenOrientationPortrait()
                }
                val videoShareData = PlaybackVideoShareData()
                videoShareData.path = "file://$filePath"
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(filePath)
                    // Sizes come back as strings, e.g. "1920" and "1080" give width 1920 and
                    // height 1080. A missing key makes the !! throw, and the catch below then sets
                    // both sizes to 0.
                    val width =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                    val height =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                    // An empty string leaves that field untouched here.
                    if (width.isNotEmpty()) {
                        videoShareData.width = width.toInt()
                    }
                    if (height.isNotEmpty()) {
                        videoShareData.height = height.toInt()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Any failure to read or parse either size zeroes both width and height.
                    videoShareData.width = 0
                    videoShareData.height = 0
                } finally {
                    try {
                        // The retriever is released on every path, and a failure to release is
                        // only logged.
                        retriever.release()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                val gson = Gson()
                // The share data is serialized to JSON and passed as a string to the page opened
                // by RNUtils.
                RNUtils.openVideoSharePage(activity, gson.toJson(videoShareData))
            }
            PlaybackShareEnum.SHARE_OTHER -> {
                // The file is inserted into the media store and a scan is requested before
                // IntentUtils.shareVideo receives it with the share title.
                AlbumNotifyHelper.insertVideoToMediaStore(activity, filePath, 0, 0)
                AlbumNotifyHelper.notifyScanDcim(activity, filePath)
                IntentUtils.shareVideo(activity,
                    File(filePath),
                    activity.getString(R.string.playback_common_share)
                )
            }
        }
    }

    override fun startDownloadVideo(cloudFile: CloudFile) {
        // On a connection other than Wi-Fi, the first call only shows a prompt and clears the
        // flag. Continue calls this method again, which then skips the prompt and reaches the
        // network check; cancel closes the dialog.
        if (!NetworkUtil.isWifi(activity) && showWifiPrompt) {
            showWifiPrompt = false
            EZDialog.Builder(activity)
                .setMessage(R.string.playback_wifi_status_prompt)
                .setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        closePage()
                    })
                .setPositiveButton(R.string.playback_common_continue,
                    DialogInterface.OnClickListener { dialog, which ->
                        startDownloadVideo(cloudFile)
                    })
                .show()
        } else {
            // With no network at all, the dialog closes with a toast instead of starting.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showToast(R.string.device_upgrade_no_network)
                closePage()
            } else {
                // Storage permission is needed before downloading. Refusing it closes the dialog,
                // and granting it hands the file to the presenter.
                PermissionHelper.showExternalStorageDialog(
                    activity,
                    null,
                    object : PermissionHelper.PermissionGetListener {
                        override fun onPermissionCancel() {
                            closePage()
                        }

                        override fun onPermissionGet() {
                            presenter.startVideoDownload(cloudFile)
                        }
                    })
            }
        }
    }

    /**
     * Same as the CloudFile overload: the file is not used and progress goes straight to the bar.
     */
    override fun displayDownloadingProgress(spaceFile: CloudSpaceFile, progress: Int) {
        findViewById<ProgressBar>(R.id.progressbar).progress = progress
    }

    /**
     * Mirrors the CloudFile failure handling, with retry restarting the download of this spaceFile
     * in a new dialog.
     */
    override fun onVideoDownloadFail(spaceFile: CloudSpaceFile, errorCode: Int) {
        //下载失败
        closePage()
        activity.runOnUiThread {
            if (errorCode == 9999) {
                //当前视频文件不支持分享功能
                EZDialog.Builder(activity)
                    .setTitle(R.string.playback_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.playback_video_unsupport_share)
                    .setPositiveButton(
                        R.string.confirm,
                        Color.parseColor("#FFFFBE00"),
                        0,
                        null
                    ).show()
            } else {
                EZDialog.Builder(activity)
                    .setTitle(R.string.playback_video_download_fail)
                    .setTitleSize(18f)
                    .setTitleColor(Color.parseColor("#FFFB4848"))
                    .setMessage(R.string.playback_video_download_net_error)
                    .setNegativeButton(
                        R.string.cancel,
                        Color.parseColor("#FF999999"),
                        0,
                        null
                    )
                    .setPositiveButton(R.string.retry,
                        Color.parseColor("#FFFFBE00"),
                        0,
                        DialogInterface.OnClickListener { dialog, which ->

                            val shareDownloadDialog = ShareDownloadDialog(
                                activity,
                                playDataInfo,
                                shareType,
                                radio
                            )
                            shareDownloadDialog.show()
                            shareDownloadDialog.startDownloadVideo(spaceFile)
                        })
                    .show()
            }
        }
    }


    /**
     * Runs the same Wi-Fi, network and permission checks as the CloudFile overload, ending in
     * presenter.startVideoDownload(spaceFile).
     */
    override fun startDownloadVideo(spaceFile: CloudSpaceFile) {
        if (!NetworkUtil.isWifi(activity) && showWifiPrompt) {
            showWifiPrompt = false
            EZDialog.Builder(activity)
                .setMessage(R.string.playback_wifi_status_prompt)
                .setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        closePage()
                    })
                .setPositiveButton(R.string.playback_common_continue,
                    DialogInterface.OnClickListener { dialog, which ->
                        startDownloadVideo(spaceFile)
                    })
                .show()
        } else {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showToast(R.string.device_upgrade_no_network)
                closePage()
            } else {
                PermissionHelper.showExternalStorageDialog(
                    activity,
                    null,
                    object : PermissionHelper.PermissionGetListener {
                        override fun onPermissionCancel() {
                            closePage()
                        }

                        override fun onPermissionGet() {
                            presenter.startVideoDownload(spaceFile)
                        }
                    })
            }
        }
    }
}
