package com.videogo.playbackcomponent.http.model

/** A face a device keeps for its own recordings: its picture, where the face sits (a JSON list of rectangles) and its member. */
class CloudFaceInfo {
    var imgUrl: String? = null
    var faceRect: String? = null
    var memberId: String? = null
    var nickName: String? = null
}
