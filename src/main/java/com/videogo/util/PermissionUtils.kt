/*
 * Wraps the PermissionHelper and PermissionWrapper flows for external storage and microphone
 * access behind a listener with two outcomes, granted or cancelled. Each public request has a
 * short overload that passes needDialog as false. A request reaches PermissionWrapper only when
 * the context is an Activity and the permission is not already treated as granted. Otherwise the
 * listener is answered at once, on the calling thread. On Android R and later, storage counts as
 * granted with no check or prompt.
 */
package com.videogo.util

import android.app.Activity
import android.content.Context
import android.os.Build

import com.videogo.permission.PermissionHelper
import com.videogo.permission.PermissionWrapper
import com.videogo.player.R

object PermissionUtils {
    fun isExternalStoragePermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android R及以上版本视为已授权
            true
        } else PermissionHelper.isExternalStorageGranted(context)
    }


    /**
     * 请求SD卡读写权限
     *
     * @param context   上下文
     * @param listener   权限响应监听
     */
    fun requestExternalStoragePermission(
        context: Context,
        text: String?,
        listener: RequestPermissionInterface,
    ) {
        requestExternalStoragePermission(
            context,
            text,
            listener,
            false
        )
    }

    /**
     * 请求麦克风权限
     * @param context
     * @param hint 提示语
     * @param listener 返回权限
     */
    fun requestRecordPermission(
        context: Context?,
        hint: String,
        listener: RequestPermissionInterface,
    ) {
        requestRecordPermission(context, hint, listener, false)
    }


    /**
     * 请求SD卡读写权限
     *
     * @param context   上下文
     * @param listener   权限响应监听
     */
    fun requestExternalStoragePermission(
        context: Context,
        text: String?,
        listener: RequestPermissionInterface,
        needDialog: Boolean,
    ) {
        // A non-Activity context ends the request as cancelled before the SDK check, so even on R
        // and later a Service or application context gets onPermissionCancel.
        if (context !is Activity) {
            listener.onPermissionCancel()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android R及以上版本视为已授权
            listener.onPermissionGet()
        } else {
            PermissionWrapper.requestExternalStoragePermission(
                context,
                text ?: context.getString(R.string.permission_externalstorage_tips),
                object : PermissionHelper.PermissionListener {
                    // The settings and rationale callbacks are left empty, so the listener's
                    // permissionSetting and permissionRationale defaults are never called from
                    // here.
                    override fun permissionSetting(rquestCode: Int) {
                    }

                    override fun permissionRationale(rquestCode: Int) {
                    }

                    override fun permissionGranted(requestCode: Int) {
                        listener.onPermissionGet()
                    }

                    // Denied and cancelled both become onPermissionCancel, so callers cannot tell
                    // a refusal from a dismissed request.
                    override fun permissionDenied(requestCode: Int) {
                        listener.onPermissionCancel()
                    }

                    override fun permissionCancel(requestCode: Int) {
                        listener.onPermissionCancel()
                    }
                },
                needDialog
            )

        }
    }

    /**
     * 请求麦克风权限
     * @param context
     * @param hint 提示语
     * @param listener 返回权限
     */
    fun requestRecordPermission(
        context: Context?, hint: String,
        listener: RequestPermissionInterface, needDialog: Boolean
    ) {
        // Unlike the storage request, this one accepts a null context and answers it with
        // onPermissionCancel.
        if (null == context) {
            listener.onPermissionCancel()
        } else if (context is Activity) {
            // A microphone permission that is already granted skips the request and gets
            // onPermissionGet right away.
            if (PermissionHelper.isRecordAudioGranted(context)) {
                listener.onPermissionGet()
            } else {
                PermissionWrapper.requestAudioPermission(context, hint,
                    object : PermissionHelper.PermissionListener {
                        override fun permissionSetting(rquestCode: Int) {

                        }

                        override fun permissionRationale(rquestCode: Int) {

                        }

                        override fun permissionGranted(requestCode: Int) {
                            listener.onPermissionGet()
                        }

                        override fun permissionDenied(requestCode: Int) {
                            listener.onPermissionCancel()
                        }

                        override fun permissionCancel(requestCode: Int) {
                            listener.onPermissionCancel()
                        }
                    },
                    needDialog
                )
            }
        } else {
            listener.onPermissionCancel()
        }
    }

    /**
     * 请求权限监听
     */
    interface RequestPermissionInterface {
        /**
         * Every method has an empty default, so implementers override only what they need; this
         * object calls only onPermissionCancel and onPermissionGet.
         */
        fun onPermissionCancel() {}

        fun onPermissionGet() {}

        fun permissionDenied(requestCode: Int) {}

        fun permissionGranted(requestCode: Int) {}

        fun permissionRationale(requestCode: Int) {}

        fun permissionSetting(code: Int) {}
    }
}
