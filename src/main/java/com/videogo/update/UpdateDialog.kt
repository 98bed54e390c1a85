/*
 * Shows a non-cancelable dialog that announces a newer client version with its change log as a
 * numbered list. Tapping the update button closes the dialog, sends a local update broadcast, and
 * then runs handleUpdate. handleUpdate takes one of three paths: it installs an APK that already
 * exists, starts a download through UpdateUtils and reports its result code as a toast, or opens
 * the update screen through XRouter. Installing needs mounted external storage and, where it is
 * missing, the install-packages permission requested through PermissionHelper.
 */
package com.videogo.update

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oblatix.xrouter.XRouter
import com.videogo.R
import com.videogo.model.v3.configuration.IClientVersionInfo
import com.videogo.permission.PermissionHelper
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.CommonUtils
import com.videogo.widget.ezviz.EZToast
import com.videogo.xrouter.navigator.UpdateNavigator

class UpdateDialog(
    activity: Activity,
    version: IClientVersionInfo,
    isApkExist: Boolean
) : BaseDialog<BaseContract.Presenter>(activity) {
    /**
     * These are declared above init, so they are assigned before initView reads them during
     * construction.
     */
    var activity: Activity = activity
    var version: IClientVersionInfo = version
    var isApkExist: Boolean = isApkExist

    init {
        setContentView(R.layout.update_dialog)
        initView()
    }

    fun handleUpdate() {
        if (isApkExist) {
            installApk()
        } else {
            // A full, non-patch update whose slienceUpdate is 2 or 3 downloads in place; every
            // other case goes to the update screen.
            if (!version.isUpdatePatch && (version.slienceUpdate == 2 || version.slienceUpdate == 3)) {
                val errCode = UpdateUtils.download(
                    activity,
                    activity.resources.getString(R.string.app_name), version
                )
                // Each known result code from UpdateUtils.download gets its own toast, and any
                // other code falls through to the generic error toast.
                when (errCode) {
                    0 -> EZToast.make(activity, R.string.download_start)
                        .show()

                    1 -> EZToast.make(
                        activity,
                        R.string.system_download_component_disable
                    ).show()

                    2 -> EZToast.make(activity, R.string.download_already)
                        .show()

                    3 -> EZToast.make(activity, R.string.download_completed)
                        .show()

                    4 -> EZToast.make(activity, R.string.download_pause)
                        .show()

                    else -> EZToast.make(activity, R.string.download_error).show()
                }
            } else {
                XRouter.getRouter().create(UpdateNavigator::class.java).toUpdateActivity()
            }
        }
    }

    /**
     * Drops the last dot-separated segment, so 5.12.3.0512 becomes 5.12.3. A name with no dot, or
     * with only a leading dot, is returned unchanged.
     */
    fun getLatestVersionName(): String {
        if (version.latestVersion != null) {
            val last = version.latestVersion.lastIndexOf('.')
            return if (last > 0) {
                version.latestVersion.substring(0, last)
            } else version.latestVersion
        }
        return version.latestVersion
    }


    fun initView() {
        // The dialog can only be dismissed through the close icon or the update button.
        setCanceledOnTouchOutside(false)
        val titleTv = findViewById<TextView>(R.id.titleIv)
        titleTv.text = activity.getString(R.string.update_version, getLatestVersionName())
        val changeLog = version.changeLog
        val strings = changeLog.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val stringBuffer = StringBuffer()
        for (i in strings.indices) {
            if (i > 0) {
                stringBuffer.append("\n")
            }
            stringBuffer.append(i + 1).append(".").append(strings[i])
        }
        val textView = findViewById<TextView>(R.id.contextTv)
        textView.text = stringBuffer.toString()
        findViewById<ImageView>(R.id.closeIv).setOnClickListener { closePage() }
        findViewById<LinearLayout>(R.id.updateBtn).setOnClickListener {
            // The dialog closes before the broadcast is sent and before the update flow starts.
            closePage()
            val intent = Intent()
            intent.action = "com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION"
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(intent)
            handleUpdate()
        }
    }

    fun installApk() {
        // With no mounted external storage, a toast is shown and nothing is installed.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            CommonUtils.showToast(activity, R.string.images_manager_no_SDCard)
        } else {
            // Without install permission, installation runs only in the granted callback; denial,
            // cancel and the other callbacks do nothing.
            if (!PermissionHelper.canRequestPackageInstalls(activity)) {
                PermissionHelper.requestInstall(
                    activity,
                    object : PermissionHelper.PermissionListener {
                        override fun permissionSetting(requestCode: Int) {}
                        override fun permissionGranted(requestCode: Int) {
                            UpdateUtils.startInstall(activity)
                        }

                        override fun permissionCancel(requestCode: Int) {}
                        override fun permissionDenied(requestCode: Int) {}
                        override fun permissionRationale(requestCode: Int) {}
                    }
                )
            } else {
                UpdateUtils.startInstall(activity)
            }
        }
    }
}
