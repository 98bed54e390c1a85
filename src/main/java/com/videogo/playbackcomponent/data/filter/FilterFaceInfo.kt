package com.videogo.playbackcomponent.data.filter

import com.videogo.model.v3.cateye.FaceRect

/**
 * One known face a filter can pick: the member it is, its picture (crypt 0 plain, 1 encrypted with
 * the device's password, 2 with the checksum's) and where the face sits in it.
 */
class FilterFaceInfo {
    var memberId: String? = null
    var nickName: String? = null
    var imgUrl: String? = null
    var crypt: Int = 0
    var checkSum: String? = null
    var faceRect: ArrayList<FaceRect>? = null
    /** Chosen in the open dialog, not yet confirmed. */
    var readySelected: Boolean = false

    fun copy(): FilterFaceInfo {
        val other = FilterFaceInfo()
        other.memberId = memberId
        other.nickName = nickName
        other.imgUrl = imgUrl
        other.crypt = crypt
        other.checkSum = checkSum
        other.faceRect = faceRect
        other.readySelected = readySelected
        return other
    }
}
