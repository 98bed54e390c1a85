/*
 * Marks a scroll list entry with a type constant, defaulting to a file entry whose file is
 * spaceFile.
 */
package com.videogo.playbackcomponent.data.cloudSpace

import com.videogo.model.v3.cloudspace.CloudSpaceFile

class CloudSpaceScrollData {
    var type = CLOUDSPACE_SCROLLTYPE_FILE
    var spaceFile: CloudSpaceFile? = null

    companion object {
        val CLOUDSPACE_SCROLLTYPE_PRE = 0
        var CLOUDSPACE_SCROLLTYPE_NEXT = 1
        var CLOUDSPACE_SCROLLTYPE_FILE = 2
    }
}
