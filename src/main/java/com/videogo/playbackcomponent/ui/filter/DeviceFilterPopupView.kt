package com.videogo.playbackcomponent.ui.filter

import android.view.LayoutInflater
import android.view.View
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playback.ui.history.DeviceFilterPopupView.DeviceFilterPopupViewInterface

/**
 * The person and vehicle filter of a device's own recordings (the playback bus's name for the
 * popup of playback.ui.history): it reports the confirmed choice and its closing.
 */
class DeviceFilterPopupView(inflater: LayoutInflater, originalInfo: DeviceFilterInfo?) :
    com.videogo.playback.ui.history.DeviceFilterPopupView(inflater, originalInfo) {

    interface DeviceFilterViewListener {
        fun onDismiss()

        fun onConfirm(mLocalFilterC3Wi: DeviceFilterInfo)
    }

    private var mViewListener: DeviceFilterViewListener? = null

    fun setListener(listener: DeviceFilterViewListener?) {
        mViewListener = listener
        setListener(DeviceFilterPopupViewInterface { listener?.onConfirm(it) })
    }

    override fun show(v: View) {
        super.show(v)
        popupWindow.setOnDismissListener { mViewListener?.onDismiss() }
    }
}
