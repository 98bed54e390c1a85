package com.videogo.playbackcomponent.data

/**
 * One kind of detection found in a day's cloud files: the label's video type (person, face, car,
 * pet), where the label came from (1 the device, 2 the cloud) and, for a face, the member it is.
 */
data class DetectionInfo(
    var type: Int,
    var sourceType: Int,
    var memberId: String? = null,
    var nickName: String? = null
)
