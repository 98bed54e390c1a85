/*
 * Shows a full-screen transparent dialog, anchored at the bottom, that lets the user pick one of
 * two talk modes, record or camera. The choice goes to TalkChannelSelectListener.onSelect, where
 * true means camera. The constructor flag sets which option starts highlighted. Tapping an option
 * highlights it, notifies the listener and then dismisses the dialog. An orientation listener
 * started in onCreate dismisses the dialog once the activity's configuration reports landscape,
 * and dismiss disables that listener.
 */
package com.videogo.liveplay.widget

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import com.videogo.liveplay.R

class SelectTalkChannelPopupWindow(private val activity: Activity, private val cameraTalk: Boolean, private val talkChannelSelectListener: TalkChannelSelectListener) : Dialog(activity, R.style.CommonDialog_Transparent) {
    private var cancelTv: TextView? = null
    private var recordModeLayout: View? = null
    private var recordTv: TextView? = null
    private var recordHintTv: TextView? = null
    private var cameraModeLayout: View? = null
    private var cameraTv: TextView? = null
    private var cameraHintTv: TextView? = null
    private var orientationListener: OrientationEventListener? = null

    init {
        // Setting both sizes to MATCH_PARENT makes the window cover the screen, while the bottom
        // gravity and the removed decor padding keep the content flush with the bottom edge.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setWindowAnimations(R.style.selectChannelDialogAnimations)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun dismiss() {
        super.dismiss()
        // The listener is null if dismiss runs before onCreate, so it is only disabled when it has
        // been created.
        if (orientationListener != null) {
            orientationListener!!.disable()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ys_liveplay_talk_channel_dialog)
        setCancelable(true)
        //findViews
        cancelTv = findViewById<View>(R.id.tv_cancel) as TextView?
        recordModeLayout = findViewById(R.id.ll_record_mode)
        recordTv = findViewById<View>(R.id.tv_record) as TextView?
        recordHintTv = findViewById<View>(R.id.tv_record_hint) as TextView?
        cameraModeLayout = findViewById(R.id.ll_camera_mode)
        cameraTv = findViewById<View>(R.id.tv_camera) as TextView?
        cameraHintTv = findViewById<View>(R.id.tv_camera_hint) as TextView?

        if (cameraTalk) {
            cameraTv?.isSelected = true
            cameraHintTv?.isSelected = true

        } else {
            recordTv?.isSelected = true
            recordHintTv?.isSelected = true
        }

        cancelTv?.setOnClickListener {
            dismiss()
        }
        recordModeLayout?.setOnClickListener {
            recordTv?.isSelected = true
            recordHintTv?.isSelected = true
            // False stands for the record channel. The listener is told before dismiss runs, while
            // the dialog is still showing.
            talkChannelSelectListener.onSelect(false)
            dismiss()
        }
        cameraModeLayout?.setOnClickListener {
            cameraTv?.isSelected = true
            cameraHintTv?.isSelected = true
            talkChannelSelectListener.onSelect(true)
            dismiss()
        }

        // Close the dialog once the activity switches to landscape
        orientationListener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                // The orientation angle passed in is ignored. The check reads the activity's
                // current configuration, so tilting the device does nothing until the activity
                // itself reports landscape.
                val mConfiguration = activity.resources.configuration

                if(mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dismiss()
                }
            }
        }
        // The listener is enabled each time onCreate runs, and dismiss is the only place that
        // disables it.
        orientationListener?.enable()
    }

    interface TalkChannelSelectListener {
        fun onSelect(cameraTalk : Boolean)
    }

}
