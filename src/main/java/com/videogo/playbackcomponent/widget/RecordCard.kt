package com.videogo.playbackcomponent.widget

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum

/**
 * One card of the day's record list, spanning [startTime] to [stopTime]: a group of recordings
 * (type 2), a stretch with no recording (type 0, or 1 once label files fall into it) or a
 * placeholder while the day loads (type -1). Label files (videoType 1) are the detections the
 * device or the cloud found; a card keeps those that fall in it.
 */
class RecordCard {

    var startTime: Long
    var stopTime: Long
    var cardType: Int

    /** Where the card's recordings begin and end; 0 for a card without recordings. */
    var cloudStartTime = 0L
    var cloudStopTime = 0L

    /** Where the label files that fell into the card begin and end; 0 when none did. */
    var noActivityStartTime = 0L
    var noActivityStopTime = 0L

    /** The space under the card in the list, in pixels. */
    var merginBottom = 0

    /** The card's recordings, newest first. */
    val cloudFiles: MutableList<CloudFile>
    /** The label files (or parts of them) that fall into the card. */
    val noActivityFile: MutableList<CloudFile> = ArrayList()

    /** A group of recordings (newest first) reaching down to [startTime]. */
    constructor(files: MutableList<CloudFile>, startTime: Long) {
        cloudFiles = files
        this.startTime = startTime
        stopTime = files.first().stopTime
        cloudStopTime = files.first().stopTime
        cloudStartTime = files.last().startTime
        cardType = 2
    }

    /** A stretch without recordings. */
    constructor(stopTime: Long, startTime: Long) {
        cloudFiles = ArrayList()
        this.startTime = startTime
        this.stopTime = stopTime
        cardType = 0
    }

    fun usedForPlaceHolder() {
        cardType = -1
    }

    /** A label file (or the part of one) that falls into this card. */
    fun addNoActivityFile(label: CloudFile) {
        noActivityFile.add(label)
        noActivityStartTime = if (noActivityStartTime == 0L) label.startTime else Math.min(noActivityStartTime, label.startTime)
        noActivityStopTime = Math.max(noActivityStopTime, label.stopTime)
        if (cardType == 0) {
            cardType = 1
        }
    }

    /** The recording whose picture stands for the card. */
    val firstFile: CloudFile?
        get() = cloudFiles.firstOrNull()

    /** How long the card's recordings last together, in ms. */
    val totleTime: Long
        get() = cloudFiles.sumOf { it.stopTime - it.startTime }

    private fun labels() = (cloudFiles + noActivityFile).flatMap { it.labelList ?: emptyList() }

    /** How many detections of the filter's kind the card holds. */
    fun getLabelCount(filter: CloudFilterEnum): Int = labels().count { it.videoType == filter.videoType }

    /** Whether a detection of the card came from the device itself (label source 1). */
    val isDeviceLabel: Boolean
        get() = labels().any { it.labelSource == 1 }

    /** The kinds of detection in the card, once each. */
    val detections: List<DetectionInfo>
        get() = labels().map { DetectionInfo(it.videoType, it.labelSource, null, it.faceInfo?.nickname) }.distinct()
}
