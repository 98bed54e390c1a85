/*
 * Forwards each click to the helper's onDownloadRunClick, ignoring the clicked view.
 */
package com.videogo.liveplay.extention.ptz

import android.view.View

class DownloadRunClickListener(private val helper: PtzPanoramaViewHelper) : View.OnClickListener {
    override fun onClick(it: View?) {
        helper.onDownloadRunClick()
    }
}
