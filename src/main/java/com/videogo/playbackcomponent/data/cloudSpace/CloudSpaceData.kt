/*
 * Same shape as data.CloudSpaceData: one page of cloud files plus paging flags.
 */
package com.videogo.playbackcomponent.data.cloudSpace

import com.videogo.model.v3.cloudspace.CloudSpaceFile

class CloudSpaceData {
    var files: List<CloudSpaceFile>? = null
    var isHasNextPage = false
    var deviceSerial: String = ""
    var channnelNo = 0
    var isHasPrevPage = true
}
