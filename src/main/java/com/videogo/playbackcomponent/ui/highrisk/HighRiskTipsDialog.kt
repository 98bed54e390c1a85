/*
 * Shows a warning dialog about a high-risk device, with its thumbnail, name and serial taken from
 * the play data. The dialog is tied to its host activity. Cancel or back closes the dialog and
 * finishes that activity. Activation closes the dialog and passes the device serial to the
 * listener's onRepair. The listener is only read on a tap, so it can be set any time before one.
 */
package com.videogo.playbackcomponent.ui.highrisk

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.baseplay.R
import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.Utils

class HighRiskTipsDialog(
    private val activity: Activity, _playDataInfo: IPlayDataInfo
) : Dialog(activity), View.OnClickListener {
    val playDataInfo: IPlayDataInfo = _playDataInfo
    private var listener: HighRiskTipsDialogInterface? = null

    fun setListener(listener: HighRiskTipsDialogInterface?) {
        this.listener = listener
    }

    /**
     * Back runs the default dialog handling and then also finishes the host activity, just as the
     * cancel button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        activity.finish()
    }

    override fun onClick(v: View?) {
        // Both buttons share this handler and are told apart by view id; any other id does
        // nothing.
        when (v?.id) {
            R.id.highrisk_tips_cancel -> {
                dismiss()
                activity.finish()
            }
            R.id.highrisk_tips_activation -> {
                dismiss()
                // If no listener is set, activation only dismisses the dialog and the serial goes
                // nowhere.
                listener?.onRepair(playDataInfo.playDeviceSerial)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.baseplay_highrisk_tips_dialog)
        val p = window?.attributes
        // The width is the screen width minus 56 dp converted to pixels, which leaves room for
        // margins around the dialog.
        p?.width = Utils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 56f)
        window?.attributes = p
        val deviceSmallPic = playDataInfo.deviceSmallPic
        // The non-null assertion throws if the inflated layout has no view with this id.
        val deviceImg = findViewById<ImageView>(R.id.highrisk_device_img)!!
        // The placeholder shows until the thumbnail bitmap has loaded into the view.
        Glide.with(context).asBitmap().apply(
            RequestOptions().placeholder(com.videogo.baseplay.R.drawable.img_default)
        ).load(deviceSmallPic).into(deviceImg)
        val deviceName = findViewById<TextView>(R.id.highrisk_device_name)!!
        deviceName.text = playDataInfo.deviceName
        val deviceSN = findViewById<TextView>(R.id.highrisk_device_sn)!!
        deviceSN.text = playDataInfo.playDeviceSerial
        findViewById<TextView>(R.id.highrisk_tips_cancel)!!
            .setOnClickListener(this)
        findViewById<TextView>(R.id.highrisk_tips_activation)!!
            .setOnClickListener(this)
    }
}
