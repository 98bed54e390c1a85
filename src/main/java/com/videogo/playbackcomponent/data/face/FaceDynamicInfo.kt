package com.videogo.playbackcomponent.data.face

/**
 * A face the cloud saw in a device's videos: its picture (crypt 0 plain, 1 encrypted with the
 * device's password, 2 with the checksum's), where the face sits, and the member it was matched to.
 */
class FaceDynamicInfo {
    var picUrl: String? = null
    var crypt: Int = 0
    var checkSum: String? = null
    var faceRect: FaceRect? = null
    var memberData: MemberData? = null

    class MemberData {
        var memberId: String? = null
        var nickName: String? = null
    }
}
