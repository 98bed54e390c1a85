/*
 * Runs Android runtime permission requests with on-screen hints and remembers each permission's
 * last outcome. Every public request method first checks whether the permission is already held
 * and, if it is, calls permissionGranted(0) at once; otherwise the call reaches
 * checkAndRequestPermission. That method combines the stored outcome in
 * GlobalVariable.PERMISSION_FIRST_USER with shouldShowRequestPermissionRationale, and then either
 * reports a cancel straight away or shows a PermissionTipsView and calls
 * PermissionHelper.requestPermissions. The wrapping listener in requestPermission writes each
 * grant or refusal back to that shared map, releases the tips view and forwards the callback, and
 * showTips shows either a settings dialog or a long toast.
 */
package com.videogo.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.joker.api.support.PermissionsPageManager
import com.videogo.common.R
import com.videogo.permission.PermissionHelper.PermissionListener
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.ToastUtils
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * Holds no state of its own: the only state it reads and writes is the per-permission map in
 * GlobalVariable, so results persist between calls.
 */
object PermissionWrapper {
    /**
     * Documentation
     *      请求录音权限
     */
    fun requestAudioPermission(activity: Activity, content: String, listener: PermissionListener?) {
        // The short overloads pass needDialog false, so a later refusal on this path shows a toast
        // instead of a dialog that leads to settings.
        requestAudioPermission(activity, content, listener, false)
    }

    fun requestAudioPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isRecordAudioGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.RECORD_AUDIO, listener, needDialog)
        } else {
            // Callers get code 0 when the permission is already held, not the request's
            // requestCode, so code-based branching must also accept 0.
            listener?.permissionGranted(0)
        }
    }

    fun requestBluetoothScan(activity: Activity, content: String, listener: PermissionListener?) {
        requestBluetoothScan(activity, content, listener, false)
    }

    fun requestBluetoothScan(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isBluetoothScanGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.BLUETOOTH_SCAN, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * 请求蓝牙权限
     */
    fun requestBluetoothPermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestBluetoothPermission(activity, content, listener, false)
    }

    fun requestBluetoothPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isBluetoothGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.BLUETOOTH_CONNECT, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      请求精准定位
     */
    fun requestAccessFineLocationPermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestAccessFineLocationPermission(activity, content, listener, false)
    }

    fun requestAccessFineLocationPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isAccessFineLocationGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.ACCESS_FINE_LOCATION, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    fun requestAccessFineLocationPermissionNoToast(activity: Activity, content: String, listener: PermissionListener?) {
        requestAccessFineLocationPermissionNoToast(activity, content, listener, false)
    }

    fun requestAccessFineLocationPermissionNoToast(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isAccessFineLocationGranted(activity)) {
            // Passes showToast false, so a refusal shows no toast and no dialog; only the listener
            // callbacks report it.
            checkAndRequestPermission(activity, content, PermissionsRequest.ACCESS_FINE_LOCATION, listener, false, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      读发短信
     */
    fun requestReadSmsPermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestReadSmsPermission(activity, content, listener, false)
    }

    fun requestReadSmsPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isReadSmsGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.READ_SMS, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    fun requestSendSmsPermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestSendSmsPermission(activity, content, listener, false)
    }

    fun requestSendSmsPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        // Checks the grant directly against PackageManager.PERMISSION_GRANTED rather than through
        // a PermissionHelper query.
        if (ContextCompat.checkSelfPermission(activity, PermissionsRequest.SEND_SMS.permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionBase(activity, content, PermissionsRequest.SEND_SMS, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      读联系人
     */
    fun requestReadContactsPermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestReadContactsPermission(activity, content, listener, false)
    }

    fun requestReadContactsPermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isReadContactsGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.READ_CONTACTS, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      请求相机权限
     */
    fun requestCameraPermission(activity: Activity, content: String, listener: PermissionListener?) {
        // Unlike the other wrappers, camera requests default to showing tips after a refusal, with
        // needDialog false, so the hint is a toast.
        requestCameraPermission(activity, content, listener, true)
    }

    fun requestCameraPermission(activity: Activity, content: String, listener: PermissionListener?, showToast: Boolean) {
        requestCameraPermission(activity, content, listener, showToast, false)
    }

    fun requestCameraPermission(activity: Activity, content: String, listener: PermissionListener?, showToast: Boolean, needDialog: Boolean) {
        if (!PermissionHelper.isCameraGranted(activity)) {
            checkAndRequestPermission(activity, content, PermissionsRequest.CAMERA, listener, showToast, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      请求存储空间权限
     */
    fun requestExternalStoragePermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestExternalStoragePermission(activity, content, listener, false)
    }

    fun requestExternalStoragePermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isExternalStorageGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.WRITE_EXTERNAL_STORAGE, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * Documentation
     *      请求手机状态权限
     */
    fun requestPhoneStatePermission(activity: Activity, content: String, listener: PermissionListener?) {
        requestPhoneStatePermission(activity, content, listener, false)
    }

    fun requestPhoneStatePermission(activity: Activity, content: String, listener: PermissionListener?, needDialog: Boolean) {
        if (!PermissionHelper.isPhoneStateGranted(activity)) {
            requestPermissionBase(activity, content, PermissionsRequest.PHONE_STATE, listener, needDialog)
        } else {
            listener?.permissionGranted(0)
        }
    }

    /**
     * 带文字提示的权限请求
     *
     * @param activity
     * @param content 请求理由
     * @param permissionRequest
     * @param listener
     */
    fun requestPermissionBase(activity: Activity, content: String, permissionRequest: PermissionsRequest, listener: PermissionListener?) {
        requestPermissionBase(activity, content, permissionRequest, listener, false)
    }

    fun requestPermissionBase(activity: Activity, content: String, permissionRequest: PermissionsRequest, listener: PermissionListener?, needDialog: Boolean) {
        // Every request through this path has showToast true.
        checkAndRequestPermission(activity, content, permissionRequest, listener, true, needDialog)
    }

    /**
     * 带文字提示权限设置流程
     *
     * @param activity
     * @param content 请求理由
     * @param permissionRequest
     * @param listener
     * @param showToast 首次拒绝后再次请求时是否提示
     * @param needDialog 是否以对话框引导去设置
     */
    private fun checkAndRequestPermission(activity: Activity, content: String, permissionRequest: PermissionsRequest, listener: PermissionListener?, showToast: Boolean, needDialog: Boolean) {
        // A null value means no outcome has been stored for this permission, true means it was
        // last granted, and false means it was last cancelled or denied. The boolean passed to get
        // is whether this is not the main process.
        val firstUser = GlobalVariable.PERMISSION_FIRST_USER.get(!LocalInfo.getInstance().isMainProcess())[permissionRequest.permission]
        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent refusal, so neverAsked is true in both of those cases.
        val neverAsked = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionRequest.permission)
        // Example: the stored value is false and the rationale flag is true, so neverAsked is
        // false. No request is made, tips are shown only if showToast is set, and the caller
        // receives permissionCancel with the request's requestCode.
        if (firstUser != null && !firstUser && !neverAsked) {
            if (showToast) {
                showTips(activity, content, permissionRequest, listener, needDialog)
            }
            listener?.permissionCancel(permissionRequest.requestCode)
            return
        }

        // 请求期间显示文字提示，曾被拒绝且无需解释时延迟显示
        val view = PermissionTipsView(activity)
        // For a stored refusal with neverAsked true, the show is posted to the decor view 300 ms
        // later, while the request below starts at once.
        if (firstUser != null && !firstUser && neverAsked) {
            activity.window.decorView.postDelayed(Runnable { view.show(content) }, 300)
        } else {
            view.show(content)
        }
        // The tips view is handed on so that each outcome callback can release it.
        requestPermission(activity, content, permissionRequest, listener, view, showToast, needDialog)
    }

    private fun requestPermission(activity: Activity, content: String, permissionRequest: PermissionsRequest, listener: PermissionListener?, view: PermissionTipsView?, showToast: Boolean, needDialog: Boolean) {
        // Wraps the caller's listener, so stored state and the tips view are updated before the
        // caller hears the outcome.
        PermissionHelper.requestPermissions(activity, object : PermissionListener {
            override fun permissionGranted(code: Int) {
                // Reads the map, changes one entry and writes the whole map back with set. Storing
                // true makes later calls skip the early-cancel branch and show the tips without
                // delay.
                val permissionMap = GlobalVariable.PERMISSION_FIRST_USER.get(!LocalInfo.getInstance().isMainProcess())
                permissionMap[permissionRequest.permission] = true
                GlobalVariable.PERMISSION_FIRST_USER.set(permissionMap)
                view?.release()
                listener?.permissionGranted(code)
            }

            override fun permissionCancel(code: Int) {
                val permissionMap = GlobalVariable.PERMISSION_FIRST_USER.get(!LocalInfo.getInstance().isMainProcess())
                // Storing false means a later call for which the rationale flag is true returns
                // early with permissionCancel and never reaches the system request.
                permissionMap[permissionRequest.permission] = false
                GlobalVariable.PERMISSION_FIRST_USER.set(permissionMap)
                view?.release()
                listener?.permissionCancel(code)
            }

            override fun permissionDenied(code: Int) {
                // Tips appear only when the tips view is not currently showing and showToast is
                // set.
                if (view != null && !view.iShowing() && showToast) {
                    showTips(activity, content, permissionRequest, listener, needDialog)
                }
                view?.release()
                // A denial is stored as false, just like a cancel, so the next call takes the same
                // early-return or delayed-tips branch.
                val permissionMap = GlobalVariable.PERMISSION_FIRST_USER.get(!LocalInfo.getInstance().isMainProcess())
                permissionMap[permissionRequest.permission] = false
                GlobalVariable.PERMISSION_FIRST_USER.set(permissionMap)
                listener?.permissionDenied(code)
            }

            // The outcome comes from the actual permission state at this moment: granted gives
            // permissionGranted and anything else gives permissionCancel. The stored map is not
            // updated here.
            override fun permissionSetting(code: Int) {
                view?.release()
                if (ContextCompat.checkSelfPermission(activity, permissionRequest.permission) == PackageManager.PERMISSION_GRANTED) {
                    listener?.permissionGranted(code)
                } else {
                    listener?.permissionCancel(code)
                }
            }

            // Passed through unchanged; the tips view stays up and the stored map is untouched.
            override fun permissionRationale(code: Int) {
                listener?.permissionRationale(code)
            }
        }, false, permissionRequest.permission, permissionRequest.pageType, permissionRequest.requestCode)
    }

    private fun showTips(activity: Activity, content: String, permissionRequest: PermissionsRequest, listener: PermissionListener?, needDialog: Boolean) {
        // A dialog needs both needDialog and a non-empty content; if content is empty, a toast is
        // shown even when needDialog is true.
        if (needDialog && content.isNotEmpty()) {
            val intent: Intent?
            intent = if (permissionRequest.pageType != 0) {
                PermissionsPageManager.getIntent(activity)
            } else {
                PermissionsPageManager.getSettingIntent(activity, permissionRequest.permission)
            }
            EZDialog.Builder(activity)
                    .setTitle(activity.getString(permissionRequest.pageResId) + activity.getString(R.string.permission_off))
                    .setMessage(content + (if (content.endsWith("。")) "" else "。") + activity.getString(R.string.permission_goon))
                    .setCancelable(false)
                    .setPositiveButton(R.string.go_setting) { dialog, which ->
                        if (PermissionHelper.getPermissionActivityListener(activity) != null) {
                            activity.startActivityForResult(intent, permissionRequest.requestCode)
                        } else {
                            activity.startActivity(intent)
                        }
                        // Calls the caller's own permissionSetting directly, not the rechecking
                        // wrapper in requestPermission, right after settings is launched.
                        listener?.permissionSetting(permissionRequest.requestCode)
                    }
                    .setNegativeButton(R.string.cancel) { dialogInterface, which -> }
                    .setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {}
                    }).show()
        } else {
            // The fallback toast fills permission_hint with the permission's display name taken
            // from pageResId.
            ToastUtils.show(activity, activity.getString(R.string.permission_hint, activity.getString(permissionRequest.pageResId)),
                    Toast.LENGTH_LONG)
        }
    }
}
