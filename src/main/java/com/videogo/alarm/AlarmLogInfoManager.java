package com.videogo.alarm;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the alarm messages of this run in memory: the alarm list that the message pages page
 * through (and the part of it marked to keep), the pushes that arrived while the app was in front
 * (the notifier list) and those that arrived while it was in the background (the outside list).
 */
public class AlarmLogInfoManager {

    private static AlarmLogInfoManager instance;

    /** The alarm list the message pages show; always the same list object. */
    private final List<AlarmLogInfoEx> alarmLogList = new ArrayList<AlarmLogInfoEx>();

    /** The messages of alarmLogList that were inserted to be kept. */
    private final List<AlarmLogInfoEx> cacheAlarmLogList = new ArrayList<AlarmLogInfoEx>();

    /** Pushes received while the app was in front, oldest first. */
    private final List<AlarmLogInfoEx> notifierAlarmList = new ArrayList<AlarmLogInfoEx>();

    /** Pushes received while the app was in the background, newest first. */
    private final List<AlarmLogInfoEx> outsideAlarmList = new ArrayList<AlarmLogInfoEx>();

    public static synchronized AlarmLogInfoManager getInstance() {
        if (instance == null) {
            instance = new AlarmLogInfoManager();
        }
        return instance;
    }

    public List<AlarmLogInfoEx> getAlarmLogList() {
        return alarmLogList;
    }

    public void insertAlarmLog(List<AlarmLogInfoEx> list) {
        insertAlarmLog(list, false);
    }

    /**
     * Appends a page of messages to the alarm list, skipping those already in it (same alarm id);
     * with saveToCache they are also kept in the cache list.
     */
    public synchronized void insertAlarmLog(List<AlarmLogInfoEx> list, boolean saveToCache) {
        if (list == null || list == alarmLogList) {
            return;
        }
        for (AlarmLogInfoEx info : list) {
            if (info == null || alarmLogList.contains(info) || indexOf(alarmLogList, getAlarmId(info)) >= 0) {
                continue;
            }
            alarmLogList.add(info);
            if (saveToCache) {
                cacheAlarmLogList.add(info);
            }
        }
    }

    /** Removes the message with this alarm id from the alarm list and returns it, or null. */
    public synchronized AlarmLogInfoEx deleteAlarmLogList(String alarmId) {
        int index = indexOf(alarmLogList, alarmId);
        if (index < 0) {
            return null;
        }
        AlarmLogInfoEx info = alarmLogList.remove(index);
        cacheAlarmLogList.remove(info);
        return info;
    }

    public synchronized void deleteAlarmLogList(AlarmLogInfoEx info) {
        alarmLogList.remove(info);
        cacheAlarmLogList.remove(info);
    }

    /** Marks every message of the alarm list read. */
    public synchronized void checkAllAlarmLogInfoList() {
        for (AlarmLogInfoEx info : alarmLogList) {
            if (info.getAlarmMessage() != null) {
                info.getAlarmMessage().setIsCheck(1);
            }
        }
    }

    public synchronized void clearAlarmLogList() {
        alarmLogList.clear();
    }

    public synchronized void clearCacheAlarmLogList() {
        cacheAlarmLogList.clear();
    }

    /** Files a received push: in the notifier list, or else in the outside list. */
    public synchronized void addPushAlarmLogInfo(AlarmLogInfoEx info, boolean toNotifier) {
        if (info == null) {
            return;
        }
        if (toNotifier) {
            notifierAlarmList.add(info);
        } else {
            outsideAlarmList.add(0, info);
        }
    }

    public List<AlarmLogInfoEx> getAlarmLogInfoFromNotifier() {
        return notifierAlarmList;
    }

    /** The pushes the notifier page shows, newest first. */
    public synchronized List<AlarmLogInfoEx> getNotifierDsiplayAlarmInfoList() {
        List<AlarmLogInfoEx> list = new ArrayList<AlarmLogInfoEx>(notifierAlarmList.size());
        for (int i = notifierAlarmList.size() - 1; i >= 0; i--) {
            list.add(notifierAlarmList.get(i));
        }
        return list;
    }

    public synchronized void removeAlarmLogInfoFromNotifier(AlarmLogInfoEx info) {
        if (info == null) {
            return;
        }
        if (!notifierAlarmList.remove(info)) {
            String alarmId = getAlarmId(info);
            for (Iterator<AlarmLogInfoEx> it = notifierAlarmList.iterator(); it.hasNext(); ) {
                AlarmLogInfoEx item = it.next();
                if (item.getNotifyType() == info.getNotifyType() && !TextUtils.isEmpty(alarmId)
                        && alarmId.equals(getAlarmId(item))) {
                    it.remove();
                }
            }
        }
    }

    public synchronized void clearAlarmListFromNotifier() {
        notifierAlarmList.clear();
    }

    /** Drops the notifier's pushes of one notify type (1 alarms, 2 leave messages...). */
    public synchronized void clearNotifierMessageList(int notifyType) {
        removeType(notifierAlarmList, notifyType);
    }

    /**
     * Takes out of the notifier the pushes of one notify type from one camera, oldest first: a page
     * that shows them takes them over.
     */
    public synchronized List<AlarmLogInfoEx> getPushListFromNotifierByCamera(Context context, String deviceSerial,
                                                                          int channelNo, int notifyType) {
        List<AlarmLogInfoEx> list = new ArrayList<AlarmLogInfoEx>();
        for (Iterator<AlarmLogInfoEx> it = notifierAlarmList.iterator(); it.hasNext(); ) {
            AlarmLogInfoEx item = it.next();
            if (item.getNotifyType() == notifyType && item.getAlarmMessage() != null
                    && TextUtils.equals(deviceSerial, item.getAlarmMessage().getDeviceSerial())
                    && channelNo == item.getAlarmMessage().getChannelNo()) {
                list.add(item);
                it.remove();
            }
        }
        return list;
    }

    /** Drops the leave message pushes (notify type 2) once the leave message page closes. */
    public synchronized void clearLeaveMessageCameraPushInfo() {
        removeType(notifierAlarmList, 2);
        removeType(outsideAlarmList, 2);
    }

    /** Drops the device offline pushes (notify type 10). */
    public synchronized void clearDeviceOfflineAlarmList() {
        removeType(notifierAlarmList, 10);
        removeType(outsideAlarmList, 10);
    }

    public List<AlarmLogInfoEx> getAllOutsideAlarmList() {
        return outsideAlarmList;
    }

    /** The background pushes of one notify type, newest first. */
    public synchronized List<AlarmLogInfoEx> getAllOutsideAlarmList(int notifyType) {
        List<AlarmLogInfoEx> list = new ArrayList<AlarmLogInfoEx>();
        for (AlarmLogInfoEx item : outsideAlarmList) {
            if (item.getNotifyType() == notifyType) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized void clearAllOutsideAlarmList() {
        outsideAlarmList.clear();
    }

    private static void removeType(List<AlarmLogInfoEx> list, int notifyType) {
        for (Iterator<AlarmLogInfoEx> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getNotifyType() == notifyType) {
                it.remove();
            }
        }
    }

    private static String getAlarmId(AlarmLogInfoEx info) {
        return info.getAlarmMessage() == null ? null : info.getAlarmMessage().getAlarmId();
    }

    private static int indexOf(List<AlarmLogInfoEx> list, String alarmId) {
        if (TextUtils.isEmpty(alarmId)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (alarmId.equals(getAlarmId(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }
}
