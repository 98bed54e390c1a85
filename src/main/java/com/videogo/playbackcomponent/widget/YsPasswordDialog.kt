/*
 * Shows a password entry dialog for a playing device and hands the typed password to a callback
 * when the user confirms. For owners of devices that support remote verification-code auth, it
 * also shows a link to an SMS decryption screen. showPasswordDialog always dismisses any earlier
 * dialog first, then builds the view and stores the shown dialog in `dialog`.
 * dismissPasswordDialog hides the soft keyboard and clears that field. The link's listener
 * dismisses the dialog, resets the decrypt-password flag on the device info and routes to the SMS
 * decrypt screen with the device serial.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.app.Dialog
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.oblatix.xrouter.XRouter
import com.videogo.back.R
import com.videogo.device.DeviceInfoEx
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.widget.common.SingleEditText
import com.videogo.widget.oblatix.dialog.EZDialog
import com.videogo.xrouter.navigator.DeviceSettingNavigator

/**
 * description :密码弹框
 */
class YsPasswordDialog(private val activity: Activity, private val playDataInfo: IPlayDataInfo?) {
    /**
     * Holds the dialog currently shown, or null after a dismiss or when the activity was finishing
     * at show time.
     */
    var dialog: Dialog? = null

    /**
     * Not an inner class, so it reaches the dialog and its playDataInfo through the reference
     * passed in.
     */
    private class ShowPasswordDialogClickListener(private val passwordDialog: YsPasswordDialog) : View.OnClickListener {
        override fun onClick(it: View?) {
            passwordDialog.dismissPasswordDialog()
            val deviceInfoEx: DeviceInfoEx? = passwordDialog.playDataInfo?.getDeviceInfoEx()
            deviceInfoEx?.setDecryptPassword(false)
            XRouter.getRouter()
                .create(DeviceSettingNavigator::class.java)
                .toDeviceSmsDecryptActivity(passwordDialog.playDataInfo?.getPlayDeviceSerial())
        }
    }

    interface OnPasswordCallbackListener {
        fun onPasswordCallbackListener(password: String)
    }

    /**
     * 隐藏输入框
     */
    public fun dismissPasswordDialog() {
        //关闭输入法，要取消之前的窗口选项
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Dismisses only a showing dialog of a live activity, but the field is cleared in every
        // case so a stale reference is never kept.
        if (dialog != null && dialog!!.isShowing && !activity.isFinishing) {
            dialog?.dismiss()
        }
        dialog = null
    }

    /**
     * 显示密码输入框，确认后把输入的密码回调给 listener
     */
    public fun showPasswordDialog(listener: OnPasswordCallbackListener?) {
        // Dismissing first makes repeated calls replace the dialog instead of stacking a second
        // one.
        dismissPasswordDialog()
        val inflater = LayoutInflater.from(activity)
        val passwordDialogView = inflater.inflate(R.layout.playback_component_password_dialog, null)

        val passwordEdit =
            passwordDialogView.findViewById(R.id.new_password) as SingleEditText
        // Caps the password at 16 characters.
        passwordEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        val msgTV =
            passwordDialogView.findViewById(R.id.message1) as TextView
        val twoMsgTV =
            passwordDialogView.findViewById(R.id.message2) as TextView
        twoMsgTV.visibility = View.GONE
        // A true flag selects the verification-code failure text and skips the SMS link branch
        // entirely.
        if (playDataInfo?.isDecryptPassword() == true) {
            msgTV.setText(R.string.playback_component_sms_verification_code_fail)
        } else {
            msgTV.setText(R.string.playback_component_message_encrypt_inputpsw_tip_title)
            // 流程：
            // 如果设备支持验证码解密加密那么显示“通过验证码解密”
            // 需要保证当前用户是所有者，不能是共享用户，如果不是所有者那么不显示此控件
            val supportRemoteAuthRandCode =
                playDataInfo != null && playDataInfo.supportRemoteAuthRandCode()
            // The link appears only when the device supports it and is not shared; a null
            // playDataInfo counts as unsupported.
            if (supportRemoteAuthRandCode) {
                val share = playDataInfo != null && playDataInfo.isShare()
                if (!share) {
                    val textView =
                        passwordDialogView.findViewById(R.id.decrypt) as TextView
                    textView.setText(R.string.playback_component_decrypt_via_sms_verification_code)
                    textView.setOnClickListener(ShowPasswordDialogClickListener(this))
                    textView.visibility = View.VISIBLE
                }
            }
        }
        val builder =
            EZDialog.Builder(activity).setTitle(R.string.playback_component_encrypt_password_error_title).setView(
                passwordDialogView
            ).setPositiveButton(
                R.string.confirm
            ) { _, _ ->
                dismissPasswordDialog()
                // The text is read at click time, after dismissal, so the callback gets what was
                // typed when confirming.
                listener?.onPasswordCallbackListener(passwordEdit.text.toString())
            }.setNegativeButton(R.string.cancel, null)

        // When the activity is finishing, nothing is shown and `dialog` stays null, yet the
        // keyboard request below still runs.
        if (!activity.isFinishing) {
            dialog = builder.show()
        }

        //弹出设置密码输入框时，自动弹出键盘
        val imm = activity
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(passwordEdit, 1)
    }
}
