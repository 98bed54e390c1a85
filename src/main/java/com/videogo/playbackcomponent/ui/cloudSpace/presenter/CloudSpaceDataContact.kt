/*
 * Declares the paging contract: the presenter requests the previous or next page, and the view
 * hears in-progress, success and failure for each direction.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.presenter

import com.videogo.ui.BaseContract

class CloudSpaceDataContact {
    interface View {
        fun getPrevPageSuccess()
        fun getPrevPageFailed()
        fun getNextPageSuccess()
        fun getNextPageFailed()
        fun getNexting()
        fun getPreving()
    }

    interface Presenter : BaseContract.Presenter {
        fun getPrevPage()
        fun getNextPage()
    }
}
