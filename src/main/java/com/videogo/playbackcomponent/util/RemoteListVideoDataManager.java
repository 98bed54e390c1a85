/*
 * Static helpers that find which days of a month have recordings. Cloud data comes from
 * VideoGoNetSDK and local device data from DeviceApi. Both turn a comma-separated day list into a
 * Set<Integer> of day numbers. The local variant also fills a DeviceRecordSearchEvent with the API
 * path, timing, return code and result count, and logs it through OblatixLog whether the query
 * succeeds or fails.
 */
package com.videogo.playbackcomponent.util;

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

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoteListVideoDataManager {

    /**
     * 获取云录像日历图数据
     *
     * @param deviceSerial
     * @param cameraNo
     * @param searchDate
     * @return
     * @throws VideoGoNetSDKException
     */
    public static String getCloudFileData(String deviceSerial, int cameraNo, Date searchDate)
            throws VideoGoNetSDKException {
        SearchCloudHasDateTime searchCloudHasDateTime = new SearchCloudHasDateTime();
        searchCloudHasDateTime.setChannelNo(cameraNo);
        searchCloudHasDateTime.setDeviceSerial(deviceSerial);
        searchCloudHasDateTime.setFileType(1);
        searchCloudHasDateTime
                .setSearchDate(DateTimeUtil.formatDateToString(searchDate, "yyyy-MM-dd HH:mm:ss"));
        List<String> results = VideoGoNetSDK.getInstance().searchCloudFileForMonth(searchCloudHasDateTime);
        StringBuffer sb = null;
        if (CollectionUtil.isNotEmpty(results)) {
            sb = new StringBuffer();
            // Each result is parsed as yyyy-MM-dd and only its day of month is kept, so a date on
            // the 7th appends "7,".
            for (String datetime : results) {
                Date d = DateTimeUtil.parseStringToDate(datetime, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                sb.append(calendar.get(Calendar.DAY_OF_MONTH) + ",");
            }
        }
        LogUtil.errorLog("RemoteListVideoDataManager", "云：" + results);
        // Returns null, not an empty string, when the SDK gives no dates; the trailing comma is
        // left in.
        return sb == null ? null : sb.toString();
    }

    /**
     * 通过日历组件获取点彩日历地图
     *
     * @param deviceSerial
     * @param cameraNo
     * @param searchDate
     * @return
     * @throws VideoGoNetSDKException
     */
    public static Set<Integer> getCloudVideoCalendarDataByMonth(String deviceSerial, int cameraNo, Date searchDate)
            throws VideoGoNetSDKException {
        String cloudFileData = getCloudFileData(deviceSerial, cameraNo, searchDate);
        LogUtil.debugLog("RemoteListVideoDataManager", "cloudFileData：" + cloudFileData);
        Set<Integer> calendarData = new HashSet<>();

        // split drops trailing empty strings, so "3,7," gives [3, 7]. A non-numeric piece throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(cloudFileData)) {
            String[] dayDatas = cloudFileData.split(",");
            for (String day : dayDatas) {
                calendarData.add(Integer.parseInt(day));
            }
        }
        return calendarData;
    }

    /**
     * 获取本地录像日历图数据
     *
     * @param deviceSerial
     * @param cameraNo
     * @param searchDate
     * @param verificationCode
     * @return
     * @throws CASClientSDKException
     * @throws VideoGoNetSDKException
     */
    public static String getLocalFileData(String deviceSerial, int cameraNo, Date searchDate, String verificationCode)
            throws CASClientSDKException, VideoGoNetSDKException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(searchDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get 1..12 for the request.
        int month = calendar.get(Calendar.MONTH) + 1;
        DeviceApi api = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            SearchMonthRecordsResp response = api.searchMonthRecords(deviceSerial,
                    cameraNo, verificationCode, year, month, "A").execute();
            return response.days;
        } catch (VideoGoNetSDKException e) {
            // For error 102004 with a BaseRespV3 body, the DEVICE_EXCEPTION value is offset by
            // 380000 and thrown as a CASClientSDKException: 5 becomes 380005. A value of 0 falls
            // through and rethrows the original exception.
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                int status = ((BaseRespV3) e.getObject()).meta.getMoreInfoInt("DEVICE_EXCEPTION");
                status += 380000;
                if (status != 380000) {
                    throw new CASClientSDKException(" LocalFileData size 0", status);
                }
            }
            throw e;
        }
    }

    /**
     * 通过日历组件获取点彩日历地图
     *
     * @param deviceSerial
     * @param cameraNo
     * @param searchDate
     * @return
     * @throws CASClientSDKException
     * @throws VideoGoNetSDKException
     */
    public static Set<Integer> getLocalVideoCalendarDataByMonth(String deviceSerial, int cameraNo, Date searchDate,
                                                                String verificationCode, DeviceRecordSearchEvent arg)
            throws CASClientSDKException, VideoGoNetSDKException {
        // The event is filled before the request so that failed searches are logged with the same
        // fields.
        arg.setApi("v3/streaming/records/month").setChannelNo(cameraNo).setShStartTime(searchDate.getTime())
                .setTimesTamp(System.currentTimeMillis()).setSearchCount(1);
        LogUtil.debugLog("本地录像查询", deviceSerial);
        String cloudFileData = null;
        long m = System.currentTimeMillis();
        try {
            cloudFileData = getLocalFileData(deviceSerial, cameraNo, searchDate, verificationCode);
            arg.setConsumeTime(System.currentTimeMillis() - m);
            arg.setRetCode(200);
        } catch (Exception e) {
            arg.setConsumeTime(System.currentTimeMillis() - m);
            if (e instanceof CASClientSDKException) {
                arg.setRetCode(((CASClientSDKException) e).getErrorCode());
            } else if (e instanceof VideoGoNetSDKException) {
                arg.setRetCode(((VideoGoNetSDKException) e).getErrorCode());
            } else {
                arg.setRetCode(-200);
            }
            LogUtil.d("DeviceRecordSearchEvent", arg.toString());
            OblatixLog.log(arg);
            throw e;
        }
        LogUtil.debugLog("RemoteListVideoDataManager", "localFileData：" + cloudFileData);
        Set<Integer> calendarData = new HashSet<>();

        // Same parsing as the cloud path: "3,7," becomes {3, 7}.
        if (!TextUtils.isEmpty(cloudFileData)) {
            String[] dayDatas = cloudFileData.split(",");
            for (String day : dayDatas) {
                calendarData.add(Integer.parseInt(day));
            }
        }
        // The count is of distinct days, since the set drops duplicates.
        arg.setRetCount(calendarData.size());
        LogUtil.d("DeviceRecordSearchEvent", arg.toString());
        OblatixLog.log(arg);
        return calendarData;
    }


}
