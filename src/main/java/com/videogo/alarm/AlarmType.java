package com.videogo.alarm;

import com.videogo.R;

/**
 * The kinds of alarm message, each with the type code the message server sends (AlarmMessage's
 * alarmType), its name and its icons in the list and in the detail page.
 */
public enum AlarmType {
    MOTION_DETECTION_ALARM(10000, R.string.alarm_type_motion_detection),
    BODY_ALARM(10001, R.string.alarm_type_body),
    DOOR_ALARM(10002, R.string.alarm_type_door),
    SMOKE_ALARM(10003, R.string.alarm_type_smoke),
    URGENT_BUTTON_ALARM(10004, R.string.alarm_type_urgent_button),
    MOVE_MAGNETOMETER_ALARM(10005, R.string.alarm_type_move_magnetometer),
    DETECTOR_IPC_LINK(10006, R.string.alarm_type_detector_ipc_link),
    IPC_UNLINKED(10007, R.string.alarm_type_ipc_unlinked),
    UNDER_VOLTAGE_ALARM(10008, R.string.alarm_type_under_voltage),
    UNMANNED_ALARM(10009, R.string.alarm_type_unmanned),
    TEMP_HIGH_ALARM(10010, R.string.alarm_type_temp_high),
    TEMP_LOW_ALARM(10011, R.string.alarm_type_temp_low),
    HUM_HIGH_ALARM(10012, R.string.alarm_type_hum_high),
    BABY_CRY_ALARM(10013, R.string.alarm_type_baby_cry),
    BABY_CRY_MOBILE_SENSOR(10014, R.string.alarm_type_baby_cry_mobile_sensor),
    VOICE_NOICE_ALARM(10015, R.string.alarm_type_voice_noise),
    LIGHT_CHANGING_ALARM(10016, R.string.alarm_type_light_changing),
    DOORBELL_ALARM(10017, R.string.alarm_type_doorbell),
    OUT_DETECTION_ZONE_AREA(10018, R.string.alarm_type_out_detection_zone),
    WATCH_LOW_BATTERY(10019, R.string.alarm_type_watch_low_battery),
    PRY(10020, R.string.alarm_type_pry),
    OPEN_DOOR_MSG(10021, R.string.alarm_type_open_door),
    NOT_HOME_MSG(10022, R.string.alarm_type_not_home),
    LOW_BATTERY(10023, R.string.alarm_type_low_battery);

    private final int id;
    private final int textResId;

    AlarmType(int id, int textResId) {
        this.id = id;
        this.textResId = textResId;
    }

    /** The type with this server code, or null for a code this app does not know. */
    public static AlarmType getAlarmTypeById(int id) {
        for (AlarmType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public int getTextResId() {
        return textResId;
    }

    /** List icon: detectors, door locks and sensors have their own, camera alarms share one. */
    public int getDrawableResId() {
        if (isA1Alarm()) {
            return R.drawable.message_type_detector;
        } else if (isDoorlockAlarm()) {
            return R.drawable.message_type_doorlock;
        } else if (isT50()) {
            return R.drawable.message_type_sensor;
        }
        return R.drawable.message_type_camera;
    }

    /** Detail page icon, the same set as the list. */
    public int getDetailDrawableResId() {
        return getDrawableResId();
    }

    /** Raised by a detector of an alarm hub (or about the hub's link with a camera). */
    public boolean isA1Alarm() {
        switch (this) {
            case BODY_ALARM:
            case DOOR_ALARM:
            case SMOKE_ALARM:
            case URGENT_BUTTON_ALARM:
            case MOVE_MAGNETOMETER_ALARM:
            case DETECTOR_IPC_LINK:
            case IPC_UNLINKED:
            case UNDER_VOLTAGE_ALARM:
            case UNMANNED_ALARM:
                return true;
            default:
                return false;
        }
    }

    /** Raised by a temperature and humidity sensor. */
    public boolean isT50() {
        return this == TEMP_HIGH_ALARM || this == TEMP_LOW_ALARM || this == HUM_HIGH_ALARM;
    }

    /** Raised by a door lock. */
    public boolean isDoorlockAlarm() {
        return this == PRY || this == OPEN_DOOR_MSG || this == NOT_HOME_MSG || this == LOW_BATTERY;
    }
}
