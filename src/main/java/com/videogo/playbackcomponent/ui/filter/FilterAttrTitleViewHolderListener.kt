package com.videogo.playbackcomponent.ui.filter

/** A tap on a tab of the filter's attribute page, by the tab's position. */
interface FilterAttrTitleViewHolderListener {
    fun onItemClick(tag: Int)
}
