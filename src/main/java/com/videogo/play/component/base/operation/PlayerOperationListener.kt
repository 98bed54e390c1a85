package com.videogo.play.component.base.operation

/**
 * Events of the operation view holder's play window that the operation view hands on to its
 * presenter: cameras added to or removed from the window, pages scrolled, and the number of play
 * views changed.
 */
interface PlayerOperationListener {

    fun onCameraAdd(position: Int, select: Boolean, activeByUser: Boolean)

    fun onCameraRemove(position: Int)

    fun onAllCameraRemove()

    fun updateCamera(positionList: List<Int>, selectPosition: Int)

    fun onPageScrolled(left: Boolean)

    fun viewCountChanged()
}
