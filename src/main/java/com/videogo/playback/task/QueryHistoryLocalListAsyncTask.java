/*
 * Background task that searches one day of recordings stored on the device and converts them into
 * CloudFile entries for the playback list. The caller builds it with camera info and a callback,
 * sets queryDate, then executes it. doInBackground runs searchLocalFile, which picks the device
 * and channel to query, runs the search, trims files outside the day and sorts the rest.
 * onPostExecute logs the search event and reports to the callback unless setAbort was called. The
 * DeviceRecordSearchEvent is filled in step by step across these calls.
 */
package com.videogo.playback.task;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.BaseException;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.util.CollectionUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @Description: 查询本地
 */
public class QueryHistoryLocalListAsyncTask extends HikAsyncTask<String, Void, Integer> {

    /**
     * 指定查询某一天
     */
    public Date queryDate;

    //结果回调
    public OnQueryLocalTaskCallBack callBack;

    /**
     * Volatile because setAbort is called from another thread than the one that reads it in
     * onPostExecute.
     */
    public volatile boolean aborted = false;

    public RemoteFileSearch fileSearch;

    /**
     * Result list from the last search; stays null when the search errors early or finds nothing.
     */
    public List<CloudFile> convertCalendarFiles;

    /**
     * Set from a caught BaseException; 0 otherwise.
     */
    public int errorCode = 0;
    //设备信息
    public PlaybackDeviceCameraInfo deviceCameraInfo;

    /**
     * Set right before the device search, so consume times computed in the catch are measured from
     * it.
     */
    public long searchStartTime;

    public DeviceRecordSearchEvent searchEvent;

    /**
     * Reads deviceCameraInfo at once to seed the event, so it cannot be null here.
     */
    public QueryHistoryLocalListAsyncTask(PlaybackDeviceCameraInfo deviceCameraInfo, OnQueryLocalTaskCallBack callBack) {
        fileSearch = new RemoteFileSearch();
        this.deviceCameraInfo = deviceCameraInfo;
        this.callBack = callBack;
        searchEvent = new DeviceRecordSearchEvent();
        searchEvent.setDeviceSerial(this.deviceCameraInfo.getDeviceSerial())
                .setApi("v3/streaming/records")
                .setChannelNo(this.deviceCameraInfo.getChannelNo())
                .setDeviceType(this.deviceCameraInfo.getDeviceType())
                .setDeviceVersion(this.deviceCameraInfo.getVersion())
                .setTimesTamp(System.currentTimeMillis());
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public Date getQueryDate() {
        return queryDate;
    }

    /**
     * 功能：设置对外回调接口
     */
    public interface OnQueryLocalTaskCallBack {
        /**
         * 功能：查询本地录像成功，返回转换后的录像列表
         * @param list 转换后的录像列表
         */
        void onQueryLocalTaskResult(List<CloudFile> list);

        /**
         * 功能：查询本地录像异常
         *
         * @param errorCode 错误码
         */
        void onQueryLocalTaskException(int errorCode);
    }

    /**
     * 中断查询本地视频
     */
    public void setAbort() {
        // The flag only suppresses the callback; fileSearch.setAbort is what interrupts a search
        // already running.
        aborted = true;
        fileSearch.setAbort();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Integer doInBackground(String... arg0) {
        try {
            // Only BaseException subclasses are caught; any other runtime failure escapes the
            // task.
            return searchLocalFile();
        } catch (BaseException e) {
            e.printStackTrace();
            errorCode = e.getErrorCode();
            // Error code 380070 is counted as an empty day: errorCode is reset to 0, the event
            // records 200, and the result is QUERY_NO_DATA.
            if (errorCode == 380070) {
                errorCode = 0;
                searchEvent.setRetCode(200)
                        .setConsumeTime(System.currentTimeMillis() - searchStartTime);
                return RemoteListContant.QUERY_NO_DATA;
            } else {
                // Any other code is recorded in the event and the callback receives it via
                // onQueryLocalTaskException.
                searchEvent.setRetCode(errorCode)
                        .setConsumeTime(System.currentTimeMillis() - searchStartTime);
                return RemoteListContant.QUERY_EXCEPTION;
            }
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        // The event is logged even when the task was aborted.
        OblatixLog.log(searchEvent);
        LogUtil.d("DeviceRecordSearchEvent", searchEvent.toString());
        if (!aborted) {
            if (this.callBack != null) {
                // Every non-exception result, including QUERY_NO_DATA, goes to
                // onQueryLocalTaskResult, so the list passed may be null.
                if (result == RemoteListContant.QUERY_EXCEPTION) {
                    callBack.onQueryLocalTaskException(errorCode);
                } else {
                    callBack.onQueryLocalTaskResult(convertCalendarFiles);
                }
            }
        }
    }

    /**
     * 查询本地视频
     */
    public int searchLocalFile() throws InnerException, CASClientSDKException, VideoGoNetSDKException {
        // Returns the exception code without setting errorCode, so the callback would receive 0.
        if (null == deviceCameraInfo) {
            LogUtil.errorLog("QueryPlayBackLocalListAsyncTask", "searchLocalFile deviceInfoEx is NULL");
            return RemoteListContant.QUERY_EXCEPTION;
        }

        int channelNo = deviceCameraInfo.getChannelNo();
        String deviceSerial = deviceCameraInfo.getDeviceSerial();
        //增加存储半径请求的判断 本地回放需要获取真正请求直播的设备和通道
        String sTurDeviceSerial = deviceCameraInfo.getDeviceSerial();
        // A linked device replaces the target serial and channel, while deviceSerial keeps the
        // camera's own serial for the search call.
        if (deviceCameraInfo.getSupportDeviceCameraInfo() != null) {
            channelNo = deviceCameraInfo.getSuperChannelNo();
            sTurDeviceSerial = deviceCameraInfo.getSuperDeviceSerial();
        }

        //增加中台设备的判断，中台设备不走半径
        if (deviceCameraInfo.getpRelDeviceCameraInfo() != null) {
            // Checked after the linked device, so when both are present this pair wins.
            channelNo = deviceCameraInfo.getPRelChannelNo();
            sTurDeviceSerial = deviceCameraInfo.getPRelSerial();
        }

        Calendar calendar = Calendar.getInstance();
        // queryDate must already be set; a null date makes Calendar.setTime throw
        // NullPointerException, which doInBackground does not catch.
        calendar.setTime(queryDate);
        fileSearch.setCurrentDate(calendar);
        // Day bounds come from fileSearch after setCurrentDate, so they must be read after that
        // call.
        searchEvent.setShStartTime(fileSearch.getCurrentDayStart().getTimeInMillis())
                .setShEndTime(fileSearch.getCurrentDayEnd().getTimeInMillis());
        searchStartTime = System.currentTimeMillis();
        fileSearch.searchFileNew(sTurDeviceSerial, channelNo, fileSearch.getCurrentDayStart(), fileSearch.getCurrentDayEnd(), deviceSerial, searchEvent);
        searchEvent.setConsumeTime(System.currentTimeMillis() - searchStartTime);
        // Conversion is clipped against the same day start that bounded the search.
        convertCalendarFiles = convertToCloudFiles(fileSearch.getCurrentDayStart(), fileSearch.getFileList());
        searchEvent.setRetCount(convertCalendarFiles == null ? 0 : convertCalendarFiles.size());
        searchEvent.setRetCode(200);
        if (convertCalendarFiles == null || convertCalendarFiles.size() == 0) {
            return RemoteListContant.QUERY_NO_DATA;
        } else {
            if (CollectionUtil.isNotEmpty(convertCalendarFiles)) {
                // Sorted by CloudFile's own natural ordering.
                Collections.sort(convertCalendarFiles);
            }
            return RemoteListContant.QUERY_LOCAL_SUCCESSFUL;
        }
    }

    /**
     * Returns null for a null or empty input rather than an empty list, and marks every result as
     * non-cloud.
     */
    private List<CloudFile> convertToCloudFiles(Calendar todayStart, List<RemoteFileInfo> remoteFileList) {
        long todayStartTime = todayStart.getTimeInMillis();
        if (CollectionUtil.isNotEmpty(remoteFileList)) {
            List<CloudFile> localFiles = new ArrayList<CloudFile>();
            for (int i = 0; i < remoteFileList.size(); i++) {
                RemoteFileInfo tempLocalFile = remoteFileList.get(i);
                Calendar startTime = tempLocalFile.getStartTime();
                Calendar stopTime = tempLocalFile.getStopTime();
                //过滤掉在当天开始前已结束的录像
                if (stopTime.getTimeInMillis() < todayStartTime) {
                    // Drops files that ended before the day began.
                    continue;
                }
                if (startTime.getTimeInMillis() < todayStartTime && stopTime.getTimeInMillis() > todayStartTime) {
                    //跨天录像：当天部分不足3秒则过滤掉
                    Calendar calendar;
                    calendar = Calendar.getInstance();
                    // A file that starts before the day must run at least 3 seconds into it: start
                    // 23:59:50 and stop 00:00:02 is dropped, while stop 00:00:05 is kept.
                    calendar.setTimeInMillis(todayStartTime + 3000);
                    if (calendar.getTimeInMillis() >= stopTime.getTimeInMillis()) {
                        continue;
                    }
                }
                CloudFile tempCloud = new CloudFile();
                tempCloud.setCloud(false);
                tempCloud.setFileType(tempLocalFile.getFileType());
                tempCloud.setFileName(tempLocalFile.getFileName());
                tempCloud.setFileSize(tempLocalFile.getFileSize());
                // Keeps both a formatted time string and the millisecond value for start and stop.
                tempCloud.setStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", tempLocalFile.getStartTime()));
                tempCloud.setStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", tempLocalFile.getStopTime()));
                tempCloud.setStartTime(tempLocalFile.getStartTime().getTimeInMillis());
                tempCloud.setStopTime(tempLocalFile.getStopTime().getTimeInMillis());
                tempCloud.setCrypt(tempLocalFile.getIsCrypt());
                tempCloud.setChecksum(tempLocalFile.getCheckSum());
                localFiles.add(tempCloud);
            }
            return localFiles;
        }
        return null;
    }
}
