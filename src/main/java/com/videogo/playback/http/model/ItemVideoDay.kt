/*
 * Holds one day's label with nullable cloud flags and constants for support values.
 */
package com.videogo.playback.http.model

class ItemVideoDay {
    var day: String? = null
    var cloudSpace: Int? = null
    var cloudStorage: Int? = null

    companion object {
        const val NOT_SUPPORT = -1
        const val SUPPORT = 1
    }
}
