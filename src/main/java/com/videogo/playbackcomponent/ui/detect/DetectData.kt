package com.videogo.playbackcomponent.ui.detect

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import java.util.Calendar

/**
 * What the playback bus hands to the detection screens (DetectAllActivity, DetectRecordActivity):
 * set just before DetectAllActivity is started, read when they are created.
 */
object DetectData {
    var playDataInfo: IPlayDataInfo? = null
    var playbackRecordData: YsPlaybackRecordData? = null
    var detectInfos: List<DetectionInfo>? = null
    var calendar: Calendar? = null
    var cloudFilesInCard: List<CloudFile>? = null
}
