package com.videogo.playbackcomponent.http.model

/**
 * One value-added activity offered for the device (the playback screen asks for id 21, the
 * device backup to cloud space): whether the user may join it, has joined it, and where the
 * page offering it is ([linkTo], an escaped [ActivityLinkInfo] JSON).
 */
class ActivityInfo {
    var activityId: Int = 0
    var hasPermission: Boolean = false
    var activated: Boolean = false
    var linkTo: String? = null
}
