package com.videogo.liveplay.extention.share

/**
 * What the shared-device panel asks of the live page: the "get more" entry, and whether a drag may
 * resize the play window.
 */
interface ShareOperationListener {
    fun onGetMoreClick()
    fun canDragWindow(up: Boolean): Boolean
}
