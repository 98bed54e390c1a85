/*
 * Closes the popup window given at construction whenever the attached view is clicked, whichever
 * view that is.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View
import android.widget.PopupWindow

class WhyNoRecordDismissClickListener(private val popupWindow: PopupWindow) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        popupWindow.dismiss()
    }
}
