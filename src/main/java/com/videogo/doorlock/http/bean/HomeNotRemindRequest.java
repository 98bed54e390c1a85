/*
 * Request body for updating an existing reminder exemption. It carries the same content as the add
 * request plus presetEventIndex, which names the entry to change.
 */
package com.videogo.doorlock.http.bean;


import java.util.List;

/** Body of an update to a family not-at-home reminder exemption. */
public class HomeNotRemindRequest {
    /**
     * DoorLockRepository.updateHomeNotRemind also takes the index as its own argument, so the
     * entry's index travels twice: here and as that argument.
     */
    public String presetEventIndex;
    public int enable;
    public String weekDays;
    public List<UserBean> user;
    /**
     * The lists are stored as given, and nothing here checks for null or empty values.
     */
    public List<TimeQuantumsBean> timeQuantums;

    public String getPresetEventIndex() {
        return presetEventIndex;
    }

    public void setPresetEventIndex(String presetEventIndex) {
        this.presetEventIndex = presetEventIndex;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<TimeQuantumsBean> getTimeQuantums() {
        return timeQuantums;
    }

    public void setTimeQuantums(List<TimeQuantumsBean> timeQuantums) {
        this.timeQuantums = timeQuantums;
    }

    /** A lock user the exemption covers. */
    public static class UserBean {
        /**
         * This class has the same shape as AddHomeNotRemindRequest.UserBean but is a separate
         * type, so values pass between the two only field by field.
         */
        public String index;
        public String name;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** A daily period (HH:mm) the exemption covers. */
    public static class TimeQuantumsBean {
        /**
         * The times are plain strings; their format and their order are not checked here.
         */
        public String beginTime;
        public String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
