/*
 * Shared singleton click listener; clicks reach it and have no effect.
 */
package com.videogo.liveplay.extention.ptz

import android.view.View

object DownloadNoopClickListener : View.OnClickListener {

    override fun onClick(it: View?) {
        // Intentionally does nothing
    }
}
