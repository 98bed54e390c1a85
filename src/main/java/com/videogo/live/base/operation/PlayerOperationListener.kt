package com.videogo.live.base.operation

/**
 * What the play windows of a player page report to its operation view: cameras added, removed
 * or swapped in, page scrolls and a changed window count.
 */
interface PlayerOperationListener {

    fun onCameraAdd(position: Int, select: Boolean)

    fun onCameraRemove(position: Int)

    fun onAllCameraRemove()

    fun updateCamera(positionList: MutableList<Int>, selectPosition: Int)

    fun onPageScrolled(left: Boolean)

    fun viewCountChanged()
}
