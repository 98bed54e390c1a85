/*
 * Finds which days of a month have recordings, either cloud files or records on the device, and
 * returns them as sets of day-of-month numbers. The cloud path gets the month's dates from the
 * SDK, reduces each to its day and joins them into a comma-separated string, which
 * getCloudVideoCalendarDataByMonth splits back into integers. The local path calls the v3
 * month-records API, which already returns such a string. It also records the API name, timing,
 * result code and day count in the caller's search event, and it logs that event whether the query
 * succeeds or fails.
 */
package com.videogo.playback.util;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.SearchMonthRecordsResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoteListVideoDataManager {
    private static final String tag = "RemoteListVideoDataManager";

    public static String getCloudFileData(String deviceSerial, int channelNo, Date selectDate) throws VideoGoNetSDKException {
        SearchCloudHasDateTime tSearchCloudHasDate = new SearchCloudHasDateTime();
        tSearchCloudHasDate.setChannelNo(channelNo);
        tSearchCloudHasDate.setDeviceSerial(deviceSerial);
        tSearchCloudHasDate.setFileType(1);
        // Each item returned by the SDK is parsed below as a yyyy-MM-dd date.
        tSearchCloudHasDate.setSearchDate(DateTimeUtil.formatDateToString(selectDate, "yyyy-MM-dd HH:mm:ss"));
        List<String> dateStringList=VideoGoNetSDK.getInstance().searchCloudFileForMonth(tSearchCloudHasDate);
        StringBuffer localFileDatas = null;
        String tempLocalFileDatas = null;
        if (CollectionUtil.isNotEmpty(dateStringList)) {
            localFileDatas=new StringBuffer();
            for (String str:dateStringList){
                Date date= DateTimeUtil.parseStringToDate(str, "yyyy-MM-dd");
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                // Each date becomes its day of month plus a comma, so 2016-03-04 and 2016-03-17
                // give "4,17,"; String.split later drops the trailing empty token.
                localFileDatas.append(calendar.get(Calendar.DAY_OF_MONTH)+",");
            }
            tempLocalFileDatas=localFileDatas.toString();
        }
        LogUtil.errorLog(tag,"云："+dateStringList);
        // Null, not an empty string, when the SDK returns a null or empty list.
        return tempLocalFileDatas;
    }



    public  static Set<Integer> getCloudVideoCalendarDataByMonth(String deviceSerial, int channelNo, Date selectDate) throws VideoGoNetSDKException {
        Set<Integer> monthSet = null;
        String cloudFileData=getCloudFileData(deviceSerial, channelNo, selectDate);
        LogUtil.debugLog(tag, "cloudFileData：" + cloudFileData);
        // The set is never null: it is empty when no days come back, and repeated days collapse
        // into one entry.
        monthSet = new HashSet<Integer>();
        if (!TextUtils.isEmpty(cloudFileData)) {
            String[] list = cloudFileData.split(",");
            for (String str : list) {
                // Integer.parseInt throws NumberFormatException for any token that is not a plain
                // integer.
                monthSet.add(Integer.parseInt(str));
            }
        }
        return monthSet;
    }

    public static String getLocalFileData(String deviceSerial, int channelNo, Date selectDate, String dateFormat) throws CASClientSDKException, VideoGoNetSDKException {
        Calendar c = Calendar.getInstance();
        c.setTime(selectDate);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;
        String dataType = "A";

        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            // The request runs and its result is returned here, so this method blocks until it
            // ends; days is passed on unchanged as the comma-separated day list the caller splits.
            SearchMonthRecordsResp searchMonthRecordsResp = deviceApi.searchMonthRecords(deviceSerial, channelNo, dateFormat, year, month, dataType).execute();
            return searchMonthRecordsResp.days;
        } catch (VideoGoNetSDKException e) {
            // For error 102004 carrying a v3 response, the DEVICE_EXCEPTION detail is offset by
            // 380000 and thrown as a CAS exception, so a detail of 5 becomes code 380005; a detail
            // of 0 leaves exactly 380000 and the original exception is rethrown instead.
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 baseRespV3 = (BaseRespV3) e.getObject();
                int moreInfoInt = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                moreInfoInt = moreInfoInt + 380000;
                if (moreInfoInt != 380000) {
                    throw new CASClientSDKException(" LocalFileData size 0", moreInfoInt);
                }
            }
            throw e;
        }
    }

    public static Set<Integer> getLocalVideoCalendarDataByMonth(String deviceSerial, int channelNo, Date date, String dateFormat, DeviceRecordSearchEvent event) throws CASClientSDKException, VideoGoNetSDKException {
        // The event is filled in before the query so these fields are set on both the success and
        // the failure report.
        event.setApi("v3/streaming/records/month")
                .setChannelNo(channelNo)
                .setShStartTime(date.getTime())
                .setTimesTamp(System.currentTimeMillis())
                .setSearchCount(1);
        LogUtil.debugLog("本地录像查询", deviceSerial);

        String localFileDatas = null;
        long startTime = System.currentTimeMillis();
        try {
            localFileDatas = getLocalFileData(deviceSerial, channelNo, date, dateFormat);
            event.setConsumeTime(System.currentTimeMillis() - startTime);
            event.setRetCode(HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            event.setConsumeTime(System.currentTimeMillis() - startTime);
            // The result code is the SDK error code when one exists and -200 for any other
            // exception; the event is logged before rethrowing, so a failed search is still
            // reported.
            if (e instanceof CASClientSDKException) {
                event.setRetCode(((CASClientSDKException) e).getErrorCode());
            } else if (e instanceof VideoGoNetSDKException) {
                event.setRetCode(((VideoGoNetSDKException) e).getErrorCode());
            } else {
                event.setRetCode(-200);
            }
            LogUtil.d("DeviceRecordSearchEvent", event.toString());
            OblatixLog.log(event);
            throw e;
        }

        LogUtil.debugLog(tag, "localFileData：" + localFileDatas);

        Set<Integer> monthSet = new HashSet<Integer>();
        if (!TextUtils.isEmpty(localFileDatas)) {
            String[] list = localFileDatas.split(",");
            for (String str : list) {
                monthSet.add(Integer.parseInt(str));
            }
        }

        // The count is of distinct days, not of raw tokens.
        event.setRetCount(monthSet.size());
        LogUtil.d("DeviceRecordSearchEvent", event.toString());
        OblatixLog.log(event);
        return monthSet;
    }
}
