package com.videogo.http.bean.v3;

import java.util.Map;

/**
 * Envelope of every v3 API answer: meta.code 200 is success, any other code an error whose text
 * is meta.message; moreInfo carries extra values (the device's own error code, a serial ...).
 */
public class BaseRespV3 {

    public Meta meta;

    /** The answer's text, where a call keeps it. */
    public String body;

    /** HTTP status of the answer, filled in when it is checked. */
    public transient int httpCode;

    public static class Meta {
        public int code;
        public String message;
        public Map<String, String> moreInfo;

        /** The moreInfo value under key as a number, or 0 when absent or not a number. */
        public int getMoreInfoInt(String key) {
            if (moreInfo == null || moreInfo.get(key) == null) {
                return 0;
            }
            try {
                return Integer.parseInt(moreInfo.get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
