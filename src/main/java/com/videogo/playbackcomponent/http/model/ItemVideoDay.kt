/*
 * Per-day record holding a day string and three nullable Int fields, with SUPPORT defined as 1.
 */
package com.videogo.playbackcomponent.http.model

class ItemVideoDay {
    var day: String? = null
    var recycleBin: Int? = null
    var cloudStorage: Int? = null
    var cloudSpace: Int? = null

    companion object {
        const val SUPPORT: Int = 1
    }
}
