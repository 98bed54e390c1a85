package com.videogo.live.app

/**
 * The live play module as the app sees it: its component follows the app's and the user's life,
 * and its presenter loads what a signed-in user needs.
 */
interface LivePlayContract {

    interface Component {
        fun onApplicationCreate()

        fun onApplicationSwitch(foreground: Boolean, duration: Long)

        fun onUserLogin()

        fun onUserLogout()

        fun onNetworkChanged()
    }

    interface Presenter {
        /** Loads the gray configs that tune live play (P2P links, limits). */
        fun initGrayConfigInfo()

        /** Opens the signed-in user's live play store. */
        fun initUserData()
    }
}
