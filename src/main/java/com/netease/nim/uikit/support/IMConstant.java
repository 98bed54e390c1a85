/*
 * Shared string constants for the IM user interface. They are the keys for user data in message
 * extensions, request path names, base URLs for a production and a test message service, and
 * shared-preferences keys.
 */
package com.netease.nim.uikit.support;

public class IMConstant {
        public static final String EXT_USER_AVATAR = "userAvatar";
        public static final String EXT_USER_NICKNAME = "userName";
        public static final String EXT_USER_TYPE = "userType";
        public static final String EXT_USER_TYPE_OBLATIX = "oblatix";
        public static final String REQ_URL_QUERY_AD = "queryUserADPushMsg";
        public static final String REQ_URL_UPDATE_UNREADMSG = "updatePersonConversion";
        public static final String SERVICE_AD_BASE_URL = "https://gateway.example/messagemannageservice/";
        public static final String SERVICE_AD_BASE_URL_TEST = "http://203.0.113.10:8080/messagemannageservice/";
        public static final String SP_ADD_FIRST_WELCOME = "sp_first_welcome";
        public static final String SP_EZVIZUSER_AVATAR_URL = "sp_ezvizuser_avatar_url";
        public static final String SP_EZVIZUSER_NICKNAME = "sp_ezvizuser_nickname";
        public static final String SP_IM_LOGIN_TIME = "sp_im_login_time";
        public static final String SP_SERVICE_AVATAR_URL = "sp_service_avatar_url";
        public static final String SP_SERVICE_HOMEPAGE = "sp_service_homepage";
        public static final String SP_UUID = "sp_uuid";
}
