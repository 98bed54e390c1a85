/*
 * Searches a device for one day's recordings and turns them into CloudFile entries sorted by start
 * time. doInBackground runs searchLocalFile, which points the RemoteFileSearch at queryDate,
 * searches that day's span and adds the files that convertToCloudFiles keeps to
 * convertCalendarFiles. A BaseException is caught and its codes are stored in fields, so that
 * onPostExecute on the caller's thread can choose between the exception callback and the result
 * callback. setAbort stops the search and silences both callbacks.
 */
package com.videogo.playbackcomponent.task

import com.videogo.common.HikAsyncTask
import com.videogo.exception.BaseException
import com.videogo.exception.CASClientSDKException
import com.videogo.exception.InnerException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.remoteplayback.RemoteFileInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.util.CollectionUtil
import com.videogo.util.EZDateFormat
import java.util.Calendar

class YsQueryHistoryLocalListAsyncTask(
    private val playDeviceSerial: String?,
    private val playChannelNo: Int?,
    private val deviceSerial: String?,
    private val callBack: OnQueryLocalTaskCallBack?
) : HikAsyncTask<String, Void, Int>() {
    /**
     * Filled by searchLocalFile on the background thread and handed to the callback in
     * onPostExecute.
     */
    private var convertCalendarFiles: MutableList<CloudFile> = mutableListOf()
    var queryDate: Calendar? = null
    private val remoteFileSearch = RemoteFileSearch()

    /**
     * Volatile because setAbort may run on a different thread than doInBackground; when true,
     * onPostExecute calls neither callback.
     */
    @Volatile
    private var aborted = false
    private var errorCode = 0
    private var deviceErrorCode = 0
    private var errorDesc: String? = null

    override fun doInBackground(vararg params: String?): Int {
        return try {
            searchLocalFile()
        } catch (e: BaseException) {
            e.printStackTrace()
            errorCode = e.errorCode
            errorDesc = e.resultDes
            deviceErrorCode = 0
            // Code 380070 is not reported as an error: errorCode is cleared and 2 is returned, the
            // same value as an empty result, so the caller gets the result callback.
            if (errorCode == 380070) {
                errorCode = 0
                2
            } else {
                // The exception's device code is kept only for code 102004; any other failure
                // leaves deviceErrorCode at 0.
                if (errorCode == 102004) {
                    deviceErrorCode = e.deviceCode
                }
                10000
            }
        }
    }

    override fun onPostExecute(result: Int?) {
        if (!aborted && callBack != null) {
            // Only 10000 means failure; 2 and 4 both lead to the result callback, even when the
            // list is empty.
            if (result != null && result == 10000) {
                callBack.onQueryLocalTaskException(errorCode, deviceErrorCode, errorDesc)
            } else {
                callBack.onQueryLocalTaskResult(convertCalendarFiles)
            }
        }
    }

    override fun onPreExecute() {}


    private fun convertToCloudFiles(beginDate: Calendar, mNewFiles: List<RemoteFileInfo>): List<CloudFile> {
        val convertCalendarFile = mutableListOf<CloudFile>()
        val beginDateTime = beginDate.timeInMillis
        if (CollectionUtil.isNotEmpty(mNewFiles)) {
            for (i in mNewFiles.indices) {
                val remoteFileInfo = mNewFiles[i]
                val startCalendar = remoteFileInfo.startTime
                val stopCalendar = remoteFileInfo.stopTime
                // Files that end before the day starts are dropped. With the day starting at
                // 00:00:00, a file from 23:59:50 to 00:00:00.5 is skipped, while one from 23:59:50
                // to 00:00:02, and any file starting at or after 00:00:00, is kept.
                if (stopCalendar.timeInMillis >= beginDateTime) {
                    // skip files that started before the day and end less than a second into it
                    if (startCalendar.timeInMillis >= beginDateTime || stopCalendar.timeInMillis <= beginDateTime || beginDateTime + 1000 <= stopCalendar.timeInMillis) {
                        val cFile = CloudFile()
                        cFile.isCloud = false
                        cFile.fileType = 1
                        // Device fileType 1 maps to videoType 1; every other value maps to 2.
                        cFile.videoType = if (remoteFileInfo.fileType == 1) 1 else 2
                        cFile.fileName = remoteFileInfo.fileName
                        cFile.fileSize = remoteFileInfo.fileSize
                        cFile.startTimeStr = EZDateFormat.format("yyyy-MM-dd HH:mm:ss", remoteFileInfo.startTime)
                        cFile.stopTimeStr = EZDateFormat.format("yyyy-MM-dd HH:mm:ss", remoteFileInfo.stopTime)
                        cFile.startTime = remoteFileInfo.startTime.timeInMillis
                        cFile.stopTime = remoteFileInfo.stopTime.timeInMillis
                        cFile.isCrypt = remoteFileInfo.isCrypt
                        cFile.checksum = remoteFileInfo.checkSum
                        convertCalendarFile.add(cFile)
                    }
                }
            }
        }
        return convertCalendarFile
    }

    @Throws(InnerException::class, CASClientSDKException::class, VideoGoNetSDKException::class)
    fun searchLocalFile(): Int {
        remoteFileSearch.apply {
            // Without queryDate, the search covers the current date from Calendar.getInstance().
            setCurrentDate(queryDate ?: Calendar.getInstance())
            // With no channel number the search is skipped, and fileList is converted in whatever
            // state the RemoteFileSearch holds it.
            playChannelNo?.let {
                searchFileNew(playDeviceSerial, it, currentDayStart,
                    currentDayEnd, deviceSerial)
            }
            convertCalendarFiles.addAll(convertToCloudFiles(currentDayStart, fileList))
        }
        return if (convertCalendarFiles.isEmpty()) {
            2
        } else {
            if (!convertCalendarFiles.isNullOrEmpty()) {
                convertCalendarFiles.sortWith(Comparator<CloudFile> { object1, object2 ->
                    when {
                        object1.fileType < object2.fileType -> 1
                        object1.fileType == object2.fileType -> 0
                        else -> -1
                    }
                })
                // This sort sets the final order by ascending start time; because the sort is
                // stable, entries with equal start times keep the order left by the first sort.
                convertCalendarFiles.sortWith(Comparator<CloudFile> { object1, object2 ->
                    when {
                        object1.startTime > object2.startTime -> 1
                        object1.startTime == object2.startTime -> 0
                        else -> -1
                    }
                })
            }
            4
        }
    }

    interface OnQueryLocalTaskCallBack {
        fun onQueryLocalTaskException(errorCode: Int, deviceError: Int, desc: String?)
        fun onQueryLocalTaskResult(cloudFileList: List<CloudFile>)
    }

    /**
     * Also passes the abort on to the RemoteFileSearch that searchLocalFile uses.
     */
    fun setAbort() {
        aborted = true
        remoteFileSearch.setAbort()
    }
}
