/*
 * Shared keys and codes for the playback list: intent extra keys, row view types, query result
 * codes returned by the local search task, calendar update results and player status values. The
 * query codes are compared by value, so each must stay distinct.
 */
package com.videogo.playback.task;

public class RemoteListContant {
    public static final String DEVICESERIAL_INTENT_KEY = "deviceSerial";
    public static final String CHANNELNO_INTENT_KEY = "channelNo";
    public static final String QUERY_DATE_INTENT_KEY = "queryDate";
    //默认开始时间
    public static final String VIDEO_DUAR_BEGIN_INIT = "00:00:00";
    //云回放
    public static final int TYPE_CLOUD = 0;
    //本地回放
    public static final int TYPE_LOCAL = 1;
    //更多
    public static final int TYPE_MORE = 2;
    /**
     * Equals the number of row types TYPE_CLOUD, TYPE_LOCAL and TYPE_MORE (0 to 2).
     */
    public static final int UI_TYPE_COUNT = 3;
    //云回放成功无本地时
    public static final int QUERY_CLOUD_SUCCESSFUL_NOLOACL = 1;
    //云、本存在
    public static final int QUERY_CLOUD_SUCCESSFUL_HASLOCAL = 11;
    /**
     * Shares the 1x numbering of the has-local code above, apart from
     * QUERY_CLOUD_SUCCESSFUL_NOLOACL (1).
     */
    public static final int QUERY_CLOUD_SUCCESSFUL_LOCAL_EX = 12;
    //没有数据
    public static final int QUERY_NO_DATA = 2;
    public static final int QUERY_ONLY_LOCAL = 3;
    //查询本地成功
    public static final int QUERY_LOCAL_SUCCESSFUL= 4;
    //异常
    public static final int QUERY_EXCEPTION = 10000;
    public static final int PROGRESS_MAX_VALUE = 1000;
    public static final int HAS_LOCAL = 0;
    public static final int NO_LOCAL = 1;
    public static final int EXCEPTION_LOCAL = 2;
    //更新日历控件成功
    public static final int CALENDAR_SEARCH_SUCCESS = 0;
    //更新日历控件失败
    public static final int CALENDAR_SEARCH_FAILURE = 1;
    /**
     * Player status values run from 0 to 6 without gaps.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_STOP = 1;
    public static final int STATUS_PLAY = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_EXIT_PAGE = 4;
    public static final int STATUS_PLAYING = 5;
    public static final int STATUS_DECRYPT = 6;
}
