package com.videogo.playbackcomponent.ui.holder

import android.content.res.Configuration
import android.view.View

/**
 * A part of the playback screen (play window, control bar, cloud ad ...): the holder inflates
 * [mRootView] in its constructor and the plugin places it.
 */
open class YsCommonHolder {

    lateinit var mRootView: View

    /** Lays the holder's view out again for the new orientation. */
    open fun onConfigurationChanged(newConfig: Configuration) {
        mRootView.requestLayout()
    }
}
