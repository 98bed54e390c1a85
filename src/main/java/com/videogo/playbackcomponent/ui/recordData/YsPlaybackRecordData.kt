package com.videogo.playbackcomponent.ui.recordData

import com.videogo.model.v3.cloud.CloudFace
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.remoteplayback.RemoteFileInfo
import com.videogo.remoteplayback.RemoteFileSearch
import java.util.Calendar

/**
 * The recordings of one day that the playback screens show and play: the cloud's files and the
 * device's own (SD card) files, each kept whole ("All") and as shown (a filter may narrow them),
 * sorted by start time. Cloud files that share a checksum and follow one another are played as one
 * range; the range being played is held by its first and last file.
 */
class YsPlaybackRecordData {

    companion object {
        /** How many files one list of list-mode playback holds; the next list is asked for as it plays. */
        private const val LIST_PLAY_SIZE = 20
    }

    var cloudFilesAll: ArrayList<CloudFile> = ArrayList()
        private set
    var cloudFiles: ArrayList<CloudFile> = ArrayList()
        private set
    var localFilesAll: ArrayList<CloudFile> = ArrayList()
        private set
    var localFiles: ArrayList<CloudFile> = ArrayList()
        private set

    /** The day whose cloud (history) recordings are held. */
    var cloudPlaybackStartCalender: Calendar = Calendar.getInstance()
    var historyPlaybackStartCalender: Calendar = Calendar.getInstance()

    /** First and last file of the same-checksum range being played. */
    var mCheckSumFirstFile: CloudFile? = null
    var mCheckSumLastFile: CloudFile? = null

    /** The cloud file last found at the play time. */
    var curCloudFile: CloudFile? = null

    /** The search the player reads the files to play from. */
    val remoteFileSearch = RemoteFileSearch()

    val cloudFilesCount: Int
        get() = cloudFiles.size

    val localFilesCount: Int
        get() = localFiles.size

    fun addCloudFiles(files: List<CloudFile>) {
        cloudFilesAll = sorted(files)
        cloudFiles = ArrayList(cloudFilesAll)
        remoteFileSearch.setCloudFiles(cloudFilesAll)
        mCheckSumFirstFile = null
        mCheckSumLastFile = null
        curCloudFile = null
        if (cloudFilesAll.isNotEmpty()) {
            cloudPlaybackStartCalender = dayOf(cloudFilesAll.first().startTime)
        }
    }

    fun addLocalFiles(files: List<CloudFile>) {
        localFilesAll = sorted(files)
        localFiles = ArrayList(localFilesAll)
        if (localFilesAll.isNotEmpty()) {
            historyPlaybackStartCalender = dayOf(localFilesAll.first().startTime)
            remoteFileSearch.setCurrentDate(historyPlaybackStartCalender)
        }
        // the player plays the day's recordings from this list rather than searching the device again
        remoteFileSearch.setFileList(localFilesAll.map { file ->
            RemoteFileInfo().apply {
                startTime = Calendar.getInstance().apply { timeInMillis = file.startTime }
                stopTime = Calendar.getInstance().apply { timeInMillis = file.stopTime }
                fileType = file.fileType
            }
        })
        remoteFileSearch.setSearchDone(true)
    }

    /** Shows only the given cloud files (a filter's result). */
    fun addCloudFilter(files: List<CloudFile>) {
        cloudFiles = sorted(files)
    }

    /** Shows only the given local files (a filter's result). */
    fun addLocalFilter(files: List<CloudFile>) {
        localFiles = sorted(files)
    }

    fun clearCloudFilter() {
        cloudFiles = ArrayList(cloudFilesAll)
    }

    fun clearLocalFilter() {
        localFiles = ArrayList(localFilesAll)
    }

    fun clear() {
        cloudFilesAll = ArrayList()
        remoteFileSearch.setCloudFiles(cloudFilesAll)
        cloudFiles = ArrayList()
        localFilesAll = ArrayList()
        remoteFileSearch.setFileList(null)
        remoteFileSearch.setSearchDone(false)
        localFiles = ArrayList()
        mCheckSumFirstFile = null
        mCheckSumLastFile = null
        curCloudFile = null
    }

    private fun filesOf(type: PlaybackType): List<CloudFile> = when (type) {
        PlaybackType.CLOUD_PLAYBACK -> cloudFiles
        PlaybackType.HISTORY_PLAYBACK -> localFiles
        else -> emptyList()
    }

    fun getTotalStartTime(type: PlaybackType): Long = filesOf(type).firstOrNull()?.startTime ?: 0

    fun getTotalEndTime(type: PlaybackType): Long = filesOf(type).lastOrNull()?.stopTime ?: 0

    /** The file playing at [time], or null when [time] falls outside every file. */
    fun timeInCloudFile(type: PlaybackType, time: Long): CloudFile? {
        val file = filesOf(type).firstOrNull { time >= it.startTime && time <= it.stopTime }
        if (type == PlaybackType.CLOUD_PLAYBACK) {
            curCloudFile = file
        }
        return file
    }

    /** The file playing at [time], else the first one starting after it. */
    fun timeAfterCloudFile(type: PlaybackType, time: Long): CloudFile? {
        val files = filesOf(type)
        return files.firstOrNull { time >= it.startTime && time <= it.stopTime }
            ?: files.firstOrNull { it.startTime > time }
    }

    /** The file playing at [time], else the next one, else the last one before it. */
    fun timeNearCloudFile(type: PlaybackType, time: Long): CloudFile? =
        timeAfterCloudFile(type, time) ?: filesOf(type).lastOrNull { it.stopTime < time }

    /**
     * The range of cloud files around [time] that share its file's checksum and follow one another,
     * as one file from the range's start to its stop; the range becomes the one being played.
     */
    fun getSameCheckSumCloud(time: Long): CloudFile? {
        val files = cloudFiles
        val file = timeAfterCloudFile(PlaybackType.CLOUD_PLAYBACK, time) ?: return null
        val index = files.indexOf(file)
        var first = index
        while (first > 0 && files[first - 1].checksum == file.checksum) {
            first--
        }
        var last = index
        while (last < files.size - 1 && files[last + 1].checksum == file.checksum) {
            last++
        }
        mCheckSumFirstFile = files[first]
        mCheckSumLastFile = files[last]
        curCloudFile = file
        return rangeOf(files[first], files[last])
    }

    /**
     * Moves on to the range after the one being played. Returns false when it was the last one.
     */
    fun checkCloudNext(): Boolean {
        val last = mCheckSumLastFile ?: return false
        val files = cloudFiles
        val index = files.indexOf(last)
        if (index < 0 || index >= files.size - 1) {
            return false
        }
        val next = files[index + 1]
        var end = index + 1
        while (end < files.size - 1 && files[end + 1].checksum == next.checksum) {
            end++
        }
        mCheckSumFirstFile = next
        mCheckSumLastFile = files[end]
        return true
    }

    /** The files to play one after another from [time] on (list mode), or null when none is left. */
    fun getListPlayFiles(time: Long, type: PlaybackType): List<CloudFile>? {
        val files = filesOf(type)
        val start = files.indexOfFirst { it.stopTime >= time }
        if (start < 0) {
            return null
        }
        return ArrayList(files.subList(start, minOf(files.size, start + LIST_PLAY_SIZE)))
    }

    fun getListPlayCloudFiles(time: Long): List<CloudFile>? = getListPlayFiles(time, PlaybackType.CLOUD_PLAYBACK)

    fun getListPlayLocalFiles(time: Long): List<CloudFile>? = getListPlayFiles(time, PlaybackType.HISTORY_PLAYBACK)

    /** The cloud files from [cloudFile] on whose details (labels) are not loaded yet. */
    fun getDetailCloudFiles(cloudFile: CloudFile): List<CloudFile> {
        val start = cloudFilesAll.indexOfFirst { it.startTime == cloudFile.startTime }
        if (start < 0) {
            return emptyList()
        }
        return cloudFilesAll.subList(start, minOf(cloudFilesAll.size, start + LIST_PLAY_SIZE)).filter { !it.isLoad }
    }

    /** How many labels the shown files carry. */
    fun getLabelSum(type: PlaybackType): Int = filesOf(type).sumOf { it.labelList?.size ?: 0 }

    /** How many labels of the filter's kind the shown files carry. */
    fun getLabelCount(filter: CloudFilterEnum, type: PlaybackType): Int =
        filesOf(type).sumOf { file -> file.labelList?.count { it.videoType == filter.videoType } ?: 0 }

    /** The faces seen in the day's videos, by member id, per playback type (the detection screens show them). */
    val detailFaces: HashMap<PlaybackType, HashMap<String, ArrayList<CloudFace>>> = HashMap()

    fun getDetailFaces(type: PlaybackType): HashMap<String, ArrayList<CloudFace>>? = detailFaces[type]

    /** How many of the shown files carry a label of the filter's kind. */
    fun getLabelFileCount(filter: CloudFilterEnum, type: PlaybackType): Int =
        filesOf(type).count { file -> file.labelList?.any { it.videoType == filter.videoType } == true }

    private fun sorted(files: List<CloudFile>): ArrayList<CloudFile> =
        ArrayList(files.sortedBy { it.startTime })

    private fun rangeOf(first: CloudFile, last: CloudFile): CloudFile {
        val range = CloudFile()
        range.copy(first)
        range.stopTime = last.stopTime
        range.stopTimeStr = last.stopTimeStr
        return range
    }

    private fun dayOf(time: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
