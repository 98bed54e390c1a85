package com.videogo.playbackcomponent.ui.filter

import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.model.CloudFaceInfo

/** The face page of the filter dialog and the loading of the faces it offers. */
interface FilterContract {
    interface view {
        fun onCloudFaceInfoSuccess(cloudFaceInfos: MutableList<FaceDynamicInfo>?)

        /** A face list could not be loaded (the cloud's or the device's). */
        fun onCloudFaceInfoFailed(errorCode: Int)

        fun onLocalFaceInfoSuccess(localFaceInfos: MutableList<CloudFaceInfo>?)
    }
}
