package com.videogo.add.log;

import android.text.TextUtils;

/**
 * The carrier code of a network location ("...China Telecom..." or its Chinese name), with the codes
 * the ISP setting uses: 0 Telecom, 1 Unicom, 2 Mobile, 3 Tietong, 4 Wasu; -1 when none is named.
 */
public class ISPUtil {

    private static final String[][] NAMES = {
            {"电信", "telecom"},
            {"联通", "unicom"},
            {"移动", "mobile"},
            {"铁通", "tietong"},
            {"华数", "wasu"},
    };

    public static int getISP(String netLocation) {
        if (TextUtils.isEmpty(netLocation)) {
            return -1;
        }
        String location = netLocation.toLowerCase();
        for (int code = 0; code < NAMES.length; code++) {
            for (String name : NAMES[code]) {
                if (location.contains(name)) {
                    return code;
                }
            }
        }
        return -1;
    }
}
