/*
 * Holds the fixed string keys under which values are put into and read back from key-value bundles
 * passed between parts of the app, plus two int codes that go with one of those keys. There are no
 * methods or instance state: a writer and a reader share a value only by using the same constant,
 * so an exact string match is the only link between them. Most values are "com.videogo." followed
 * by the field name, but some drop the dot, some carry no prefix at all, and a few spell the key
 * differently from the field name. Two fields are not final and can be reassigned at runtime.
 */
package com.videogo.constant;

import org.jetbrains.annotations.Nullable;

/**
 * Every String field marked static final and set to a literal is a compile-time constant, so javac
 * copies its text into each class that uses it; if a value is edited, every module that reads or
 * writes the key must be rebuilt, or the two sides will look under different strings and the
 * reader will get its fallback value. Keys only need to be unique within a single bundle, and the
 * shared "com.videogo." prefix keeps them apart from keys that other libraries put in the same
 * bundle.
 */
public class IntentConsts {
    /**
     * The name and password keys are separate entries, so a receiver must read both from the same
     * bundle; a sender that supplies only one leaves the other to whatever fallback the receiver
     * passes when reading.
     */
    public static final String EXTRA_USER_NAME = "com.videogo.EXTRA_USER_NAME";
    public static final String EXTRA_USER_PWD = "com.videogo.EXTRA_USER_PWD";
    public static final String EXTRA_AUTO_LOGIN = "com.videogo.EXTRA_AUTO_LOGIN";
    public static final String EXTRA_EMAIL_ADDRESS = "com.videogo.EXTRA_EMAIL_ADDRESS";
    public static final String EXTRA_DEVICE_LIST = "com.videogo.EXTRA_DEVICE_LIST";
    public static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    public static final String EXTRA_DEVICE_NAME = "com.videogo.EXTRA_DEVICE_NAME";
    public static final String EXTRA_DEVICE_INFO = "com.videogo.EXTRA_DEVICE_INFO";
    public static final String EXTRA_DEVICE_CONFIG_INFO = "com.videogo.EXTRA_DEVICE_CONFIG_INFO";
    public static final String EXTRA_CHANNEL_NO = "com.videogo.EXTRA_CHANNEL_NO";
    public static final String EXTRA_CAMERA_INFO = "com.videogo.EXTRA_CAMERA_INFO";
    public static final String EXTRA_ACCOUNT = "com.videogo.EXTRA_ACCOUNT";
    public static final String EXTRA_ACTIVATED = "com.videogo.EXTRA_ACTIVATED";
    /**
     * This value is the bare string "IS_ADDDEVICE" with no package prefix, and it differs from the
     * value of EXTRA_IS_FROM_ADD_DEVICE on the next line, so a flag written under one key is not
     * visible under the other.
     */
    public static final String EXTRA_ISADD_DEVICE = "IS_ADDDEVICE";
    public static final String EXTRA_IS_FROM_ADD_DEVICE = "com.videogo.EXTRA_IS_FROM_ADD_DEVICE";
    public static final String EXTRA_HOT_POT_SSID = "com.videogo.EXTRA_HOT_POT_SSID";
    public static final String EXTRA_DEVICE_SSID = "com.videogo.EXTRA_DEVICE_SSID";
    /**
     * The value has no dot between "com.videogo" and "EXTRA_", so a key built in code as the
     * prefix plus "." plus the name would not match; always read and write it through this
     * constant.
     */
    public static final String EXTRA_AI_GATHER_NAME = "com.videogoEXTRA_AI_GATHER_NAME";
    public static final String EXTRA_WIFI_INFO = "com.videogo.EXTRA_WIFI_INFO";
    public static final String EXTRA_INDEX = "com.videogo.EXTRA_INDEX";
    public static final String EXTRA_EDIT_WISH = "com.videogo.EXTRA_EDIT_WISH";
    public static final String EXTRA_CLOUDFILE_LIST = "com.videogo.EXTRA_CLOUDFILE_LIST";
    public static final String EXTRA_DEVICE_UPGRADE = "com.videogo.EXTRA_DEVICE_UPGRADE";
    public static final String EXTRA_IS_PRIVATE_WIFI = "com.videogo.EXTRA_IS_PRIVATE_WIFI";
    public static final String EXTRA_WIFI_SSID = "com.videogo.EXTRA_WIFI_SSID";
    public static final String EXTRA_WIFI_PWD = "com.videogo.EXTRA_WIFI_PWD";
    public static final String EXTRA_WIFI_MAC = "com.videogo.EXTRA_WIFI_MAC";
    public static final String EXTRA_TITLE = "com.videogo.EXTRA_TITLE";
    public static final String EXTRA_TYPE = "com.videogo.EXTRA_TYPE";
    public static final String EXTRA_STATUS_POS = "com.videogo.EXTRA_STATUS_POS";
    public static final String EXTRA_INTERACTIVE_MODE = "com.videogo.EXTRA_INTERACTIVE_MODE";
    /**
     * Like EXTRA_AI_GATHER_NAME, this value joins "com.videogo" directly to the name without a
     * dot, so only this exact string finds the stored config type.
     */
    public static final String EXTRA_CONFIG_TYPE = "com.videogoEXTRA_CONFIG_TYPE";
    /**
     * This key is unprefixed and carries an int whose meaning is given by the two codes below; any
     * other entry named "TERMINAL_ACTION" in the same bundle would overwrite it.
     */
    public static final String TERMINAL_ACTION = "TERMINAL_ACTION";
    /**
     * The bind code is 0, which matches the usual default for a missing int. A reader that passes
     * 0 as its fallback therefore treats an absent TERMINAL_ACTION as a bind, and only the delete
     * code 1 can be told apart from "not set".
     */
    public static final int TERMINAL_BIND_ACTION = 0;
    /**
     * The delete code is 1. The two codes are plain ints rather than an enum, so nothing restricts
     * the stored value to 0 or 1; a reader must decide for itself how to handle any other number.
     */
    public static final int TERMINAL_DELETE_ACTION = 1;
    /**
     * This is a separate unprefixed key with a different string from TERMINAL_ACTION, so a value
     * stored under one is not found under the other.
     */
    public static final String USER_TERMINAL_ACTION = "USER_TERMINAL_ACTION";
    public static final String EXTRA_BUTTON_TEXT = "com.videogo.EXTRA_BUTTON_TEXT";
    public static final String EXTRA_IS_FROM_SELECT_CAMERA = "com.videogo.EXTRA_IS_FROM_SELECT_CAMERA";
    public static final String EXTRA_CAMERA_ID = "com.videogo.EXTRA_CAMERA_ID";
    public static final String EXTRA_CALENDAR_TIME = "com.videogo.EXTRA_CALENDAR_TIME";
    public static final String EXTRA_KEEP_PAGE = "com.videogo.EXTRA_KEEP_PAGE";
    public static final String EXTRA_DAYS_LIST = "com.videogo.EXTRA_DAYS_LIST";
    public static final String EXTRA_IMAGE_LIST = "com.videogo.EXTRA_IMAGE_LIST";
    public static final String EXTRA_RTSP_URL = "com.videogo.EXTRA_RTSP_URL";
    public static final String EXTRA_OPER = "com.videogo.EXTRA_OPER";
    public static final String EXTRA_IS_FROM_BASE_COMPONET = "com.videogo.EXTRA_IS_FROM_BASE_COMPONET";
    public static final String EXTRA_CAMERA_LIST = "com.videogo.EXTRA_CAMERA_LIST";
    public static final String EXTRA_NAME = "com.videogo.EXTRA_NAME";
    public static final String EXTRA_OLD_PWD = "com.videogo.EXTRA_OLD_PWD";
    public static final String EXTRA_OLD_SAFE_PWD = "com.videogo.EXTRA_OLD_SAFE_PWD";
    public static final String EXTRA_GROUP_LIST = "com.videogo.EXTRA_GROUP_LIST";
    public static final String EXTRA_FULL_SERIAL = "com.videogo.EXTRA_FULL_SERIAL";
    public static final String EXTRA_SHARE_TIME = "com.videogo.EXTRA_SHARE_TIME";
    public static final String EXTRA_TOP_VALUE = "com.videogo.EXTRA_TOP_VALUE";
    public static final String EXTRA_LEFT_VALUE = "com.videogo.EXTRA_LEFT_VALUE";
    public static final String EXTRA_SHARE_TOP = "com.videogo.EXTRA_SHARE_TOP";
    public static final String EXTRA_SHARE_TIME_FLAG = "com.videogo.EXTRA_SHARE_TIME_FLAG";
    public static final String EXTRA_SHARE_OPTION = "com.videogo.EXTRA_SHARE_OPTION";
    public static final String EXTRA_SHARE_NEXT = "com.videogo.EXTRA_SHARE_NEXT";
    public static final String EXTRA_SHARE_ID = "com.videogo.EXTRA_SHARE_ID";
    public static final String EXTRA_SHARE_TYPE = "com.videogo.EXTRA_SHARE_TYPE";
    public static final String EXTRA_SHAREABLE = "com.videogo.EXTRA_SHAREABLE";
    public static final String EXTRA_AREA_INFO = "com.videogo.EXTRA_AREA_INFO";
    public static final String EXTRA_POSITION = "com.videogo.EXTRA_POSITION";
    public static final String EXTRA_ALARM_LIST = "com.videogo.EXTRA_ALARM_LIST";
    public static final String EXTRA_MESSAGE_LIST = "com.videogo.EXTRA_MESSAGE_LIST";
    public static final String EXTRA_LAST_LOAD_TIME = "com.videogo.EXTRA_LAST_LOAD_TIME";
    public static final String EXTRA_MESSAGE_SEARCH_DEVICE_INFO = "com.videogo.EXTRA_MESSAGE_SEARCH_DEVICE_INFO";
    public static final String MESSAGE_SEARCH_INFO = "com.videogo.MESSAGE_SEARCH_INFO";
    public static final String EXTRA_KEY_WORD = "com.videogo.EXTRA_KEY_WORD";
    public static final String EXTRA_FRIEND_ID = "com.videogo.EXTRA_FRIEND_ID";
    public static final String EXTRA_FRIEND_IDS = "com.videogo.EXTRA_FRIEND_IDS";
    public static final String EXTRA_FRIEND_LIST = "com.videogo.EXTRA_FRIEND_LIST";
    /**
     * The stored string ends in "_BITMAPBYTE", which does not appear in the field name. A key
     * rebuilt from the field name alone would miss the entry, so this constant is the only
     * reliable way to reach it.
     */
    public static final String EXTRA_SHAKE_SCREEN = "com.videogo.EXTRA_SHAKE_SCREEN_BITMAPBYTE";
    public static final String EXTRA_FROM_PLAYBACK = "com.videogo.EXTRA_FROM_PLAYBACK";
    public static final String EXTRA_PLAYBACK_FLAG = "com.videogo.EXTRA_PLAYBACK_FLAG";
    public static final String EXTRA_REALPLAY_PLAYBACK = "com.videogo.EXTRA_REALPLAY_PLAYBACK";
    public static final String EXTRA_CLOUD_PLAYBACK = "com.videogo.EXTRA_CLOUD_PLAYBACK";
    public static final String EXTRA_LOCALINDEX = "com.videogo.EXTRA_LOCALINDEX";
    public static final String EXTRA_FLAG = "com.videogo.EXTRA_FLAG";
    public static final String EXTRA_LAN_FLAG = "com.videogo.EXTRA_LAN_FLAG";
    public static final String EXTRA_GROUP_ID = "com.videogo.EXTRA_GROUP_ID";
    public static final String EXTRA_GROUP_FLAG = "com.videogo.EXTRA_GROUP_FLAG";
    public static final String EXTRA_IS_FROM_PUSH = "com.videogo.EXTRA_IS_FROM_PUSH";
    public static final String EXTRA_MSG_IMAGE_MODE = "com.videogo.EXTRA_MSG_IMAGE_MODE";
    public static final String EXTRA_MSG_INFO = "com.videogo.EXTRA_MSG_INFO";
    public static final String EXTRA_MSG_TYPE_INFO = "com.videogo.EXTRA_MSG_TYPE_INFO";
    public static final String QRINFO_STR = "com.videogo.QRINFO_STR";
    public static final String ADD_FROM_QRCODE = "com.videogo.ADD_FROM_QRCODE";
    public static final String SHOUD_SAVE_QRCODE = "com.videogo.SHOUD_SAVE_QRCODE";
    public static final String IS_BACK_MAINTAB = "com.videogo.IS_BACK_MAINTAB";
    public static final String IS_DEVICE_WATCH = "com.videogo.IS_DEVICE_WATCH";
    public static final String GROUP_DEFENCE_MODE = "com.videogo.GROUP_DEFENCE_MODE";
    public static final String EXT_GATHER_ID = "com.videogo.EXT_GATHER_ID";
    public static final String EXTRA_ACTIVITY_NAME = "com.videogo.EXTRA_ACTIVITY_NAME";
    public static final String EXTRA_CAPTURE_TOAST = "com.videogo.EXTRA_CAPTURE_TOAST";
    public static final String EXTRA_CAPTURE_SHOT_SCREEN = "com.videogo.EXTRA_CAPTURE_SHOT_SCREEN";
    public static final String EXTRA_CAPTURE_ACTIVITY_WEB_CALL_BACK = "com.videogo.EXTRA_CAPTURE_ACTIVITY_WEB_CALL_BACK";
    public static final String EXTRA_ERROR_CODE = "com.videogo.EXTRA_ERROR_CODE";
    public static final String EXTRA_VERIFY_CODE = "com.videogo.EXTRA_VERIFY_CODE";
    public static final String EXTRA_USER_ACTION = "com.videogo.EXTRA_USER_ACTION";
    public static final String EXTRA_VERIFY_CODE_DESC = "com.videogo.EXTRA_VERIFY_CODE_DESC";
    public static final String EXTRA_CHECK_FEATURE_CODE = "com.videogo.EXTRA_CHECK_FEATURE_CODE";
    public static final String IS_HIDE_RESEND_CODE_TV = "com.videogo.IS_HIDE_RESEND_CODE_TV";
    public static final String MANUAL_VERIFY_CODE = "com.videogo.MANUAL_VERIFY_CODE";
    public static final String EXTRA_ONE_KEY_REGISTER = "com.videogo.EXTRA_ONE_KEY_REGISTER";
    /**
     * The annotation sits on a final field that is set to a non-null literal, so reading the
     * constant itself yields the literal string; whether the value stored under the key may be
     * null depends on the code that writes it.
     */
    @Nullable
    public static final String EXTRA_ONE_KEY_REGISTER_TOKEN = "com.videogo.EXTRA_ONE_KEY_REGISTER_TOKEN";
    public static final String EXTRA_MOBILE = "com.videogo.EXTRA_MOBILE";
    public static final String EXTRA_FRIEND_MOBILES = "com.videogo.EXTRA_FRIEND_MOBILES";
    public static final String EXTRA_TELEPHONE_CODE = "com.videogo.EXTRA_TELEPHONE_CODE";
    public static final String EXTRA_PHONE_NO = "com.videogo.EXTRA_PHONE_NO";
    /**
     * "phone_number" carries no package prefix, so it shares its namespace with any other code
     * that uses the same common name in the same bundle; it is also distinct from EXTRA_PHONE_NO
     * and EXTRA_MOBILE above, which are three separate entries.
     */
    public static final String PHONE_NUMBER = "phone_number";
    public static final String EXTRA_CONFUSED_INFO = "com.videogo.EXTRA_CONFUSED_INFO";
    public static final String EXTRA_LOGIN_WITH_RETRIEPWD = "com.videogo.EXTRA_LOGIN_WITH_RETRIEPWD";
    public static final String EXTRA_IS_PHONE_ACCOUNT = "com.videogo.EXTRA_IS_PHONE_ACCOUNT";
    /**
     * These two protocol keys are short lowercase strings without a prefix, and the name and the
     * URL are stored as separate entries; a receiver needs both keys to pair a label with its
     * address.
     */
    public static final String LOGIN_ACTIVITY_PROTOCOL_NAME = "protocol_name";
    public static final String LOGIN_ACTIVITY_PROTOCOL_URL = "protocol_url";
    /**
     * The three NEWREG keys are unprefixed and are separate from EXTRA_EMAIL_ADDRESS,
     * EXTRA_USER_PWD and EXTRA_AREA_INFO, so registration data written under these names is not
     * found through those other keys.
     */
    public static final String NEWREG_EMAIL = "NEWREG_EMAIL";
    public static final String NEWREG_PWD = "NEWREG_PWD";
    public static final String NEWREG_AREAID = "NEWREG_AREAID";
    public static final String EXTRA_DEVICECONFIGPRAMA = "com.videogo.EXTRA_DEVICECONFIGPRAMA";
    public static final String EXTRA_DEVICE_TYPE = "com.videogo.EXTRA_DEVICE_TYPE";
    public static final String EXTRA_DEVICE_VERSION = "com.videogo.EXTRA_DEVICE_VERSION";
    public static final String EXTRA_DEVICE_VERIFY_CODE = "com.videogo.EXTRA_DEVICE_VERIFY_CODE";
    public static final String EXTRA_DEVICE_SUPPORT = "com.videogo.EXTRA_DEVICE_SUPPORT";
    public static final String EXTRA_DEVICE_UPGRADE_CONGIG = "com.videogo.EXTRA_DEVICE_UPGRADE_CONGIG";
    public static final String EXTRA_DEVICECONFIGRATION = "com.videogo.EXTRA_DEVICECONFIGRATION";
    public static final String EXTRA_SHARE_ELEMENT_INFO = "com.videogo.EXTRA_SHARE_ELEMENT_INFO";
    public static final String EXTRA_DEVICE_VOICE_LIST = "com.videogo.EXTRA_DEVICE_VOICE_LIST";
    public static final String EXTRA_DEVICE_VOICE_CHECKEDID = "com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID";
    public static final String EXTRA_DEVICE_VOICEID = "com.videogo.EXTRA_DEVICE_VOICEID";
    public static final String EXTRA_DEVICE_VOICENAME = "com.videogo.EXTRA_DEVICE_VOICENAME";
    public static final String EXTRA_DEVICE_CHECKED_VOICE = "com.videogo.EXTRA_DEVICE_CHECKED_VOICE";
    public static final String EXTRA_DEVICE_CLOCKINFOS = "com.videogo.EXTRA_DEVICE_CLOCKINFOS";
    public static final String EXTRA_DEVICE_CLOCKINFO = "com.videogo.EXTRA_DEVICE_CLOCKINFO";
    public static final String EXTRA_DETECTOR_INFO = "com.videogo.EXTRA_DETECTOR_INFO";
    public static final String EXTRA_DEVICE_SAFEMODE_PLAN = "com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN";
    public static final String EXTRA_DETECTOR_LIST = "com.videogo.EXTRA_DETECTOR_LIST";
    public static final String EXTRA_DETECTION_INFOS = "com.videogo.EXTRA_DETECTION_INFOS";
    public static final String EXTRA_DETECTION_POS = "com.videogo.EXTRA_DETECTION_POS";
    public static final String EXTRA_BELLCALL_INFOS = "com.videogo.EXTRA_BELLCALL_INFOS";
    public static final String EXTRA_BELLCALL_POS = "com.videogo.EXTRA_BELLCALL_POS";
    public static final String EXTRA_CAMERA_DECRYPT_UUID = "com.videogo.EXTRA_CAMERA_DECRYPT_UUID";
    public static final String EXTRA_CAMERA_DECRYPT_USER_ID = "com.videogo.EXTRA_CAMERA_DECRYPT_USER_ID";
    public static final String EXTRA_CAMERA_DECRYPT_BIZ_TYPE = "com.videogo.EXTRA_CAMERA_DECRYPT_BIZ_TYPE";
    public static final String EXTRA_DEVICE_MAC = "com.videogo.EXTRA_DEVICE_MAC";
    public static final String EXTRA_CLOUD_INFO = "com.videogo.EXTRA_CLOUD_INFO";
    public static final String EXTRA_MALL_NATIVE_CONFIGINFO = "com.videogo.EXTRA_MALL_NATIVE_CONFIGINFO";
    public static final String EXTRA_CORRECT_MODE = "com.videogo.EXTRA_CORRECT_MODE";
    public static final String EXTRA_PLACE_MODE = "com.videogo.EXTRA_PLACE_MODE";
    public static final String EXTRA_MSG_TYPE = "com.videogo.EXTRA_MSG_TYPE";
    public static final String EXTRA_LIVE_PLAYER_OFFSET = "com.videogo.EXTRA_LIVE_PLAYER_OFFSET";
    public static final String EXTRA_MAC = "com.videogo.EXTRA_MAC";
    /**
     * This value and the next two are only a leading dot plus the name, with nothing in front of
     * it. They therefore never equal any "com.videogo." key, and any code that joins them to
     * another string must do so the same way on both the writing and the reading side.
     */
    public static final String EXTRA_POST_DATA = ".EXTRA_POST_DATA";
    public static final String EXTRA_URL = ".EXTRA_URL";
    public static final String EXTRA_CUSTOMER_LOC = ".EXTRA_CUSTOMER_LOC";
    public static final String EXTRA_SERIAL_CHANNELNOS = "com.videogo.EXTRA_SERIAL_CHANNELNOS";
    public static final String EXTRA_UPDATE_TASK = "com.videogo.EXTRA_UPDATE_TASK";
    public static final String EXTRA_DEVICE_LINE5 = "com.videogo.EXTRA_DEVICE_LINE5";
    public static final String EXTRA_WINDOW_MODE = "com.videogo.EXTRA_WINDOW_MODE";
    public static final String EXTRA_SMSINFO = "com.videogo.EXTRA_SMSINFO";
    public static final String EXTRA_ALARM_INFO = "com.videogo.EXTRA_ALARM_INFO";
    public static final String EXTRA_ALARM_NAME = "com.videogo.EXTRA_ALARM_NAME";
    public static final String EXTRA_ALARM_DATE = "com.videogo.EXTRA_ALARM_DATE";
    public static final String EXTRA_ALARM_TIME = "com.videogo.EXTRA_ALARM_TIME";
    public static final String EXTRA_ALARM_START_TIME = "com.videogo.EXTRA_ALARM_START_TIME";
    public static final String EXTRA_ALARM_END_TIME = "com.videogo.EXTRA_ALARM_END_TIME";
    public static final String EXTRA_ALARM_PRE_TIME = "com.videogo.EXTRA_ALARM_PRE_TIME";
    public static final String EXTRA_ALARM_ID = "com.videogo.EXTRA_ALARM_ID";
    public static final String EXTRA_ADD_GROUP_MEMBER = "com.videogo.EXTRA_ADD_GROUP_MEMBER";
    public static final String EXTRA_CLOUD_TYPE = "com.videogo.EXTRA_CLOUD_TYPE";
    public static final String EXTRA_FROM_RN = "com.videogo.EXTRA_FROM_RN";
    public static final String EXTRA_LOGIN_OAUTH = "com.videogo.EXTRA_LOGIN_OAUTH";
    public static final String EXTRA_OAUTH_TYPE = "com.videogo.EXTRA_OAUTH_TYPE";
    /**
     * The alipay key is lowercase and unprefixed. Because the value is fixed here, a sender
     * outside this code base must use exactly "alipay_auth_ext" for the receiver to find it.
     */
    public static final String ALIPAY_AUTH_EXT = "alipay_auth_ext";
    public static final String EXTRA_SHARE_NAME = "com.videogo.EXTRA_SHARE_NAME";
    public static final String EXTRA_SHARE_TEXT = "com.videogo.EXTRA_SHARE_TEXT";
    /**
     * "function" and "param" on the next line are generic bare words. Anything else that writes
     * the same word into the same bundle overwrites the share entry, and the reverse also holds.
     */
    public static final String EXTRA_SHARE_FUNCTION = "function";
    public static final String EXTRA_SHARE_PARAM = "param";
    public static final String EXTRA_SHARE_WECHAT_INFO = "com.videogo.EXTRA_SHARE_WECHAT_INFO";
    /**
     * This value and EXTRA_NOTIFICATION_FLAG below omit the dot after "com.videogo", unlike the
     * surrounding share and flag keys; the constant must be used exactly as written.
     */
    public static final String EXTRA_SHARE_SCREEN_CAPTURE = "com.videogoEXTRA_SHARE_SCREEN_CAPTURE";
    public static final String EXTRA_ENABLE_CLOUD_FLAG = "com.videogo.EXTRA_ENABLE_CLOUD_FLAG";
    public static final String EXTRA_ENABLE_LOCAL_FLAG = "com.videogo.EXTRA_ENABLE_LOCAL_FLAG";
    public static final String EXTRA_LOCAL_FIRST_FLAG = "com.videogo.EXTRA_LOCAL_FIRST_FLAG";
    /**
     * This value omits the dot after "com.videogo", so it does not match
     * "com.videogo.EXTRA_NOTIFICATION_FLAG"; a flag written under that dotted form would not be
     * found here.
     */
    public static final String EXTRA_NOTIFICATION_FLAG = "com.videogoEXTRA_NOTIFICATION_FLAG";
    public static final String EXTRA_WEBVIEW_TYPE = "com.videogo.EXTRA_WEBVIEW_TYPE";
    public static final String EXTRA_WEBVIEW_GOBACK = "com.videogo.EXTRA_WEBVIEW_GOBACK";
    public static final String EXTRA_WEBVIEW_HEADER = "com.videogo.EXTRA_WEBVIEW_HEADER";
    public static final String EXTRA_SHOW_ONLY = "com.videogo.EXTRA_SHOW_ONLY";
    public static final String EXTRA_SINGLE_PLAYBACK_FLAG = "com.videogo.EXTRA_SINGLE_PLAYBACK_FLAG";
    public static final String EXTRA_SHARE_ELEMENT_NAME = "com.videogo.EXTRA_SHARE_ELEMENT_NAME";
    public static final String EXTRA_SHARE_ELEMENT_LEFT = "com.videogo.EXTRA_SHARE_ELEMENT_LEFT";
    public static final String EXTRA_SHARE_ELEMENT_TOP = "com.videogo.EXTRA_SHARE_ELEMENT_TOP";
    public static final String EXTRA_SHARE_ELEMENT_WIDTH = "com.videogo.EXTRA_SHARE_ELEMENT_WIDTH";
    public static final String EXTRA_SHARE_ELEMENT_HEIGHT = "com.videogo.EXTRA_SHARE_ELEMENT_HEIGHT";
    public static final String EXTRA_PLAYER_OPERATION_FLAG = "com.videogo.EXTRA_PLAYER_OPERATION_FLAG";
    public static final String EXTRA_HUMAN_DETECTION_SERVICE_INFO = "com.videogo.EXTRA_HUMAN_DETECTION_SERVICE_INFO";
    public static final String EXTRA_AIRDETECTION_THRESHOLD_INFO = "com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO";
    public static final String EXTRA_FACE_SERVICE_INFO = "com.videogo.EXTRA_FACE_SERVICE_INFO";
    public static final String EXTRA_IS_FACESERVICEOPEN = "com.videogo.EXTRA_IS_FACESERVICEOPEN";
    public static final String EXTRA_IS_HAC_TYPE = "com.videogo.EXTRA_IS_HAC_TYPE";
    public static final String EXTRA_HAC_SCHEDULE = "com.videogo.EXTRA_HAC_SCHEDULE";
    public static final String EXTRA_DEVICE_CONFIG_SUPPORT_SMART = "com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_SMART";
    public static final String EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE = "com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE";
    public static final String EXTRA_FROM_OFFLINE = "com.videogo.EXTRA_FROM_OFFLINE";
    public static final String EXTRA_PARENT_SERIAL = "com.videogo.EXTRA_PARENT_SERIAL";
    public static final String EXTRA_DOORLOCK_USER = "com.videogo.EXTRA_DOORLOCK_USER";
    public static final String EXTRA_DOORLOCK_USER_ID = "com.videogo.EXTRA_DOORLOCK_USER_ID";
    public static final String EXTRA_DOORLOCK_USER_NAME = "com.videogo.EXTRA_DOORLOCK_USER_NAME";
    /**
     * The avatar path key omits the dot, while the user, id and name keys just above keep it. Code
     * that builds the four door-lock user keys from one pattern would get this one wrong, so each
     * must come from its own constant.
     */
    public static final String EXTRA_DOORLOCK_USER_AVATAR_LOCALPATH = "com.videogoEXTRA_DOORLOCK_USER_AVATAR_LOCALPATH";
    public static final String EXTRA_IS_FROM_DEVICE_SETTING = "com.videogo.EXTRA_IS_FROM_DEVICE_SETTING";
    /**
     * The stored text reads "VLAID" where the field name says "VALID", and it differs from
     * EXTRA_DOORLOCK_VALID_UPDATE_REQ further down. Readers and writers must use this constant
     * rather than a string typed from the field name.
     */
    public static final String EXTRA_DOORLOCK_VALID_REQ = "com.videogo.EXTRA_DOORLOCK_VLAID_REQ";
    public static final String EXTRA_DOORLOCK_USER_OR_USENUM = "com.videogo.EXTRA_DOORLOCK_USER_OR_USENUM";
    public static final String EXTRA_DOORLOCK_TEMPPWD_INFO = "com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO";
    public static final String EXTRA_DOORLOCK_TEMPPWD_USER = "com.videogo.EXTRA_DOORLOCK_TEMPPWD_USER";
    public static final String EXTRA_DOORLOCK_TEMPPWD_USE_NUM = "com.videogo.EXTRA_DOORLOCK_TEMPPWD_USE_NUM";
    public static final String EXTRA_IMAGE_PATH = "com.videogo.EXTRA_IMAGE_PATH";
    public static final String EXTRA_PICTURE_PATH = "com.videogo.EXTRA_PICTURE_PATH";
    public static final String EXTRA_DOORLOCK_VALID_UPDATE_REQ = "com.videogo.EXTRA_DOORLOCK_VALID_UPDATE_REQ";
    public static final String EXTRA_LAT_LNG = "com.videogo.EXTRA_LAT_LNG";
    public static final String EXTRA_LATITUDE = "com.videogo.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.videogo.EXTRA_LONGITUDE";
    public static final String EXTRA_DOORLOCK_SEND_REMIND_USER = "com.videogo.EXTRA_DOORLOCK_SEND_REMIND_USER";
    public static final String EXTRA_DOORLOCK_HOME_NOT_REMINDINFO = "com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO";
    public static final String EXTRA_SELECT_HOME_NOT_REMIND_USERS = "com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS";
    public static final String EXTRA_UPDATE_HOME_NOT_REMIND_USERS = "com.videogo.EXTRA_UPDATE_HOME_NOT_REMIND_USERS";
    /**
     * This value also joins "com.videogo" to "EXTRA_" without a dot, unlike EXTRA_FROM_PLAYBACK,
     * EXTRA_FROM_RN and EXTRA_FROM_OFFLINE, which keep it.
     */
    public static final String EXTRA_FROM_LIVE = "com.videogoEXTRA_FROM_LIVE";
    public static final String EXTRA_HOME_VIDEO_IMAGE_URL = "com.videogo.EXTRA_HOME_VIDEO_IMAGE_URL";
    public static final String EXTRA_HOME_VIDEO_URL = "com.videogo.EXTRA_HOME_VIDEO_URL";
    public static final String EXTRA_CONVERSATION_ID = "com.videogo.EXTRA_CONVERSATION_ID";
    public static final String EXTRA_CONVERSATION = "com.videogo.EXTRA_CONVERSATION";
    public static final String EXTRA_CALLER_INFO = "com.videogo.EXTRA_CALLER_INFO";
    public static final String EXTRA_FLOW_ANALYSIS = "com.videogo.EXTRA_FLOW_ANALYSIS";
    /**
     * "dynamicInfo" is camel-case and unprefixed, which sets it apart in form from the other keys;
     * only the exact case-sensitive string matches.
     */
    public static final String DYNAMICINFO = "dynamicInfo";
    public static final String EXTRA_VIDEO_RADIO = "com.videogo.EXTRA_VIDEO_RADIO";
    public static final String EXTRA_SHARE_FRIEND_INFO = "com.videogo.EXTRA_SHARE_FRIEND_INFO";
    public static final String EXTRA_SHARED_USER_ID = "com.videogo.EXTRA_SHARED_USER_ID";
    public static final String EXTRA_MESSAGE = "com.videogo.EXTRA_MESSAGE";
    /**
     * The stored text spells "MSSAGE" while the field is named EXTRA_MESSAGE_ID, and it is a
     * different entry from EXTRA_MESSAGE on the line above, so the message and its id are read
     * back through separate keys.
     */
    public static final String EXTRA_MESSAGE_ID = "com.videogo.EXTRA_MSSAGE_ID";
    public static final String EXTRA_MSG_SERVICE_AD = "com.videogo.EXTRA_MSG_SERVICE_AD";
    public static final String EXTRA_CAMERA_EXCEEDED_LIMIT = "com.videogo.EXTRA_CAMERA_EXCEEDED_LIMIT";
    public static final String EXTRA_MESSAGE_NOT_DISTURB = "com.videogo.EXTRA_MESSAGE_NOT_DISTURB";
    public static final String EXTRA_SHARED_USER_NAME = "com.videogo.EXTRA_SHARED_USER_NAME";
    /**
     * "share_status" is lowercase and unprefixed, unlike the "com.videogo.EXTRA_SHARE_" keys
     * around it, so a prefixed share-status string would not reach this entry.
     */
    public static final String EXTRA_SHARE_STATUS = "share_status";

    /**
     * The flag and the permission value use two keys, so a receiver can hold one without the
     * other; reading only the flag tells nothing about which permission was passed.
     */
    public static final String EXTRA_SHARE_PERMISSION_FLAG = "com.videogo.EXTRA_SHARE_PERMISSION_FLAG";
    public static final String EXTRA_SHARE_PERMISSION = "com.videogo.EXTRA_SHARE_PERMISSION";

    public static final String EXTRA_PIC_DATA = "com.videogo.EXTRA_PIC_DATA";
    public static final String EXTRA_CAT_EYE_USER_ID = "com.videogo.EXTRA_CAT_EYE_USER_ID";
    public static final String EXTRA_MATERIALNO = "com.videogo.EXTRA_MATERIALNO";

    public static final String EXTRA_CLOUDSPACE_SHOWPROGRESS = "com.videogo.EXTRA_CLOUDSPACE_SHOWPROGRESS";
    public static final String EXTRA_CLOUDSPACE_HASPREV = "com.videogo.EXTRA_CLOUDSPACE_HASPREV";
    public static final String EXTRA_CLOUDSPACE_HASNEXT = "com.videogo.EXTRA_CLOUDSPACE_HASNEXT";
    public static final String EXTRA_CLOUD_STATUS = "com.videogo.EXTRA_CLOUD_STATUS";

    public static final String EXTRA_FORMAT_FROM = "com.videogo.EXTRA_FORMAT_FROM";
    public static final String EXTRA_NETWORK_TIP = "com.videogo.EXTRA_NETWORK_TIP";
    public static final String EXTRA_HOME_NVR_RES = "com.videogo.EXTRA_HOME_NVR_RES";
    public static final String EXTRA_CLOUDFILE_INFO = "com.videogo.EXTRA_CLOUDFILE_INFO";
    public static final String EXTRA_RECOMMEND_VIDEO_INFO = "com.videogo.EXTRA_RECOMMEND_VIDEO_INFO";

    public static final String EXTRA_FROM_ACTIVITY = "com.videogo.EXTRA_FROM_ACTIVITY";

    public static final String EXTRA_SPACE_VIDEO = "com.videogo.EXTRA_SPACE_VIDEO";

    /**
     * This field lacks final, so it is not inlined into callers: every use reads the current
     * value, and any assignment at runtime changes the key for all later writers and readers. A
     * value stored before such a change would then be looked up under a different string and not
     * found.
     */
    public static String EXTRA_PTZ_DEFAULT_TAB = "com.videogo.EXTRA_PTZ_DEFAULT_TAB";

    public static final String EXTRA_SHARE_SQUARE_INFO = "com.videogo.EXTRA_SHARE_SQUARE_INFO";

    public static final String EXTRA_SHARE_PERIOD = "com.videogo.EXTRA_SHARE_PERIOD";

    public static final String IS_PRIVATE_CLOUD = "com.videogo.IS_PRIVATE_CLOUD";

    public static final String EXTRA_CLOUD_VALID_DAY = "com.videogo.EXTRA_CLOUD_VALID_DAY";

    public static final String ACCOUNT_SMS_CONTENT = "com.videogo.ACCOUNT_SMS_CONTENT";
    public static final String ACCOUNT_SMS_CARRIER = "com.videogo.ACCOUNT_SMS_CARRIER";
    /**
     * "sms_sent" is unprefixed, unlike the ACCOUNT_SMS keys just above it, which begin with
     * "com.videogo.".
     */
    public static final String EXTRA_SMS_SENT = "sms_sent";
    public static final String RETURN_PHONE_NUMBER = "com.videogo.RETURN_PHONE_NUMBER";

    /**
     * The stored text reads "CLCOK" and differs from EXTRA_DEVICE_CLOCK_PERIOD on the next line.
     * These are two separate keys, so a period written under one is invisible under the other.
     */
    public static final String DEVICE_CLCOK_PERIOD = "com.videogo.DEVICE_CLCOK_PERIOD";
    /**
     * Not final, so, as with EXTRA_PTZ_DEFAULT_TAB, the value is read at runtime and can be
     * reassigned; it also differs from the DEVICE_CLCOK_PERIOD string above.
     */
    public static String EXTRA_DEVICE_CLOCK_PERIOD = "com.videogo.EXTRA_DEVICE_CLOCK_PERIOD";
    public static final String EXTRA_SHARE_SQUARE_ID = "com.videogo.EXTRA_SHARE_SQUARE_ID";

    public static final String EXTRA_SHARE_REL = "com.videogo.EXTRA_SHARE_REL";

    public static final String EXTRA_FROM_BATCH_ADD = "com.videogo.EXTRA_FROM_BATCH_ADD";

    public static final String EXTRA_DELETE_VALID_BACK = "com.videogo.EXTRA_DELETE_VALID_BACK";

    public static final String EXTRA_UPDATE_VALID = "com.videogo.EXTRA_UPDATE_VALID";

    public static final String EXTRA_UPDATE_VALID_BACK = "com.videogo.EXTRA_UPDATE_VALID_BACK";

    public static final String EXTRA_ADD_VALID_BACK = "com.videogo.EXTRA_ADD_VALID_BACK";

    /**
     * The three input-setting keys here name an input length, a type and a length for a text
     * field. Each is a separate entry, so setting one leaves the others to the receiver's
     * fallbacks.
     */
    public static final String VERIFY_BOX_INPUT_LENGTH = "com.videogo.VERIFY_BOX_INPUT_LENGTH";

    public static final String EDIT_TEXT_INPUT_TYPE = "com.videogo.EDIT_TEXT_INPUT_TYPE";

    public static final String EDIT_TEXT_INPUT_LENGTH = "com.videogo.EDIT_TEXT_INPUT_LENGTH";

    public static final String EXTRA_DETECTOR_ID = "com.videogo.EXTRA_DETECTOR_ID";

    public static final String EXTRA_PLAYBACK_QUICK_FLAG = "com.videogo.EXTRA_PLAYBACK_QUICK_FLAG";

    public static final String EXTRA_PAY_TYPE = "com.videogo.EXTRA_PAY_TYPE";

    public static final String EXTRA_PAY_CONTENT = "com.videogo.EXTRA_PAY_CONTENT";

    public static final String EXTRA_PAY_EXT = "com.videogo.EXTRA_PAY_EXT";

    public static final String EXTRA_NVR_COLLECT = "com.videogo.EXTRA_NVR_COLLECT";

    /**
     * Like EXTRA_CONFIG_TYPE, this value omits the dot after "com.videogo"; it is also a different
     * key from EXTRA_FROM_ACTIVITY and EXTRA_CLOUD_FROM nearby.
     */
    public static final String EXTRA_FROM_PAGE = "com.videogoEXTRA_FROM_PAGE";

    public static final String EXTRA_CLOUD_FROM = "com.videogo.EXTRA_CLOUD_FROM";

    public static final String EXTRA_CLOUD_VIDEO = "com.videogo.EXTRA_CLOUD_VIDEO";

    /**
     * The declaration has no space before "=", but the value still follows the usual
     * "com.videogo." plus field-name form.
     */
    public static final String EXTRA_EXPERIENCE_FLAG= "com.videogo.EXTRA_EXPERIENCE_FLAG";

    public static final String EXTRA_PLAY_COUNT = "com.videogo.EXTRA_PLAY_COUNT";
    public static final String EXTRA_COMMENT_LIST = "com.videogo.EXTRA_COMMENT_LIST";
    public static final String EXTRA_LIKE_COUNT = "com.videogo.EXTRA_LIKE_COUNT";
    public static final String EXTRA_COMMENT_COUNT = "com.videogo.EXTRA_COMMENT_COUNT";
    public static final String EXTRA_FAVORITE = "com.videogo.EXTRA_FAVORITE";
    public static final String EXTRA_SHARE_SHARECAMERAINFO = "com.videogo.EXTRA_SHARE_SHARECAMERAINFO";
    public static final String EXTRA_CLOUDFILE_TYPE = "com.videogo.EXTRA_CLOUDFILE_TYPE";

    public static final String EXTRA_SHARE_MEDIA = "com.videogo.EXTRA_SHARE_MEDIA";

    public static final String EXTRA_SUPPORT_WIFI = "com.videogo.EXTRA_SUPPORT_WIFI";
    public static final String EXTRA_SUPPORT_AP = "com.videogo.EXTRA_SUPPORT_AP";
    public static final String EXTRA_ISFROMMYFRIEND = "com.videogo.EXTRA_ISFROMMYFRIEND";
    public static final String EXTRA_FRIEND_REMARK = "com.videogo.EXTRA_FRIEND_REMARK";
    public static final String EXTRA_FRIEND_INFO = "com.videogo.EXTRA_FRIEND_INFO";
    public static final String EXTRA_GROUP_MANAGER = "com.videogo.EXTRA_GROUP_MANAGER";
    public static final String EXTRA_GROUP_CREATE = "com.videogo.EXTRA_GROUP_CREATE";
    public static final String EXTRA_GROUP_MANAGER_ID = "com.videogo.EXTRA_GROUP_MANAGER_ID";

    public static final String EXTRA_FRIEND_VERIFY = "com.videogo.EXTRA_FRIEND_VERIFY";

    public static final String EXTRA_FRIEND_SHARE_CAMERA_INFO = "com.videogo.EXTRA_FRIEND_SHARE_CAMERA_INFO";
    public static final String EXTRA_FRIEND_SHARE_INFO = "com.videogo.EXTRA_FRIEND_SHARE_INFO";
    public static final String EXTRA_SQUARE_VIDEO_INFO = "com.videogo.EXTRA_SQUARE_VIDEO_INFO";
    public static final String EXTRA_SQUARE_CHANNEL = "com.videogo.EXTRA_SQUARE_CHANNEL";
    public static final String EXTRA_SQUARE_ID = "com.videogo.EXTRA_SQUARE_ID";
    public static final String EXTRA_SUPPORT_NET_WORK = "com.videogo.EXTRA_SUPPORT_NET_WORK";
    public static final String EXTRA_SUPPORT_SIM_CARD = "com.videogo.EXTRA_SUPPORT_SIM_CARD";
    public static final String EXTRA_SUPPORT_COMMENT = "com.videogo.EXTRA_SUPPORT_COMMENT";

    /**
     * The alarm tag list and the alarm delay time use their own keys, separate from
     * EXTRA_ALARM_LIST and the alarm time keys above, so each value must be read back through its
     * own constant.
     */
    public static final String EXTRA_ALARM_TAG_LIST = "com.videogo.EXTRA_ALARM_TAG_LIST";

    public static final String EXTRA_ALARM_DELAY_TIME = "com.videogo.EXTRA_ALARM_DELAY_TIME";

    public static final String EXTRA_DOOR_VIDEO_INFO = "com.videogo.EXTRA_DOOR_VIDEO_INFO";

    public static final String EXTRA_DOOR_CATEYE = "com.videogo.EXTRA_DOOR_CATEYE";

    /**
     * The door video, cat-eye and alarm keys each name their own entry with the standard prefix; a
     * receiver that expects all three must read each one separately from the same bundle.
     */
    public static final String EXTRA_DOOR_ALARM = "com.videogo.EXTRA_DOOR_ALARM";
}
