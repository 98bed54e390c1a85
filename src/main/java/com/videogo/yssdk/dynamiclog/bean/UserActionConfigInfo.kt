package com.videogo.yssdk.dynamiclog.bean

/**
 * One logged action: the path of the view it is bound to, and the stat key reported when that
 * view is clicked (taken from the response the item came in).
 */
class UserActionConfigInfo {
    var key: Int = 0
    var path: String = ""
}
