/*
 * Every load takes a new number from its kind's counter and keeps it. Its callback goes on only
 * while that number is still the latest, so only the newest load reaches the view, and onStop
 * raises both counters to drop every load still in flight. Storage card recordings come through
 * searchLocal. It chains searchLocalPage calls until the device reports the end, then hands the
 * whole list to a success lambda that each caller supplies. Whole-day results are stored in
 * playbackRecordData before the view reads the merged lists back from it. Filtered results either
 * skip the store or go into its filter slot.
 */
package com.videogo.playbackcomponent.ui.Contract

import android.app.Activity
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.data.cloud.CloudRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playback.http.data.PlaybackDeviceRecordRepository
import com.videogo.playback.http.model.DeviceRecordsInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Loads what the playback lists show: a day's cloud videos and the recordings on the device's
 * storage card (through the related device when there is one), the days with cloud videos, the
 * filter rules and the recycle bin info. Loaded files are put into [playbackRecordData] before the
 * view hears of them. A result that comes back after a newer load of its kind, or after [onStop],
 * is dropped.
 */
class YsPlaybackBusPresenter(
    private val activity: Activity,
    private val view: YsPlaybackBusContract.view,
    private val playDataInfo: IPlayDataInfo,
    private val superPlayDataInfo: IPlayDataInfo?,
    private val playbackRecordData: YsPlaybackRecordData
) : BasePresenter(), YsPlaybackBusContract.presenter {

    /**
     * Set to false when a day's cloud load starts, and to true only once the current load's result
     * has been stored. A failed or superseded load leaves it false.
     */
    override var isCloudLoaded: Boolean = false
        private set

    /**
     * Set to false by loadLocalVideo and to true once its current result is stored.
     * loadLocalFilterVideo never touches it.
     */
    override var isLocalLoaded: Boolean = false
        private set

    /**
     * These are generation counters. For example, load A takes 1 and load B takes 2; A's late
     * result then sees 1 != 2 and is ignored. cloudRequest is shared by loadCloudVideo and
     * loadCloudVideoByFilter, even when the latter searches the card.
     */
    private var cloudRequest = 0
    private var localRequest = 0

    /**
     * This formatter uses the default locale and time zone. As a result, the day strings and
     * searchLocal's dayStart follow local midnight.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun getDeviceFilterRule() {
        // Every local filter except the all-videos entry becomes an item, in enum order. The rule
        // is handed over at once, with null as the second argument.
        val items = LocalFilterEnum.values().filter { it != LocalFilterEnum.LOCAL_ALL_VIDEOS }
            .mapTo(ArrayList()) { CommonFilterItem(it.localItem) }
        view.onDeviceFilterRule(CommonFilterData(items), null)
    }

    override fun getCloudFilterRule() {
        // Every cloud filter except the all-videos entry becomes an item, in enum order.
        val items = CloudFilterEnum.values().filter { it != CloudFilterEnum.CLOUD_ALL_VIDEOS }
            .mapTo(ArrayList()) { CommonFilterItem(it.cloudItem) }
        view.onCloudFilterRule(CommonFilterData(items), null)
    }

    override fun getRecyclerBinInfo() {
        CloudRepository.getRecyclerBinInfo(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, playDataInfo.model)
            .asyncGet(object : AsyncListener<CloudAdvertisingInfo, VideoGoNetSDKException>() {
                override fun onResult(result: CloudAdvertisingInfo?, from: From?) {
                    // Only a non-null result reaches the view. A failure is only logged, so the
                    // view never hears of it.
                    result?.let { view.loadRecyclerBinSuccess(it) }
                }

                override fun onError(e: VideoGoNetSDKException?) {
                    LogUtil.d(TAG, "recycle bin info failed: ${e?.errorCode}")
                }
            })
    }

    override fun loadCloudVideo(searchDate: Calendar) {
        // Taking a new number here also cancels a pending loadCloudVideoByFilter, because both
        // methods share cloudRequest.
        val request = ++cloudRequest
        isCloudLoaded = false
        val serial = playDataInfo.playDeviceSerial
        val channelNo = playDataInfo.playChannelNo
        // The -1 type is the same "all" value that loadCloudVideoByFilter passes through to the
        // server.
        CloudRepository.getCloudVideo(serial, channelNo, -1, dayFormat.format(searchDate.time))
            .asyncGet(object : AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                override fun onResult(result: List<CloudFile>?, from: From?) {
                    if (request != cloudRequest) {
                        return
                    }
                    // A null result counts as an empty day. Each file is stamped with the serial
                    // and channel captured when the request started, not read again now.
                    val files = result ?: ArrayList()
                    for (file in files) {
                        file.deviceSerial = serial
                        file.channelNo = channelNo
                    }
                    playbackRecordData.addCloudFiles(files)
                    isCloudLoaded = true
                    // The view gets the store's cloudFilesAll after the add, not the raw result.
                    view.cloudLoadSuccess(playbackRecordData.cloudFilesAll)
                }

                override fun onError(e: VideoGoNetSDKException?) {
                    if (request == cloudRequest) {
                        // A missing exception becomes code -1 with an empty message.
                        view.cloudLoadFailed(e?.errorCode ?: ERROR_UNKNOWN, e?.message ?: "")
                    }
                }
            })
    }

    override fun loadCloudVideoDetail(deviceSerial: String, channelNo: Int, cloudFiles: List<CloudFile?>?) {
        // Null entries are dropped. If none are left, the failure callback fires at once with the
        // empty list and no request is sent.
        val files = cloudFiles?.filterNotNull() ?: emptyList()
        if (files.isEmpty()) {
            view.displayCloudVideoDetailFailed(files)
            return
        }
        CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, files)
            .asyncGet(object : AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                override fun onResult(result: List<CloudFile>?, from: From?) {
                    view.displayCloudVideoDetail(result ?: ArrayList())
                }

                override fun onError(e: VideoGoNetSDKException?) {
                    // On error the view gets back the files it asked about, without any detail
                    // added.
                    view.displayCloudVideoDetailFailed(files)
                }
            })
    }

    /**
     * The detection records' search: sourceType 1 searches the device's recordings of that type,
     * any other the cloud's videos of that type (-1: all); the files come back through
     * cloudLoadSuccess without being kept as the day's files.
     */
    override fun loadCloudVideoByFilter(searchDate: Calendar, videoType: Int, sourceType: Int) {
        // This shares cloudRequest with loadCloudVideo, so a day load and a filtered search cancel
        // each other. isCloudLoaded and the store are left as they were.
        val request = ++cloudRequest
        if (sourceType == SOURCE_LOCAL) {
            // The card path filters in memory on fileType. For example, videoType 2 keeps only
            // records whose Type was 2, and -1 keeps them all. The failure passes an empty
            // message.
            searchLocal(searchDate, { request == cloudRequest }, { files ->
                view.cloudLoadSuccess(files.filter { videoType == -1 || it.fileType == videoType })
            }, { code -> view.cloudLoadFailed(code, "") })
            return
        }
        // The cloud path sends videoType to the server instead of filtering here.
        CloudRepository.getCloudVideo(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, videoType,
            dayFormat.format(searchDate.time))
            .asyncGet(object : AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                override fun onResult(result: List<CloudFile>?, from: From?) {
                    if (request == cloudRequest) {
                        view.cloudLoadSuccess(result ?: ArrayList())
                    }
                }

                override fun onError(e: VideoGoNetSDKException?) {
                    if (request == cloudRequest) {
                        view.cloudLoadFailed(e?.errorCode ?: ERROR_UNKNOWN, e?.message ?: "")
                    }
                }
            })
    }

    override fun loadLocalVideo(date: Calendar, sdStatus: String) {
        LogUtil.d(TAG, "loadLocalVideo ${dayFormat.format(date.time)}, storage status $sdStatus")
        // This takes a new localRequest number, which also cancels a pending loadLocalFilterVideo.
        val request = ++localRequest
        isLocalLoaded = false
        // Files are stored before the view is told. An empty day calls localLoadEmpty; otherwise
        // the view gets the merged localFilesAll. A failure passes false as the third argument,
        // where the filtered path passes true.
        searchLocal(date, { request == localRequest }, { files ->
            playbackRecordData.addLocalFiles(files)
            isLocalLoaded = true
            if (files.isEmpty()) {
                view.localLoadEmpty()
            } else {
                view.localLoadSuccess(playbackRecordData.localFilesAll)
            }
        }, { code -> view.localLoadFailed(code, "", false) })
    }

    /**
     * [filter] is the filter dialog's choice ({"filter":[{"key":...}]}): the day's recordings whose
     * type is one of the chosen local filters are shown; the day's whole list stays as it was.
     */
    override fun loadLocalFilterVideo(searchDate: Calendar, filter: String) {
        // Unknown keys are skipped. A malformed string is logged and keeps only the keys parsed
        // before the error. If none were parsed, every file is filtered out and an empty filter
        // list is stored.
        val types = HashSet<Int>()
        try {
            val chosen = JSONObject(filter).optJSONArray("filter")
            for (i in 0 until (chosen?.length() ?: 0)) {
                val key = chosen!!.getJSONObject(i).optString("key")
                LocalFilterEnum.values().firstOrNull { it.localItem == key }?.let { types.add(it.videoType) }
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "bad local filter $filter")
        }
        // This takes a new localRequest number but leaves isLocalLoaded as it was.
        val request = ++localRequest
        searchLocal(searchDate, { request == localRequest }, { files ->
            val kept = files.filter { types.contains(it.fileType) }
            playbackRecordData.addLocalFilter(kept)
            // The view reads back the store's localFiles rather than the kept list itself.
            view.localFilterLoadSuccess(playbackRecordData.localFiles)
        }, { code -> view.localLoadFailed(code, "", true) })
    }

    override fun hasVideoDays() {
        PlaybackCloudRepository.hasVideoDays(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
            .asyncGet(object : AsyncListener<List<ItemVideoDay>, Exception>() {
                override fun onResult(result: List<ItemVideoDay>?, from: From?) {
                    // A null result becomes an empty list. A failure is only logged.
                    view.hasVideoDaysSuccess(result ?: ArrayList())
                }

                override fun onError(e: Exception?) {
                    LogUtil.d(TAG, "video days failed: ${e?.message}")
                }
            })
    }

    override fun onStop() {
        // Raising both counters makes every pending check fail, including pages still being
        // fetched, so nothing reaches the view after this. The next load takes a higher number and
        // works normally.
        cloudRequest++
        localRequest++
    }

    /**
     * The day's recordings on the storage card, page after page (each from the last record's end)
     * until the device says it is done; [current] tells whether the caller still wants them.
     */
    private fun searchLocal(
        date: Calendar, current: () -> Boolean,
        onFiles: (List<CloudFile>) -> Unit, onFailed: (Int) -> Unit
    ) {
        // With a related device, the card is searched through its serial and channel. Each value
        // falls back to playDataInfo on its own.
        val serial = superPlayDataInfo?.playDeviceSerial ?: playDataInfo.playDeviceSerial
        val channelNo = superPlayDataInfo?.playChannelNo ?: playDataInfo.playChannelNo
        val day = dayFormat.format(date.time)
        // Reparsing the formatted day gives local midnight in milliseconds. For example, a
        // Calendar at 15:30 yields the same day at 00:00.
        val dayStart = dayFormat.parse(day)!!.time
        val files = ArrayList<CloudFile>()
        // The first page spans the whole day. files gathers the records across every page.
        searchLocalPage(serial, channelNo, day + "T00:00:00", day + "T23:59:59", dayStart, files, current, onFiles, onFailed)
    }

    private fun searchLocalPage(
        serial: String, channelNo: Int, startTime: String, endTime: String, dayStart: Long,
        files: ArrayList<CloudFile>, current: () -> Boolean,
        onFiles: (List<CloudFile>) -> Unit, onFailed: (Int) -> Unit
    ) {
        PlaybackDeviceRecordRepository.searchDeviceRecords(serial, channelNo, startTime, endTime)
            .asyncRemote(object : AsyncListener<DeviceRecordsInfo, Exception>() {
                override fun onResult(result: DeviceRecordsInfo?, from: From?) {
                    // This is checked on each page, so onStop or a newer load also ends the paging
                    // chain.
                    if (!current()) {
                        return
                    }
                    if (result == null) {
                        onFailed(ERROR_UNKNOWN)
                        return
                    }
                    // Parsing uses the default time zone, which matches how dayStart was computed.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    for (record in result.records) {
                        val file = CloudFile()
                        file.isCloud = false
                        file.fileType = record.Type
                        file.startTime = format.parse(record.B)!!.time
                        file.stopTime = format.parse(record.E)!!.time
                        // a recording that ended before the day began is not the day's
                        if (file.stopTime < dayStart) {
                            continue
                        }
                        file.startTimeStr = record.B.replace('T', ' ')
                        file.stopTimeStr = record.E.replace('T', ' ')
                        file.deviceSerial = serial
                        file.channelNo = channelNo
                        files.add(file)
                    }
                    // Paging ends when isFinished is 1 or a page comes back empty. Otherwise the
                    // next request starts at the last record's raw end string and keeps the same
                    // day end, and records are appended in page order.
                    if (result.isFinished == 1 || result.records.isEmpty()) {
                        onFiles(files)
                    } else {
                        searchLocalPage(serial, channelNo, result.records.last().E, endTime, dayStart, files,
                            current, onFiles, onFailed)
                    }
                }

                override fun onError(e: Exception?) {
                    if (!current()) {
                        return
                    }
                    // Exceptions that are not SDK exceptions report -1.
                    var errorCode = ERROR_UNKNOWN
                    if (e is VideoGoNetSDKException) {
                        errorCode = e.errorCode
                        val resp = e.getObject()
                        // the device's own error, as the cloud passes it on
                        if (e.errorCode == 102004 && resp is BaseRespV3) {
                            // The code is rebuilt from the device's value. For example, a
                            // DEVICE_EXCEPTION value of 12 becomes 380012.
                            errorCode = resp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000
                        }
                    }
                    onFailed(errorCode)
                }
            })
    }

    /**
     * SOURCE_LOCAL is the sourceType that sends loadCloudVideoByFilter to the card. ERROR_UNKNOWN
     * is the code used when the error is missing or is not an SDK exception.
     */
    companion object {
        private const val TAG = "YsPlaybackBusPresenter"
        private const val ERROR_UNKNOWN = -1
        private const val SOURCE_LOCAL = 1
    }
}
