/*
 * On any click, shows the reset-panoramic toast through the helper's context and ignores the
 * clicked view.
 */
package com.videogo.liveplay.extention.ptz

import android.view.View
import com.videogo.liveplay.R
import com.videogo.util.CommonUtils

class AddCoverClickListener(private val helper: PtzPanoramaViewHelper) : View.OnClickListener {
    override fun onClick(it: View?) {
        CommonUtils.showToast(helper.context, R.string.liveplay_reset_panoramic_now)
    }
}
