/*
 * Forwards each click to the helper's onDownloadSwitchClick, then logs statistics event 18370
 * through HikStat.
 */
package com.videogo.liveplay.extention.ptz

import android.view.View
import com.videogo.stat.HikStat

class DownloadSwitchClickListener(private val helper: PtzPanoramaViewHelper) : View.OnClickListener {
    override fun onClick(it: View?) {
        helper.onDownloadSwitchClick()
        HikStat.onEvent(18370)
    }
}
