package com.videogo.playbackcomponent.ui.cloudSpace.handle

/** What YsSpaceHandler's timed messages do on the cloud space page being shown. */
interface YsSpaceHandleInterface {

    /** Shows the time the video plays at now. */
    fun updateOsdTime()

    /** Hides the play controls after a while without touch. */
    fun autoHideCtrl()
}
