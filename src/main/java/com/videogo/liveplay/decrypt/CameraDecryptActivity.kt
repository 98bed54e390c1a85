/*
 * Lets the signed-in user send a device's encryption password to a server record, which is named
 * by the business type and uuid carried in the launching intent. onCreate first checks that the
 * intent's user id matches LocalInfo and that the device exists in the local lookup result; if
 * either check fails, it shows a toast and finishes. It then opens the EZPasswordUtils password
 * dialog. The entered password is packed with the serial and channel into JSON and posted through
 * LivePlayComponentRepository while a wait dialog is shown. Success, failure and dismissal of the
 * password dialog all finish the activity.
 */
package com.videogo.liveplay.decrypt

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.liveplay.data.LivePlayComponentRepository
import com.videogo.liveplay.data.model.RqCodeResult
import com.videogo.main.RootActivity
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.ToastUtils
import com.videogo.widget.EZPasswordUtils
import com.videogo.widget.WaitDialog
import okhttp3.FormBody

@Route(path = "/cameradecrypt/CameraDecryptActivity", extras = 5)
class CameraDecryptActivity : RootActivity() {
    /**
     * Created on first use by showWaitingDialog and reused afterwards.
     */
    private var waitDialog: WaitDialog? = null

    fun showWaitingDialog(text: String?) {
        if (this.waitDialog == null) {
            this.waitDialog = WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        }
        // A call while the dialog is already showing returns early, so its text is not changed.
        if (this.waitDialog != null && this.waitDialog!!.isShowing) {
            return
        }
        // Set to non-cancelable before every show.
        this.waitDialog?.setCancelable(false)
        this.waitDialog?.setWaitText(text)
        this.waitDialog?.show()
    }

    fun dismissWaitingDialog() {
        if (this.waitDialog == null) {
            return
        }
        // Dismissal is skipped once the activity is finishing or when the dialog is not showing.
        if (!isFinishing && this.waitDialog != null && this.waitDialog!!.isShowing) {
            this.waitDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ys_activity_camera_decrypt)
        val deviceSerialNo =
            this.intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
        // When the extra is absent, channel 0 is used.
        val channel = this.intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0)
        val uuid = this.intent.getStringExtra("com.videogo.EXTRA_CAMERA_DECRYPT_UUID")
        val bizType =
            this.intent.getStringExtra("com.videogo.EXTRA_CAMERA_DECRYPT_BIZ_TYPE")
        val userId =
            this.intent.getStringExtra("com.videogo.EXTRA_CAMERA_DECRYPT_USER_ID")
        val localInfo = LocalInfo.getInstance()
        // A missing user id extra is null, so it fails this check unless LocalInfo's userID is
        // null as well.
        if (localInfo.userID != userId) {
            ToastUtils.showLong(R.string.liveplay_incorrect_account)
            this.finish()
            return
        }
        // Only the local() part of this lookup is used, so a device missing from local data ends
        // the flow below.
        val deviceResponse = DeviceRepository.getDevice(
            deviceSerialNo,
            *DeviceDataSource.ALL_FILTER
        )
        val deviceInfo =
            DeviceInfoEx.getInstance(deviceResponse.local())
        if (deviceInfo == null) {
            ToastUtils.showLong(R.string.liveplay_device_not_found)
            this.finish()
            return
        }
        EZPasswordUtils(this, deviceSerialNo, channel, deviceInfo.encryptPwd,
            object : EZPasswordUtils.EZPasswordUtilsListener {
                override fun onGetPassword(password: String, from: Int) {
                    val result = RqCodeResult()
                    // A missing serial extra is sent as an empty string instead of stopping the
                    // upload.
                    result.deviceSerial = deviceSerialNo.orEmpty()
                    result.channelNo = channel
                    result.pwd = password
                    // The whole JSON of result goes into one form field named "data".
                    val request: FormBody = FormBody.Builder()
                        .add("data", JsonUtils.toJson(result))
                        .build()
                    // The wait dialog stays up until one of the listener callbacks below dismisses
                    // it.
                    this@CameraDecryptActivity.showWaitingDialog("")
                    // bizType and uuid are passed straight from the intent, and both callbacks
                    // finish the activity so the screen closes after any attempt.
                    LivePlayComponentRepository.uploadRqCodeDataInfo(bizType, uuid, request)
                        .asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException?>() {
                            override fun onResult(result: Boolean?, from: From?) {
                                this@CameraDecryptActivity.dismissWaitingDialog()
                                this@CameraDecryptActivity.finish()
                            }

                            // Only the failure path shows a toast; the success path closes without
                            // a message.
                            override fun onError(error: VideoGoNetSDKException?) {
                                this@CameraDecryptActivity.dismissWaitingDialog()
                                ToastUtils.showLong(R.string.liveplay_pwd_synchro_fail)
                                this@CameraDecryptActivity.finish()
                            }
                        })
                }

                // Dismissing the password dialog finishes this screen directly.
                override fun onDismiss() {
                    this@CameraDecryptActivity.finish()
                }

            }).showPasswordDialog()
    }
}
