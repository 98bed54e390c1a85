package com.videogo.yssdk.dynamiclog.ui

import com.videogo.ui.BaseContract

/**
 * The action-logging helper screen: it scans a platform code, and the presenter checks the code
 * and turns on the logging mode it names.
 */
interface YsActionEventContract {

    interface View : BaseContract.View<Presenter> {
        /** The mode is on: the screen leaves so the user can work in the app. */
        fun startInput()
    }

    interface Presenter : BaseContract.Presenter {
        /** type: 1 input, 2 edit, 3 select, 4 check, 5 flow; code: the scanned text. */
        fun checkQrCode(type: Int, code: String)
    }
}
