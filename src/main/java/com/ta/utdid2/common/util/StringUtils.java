/*
 * Reports whether text is null or has no characters at all.
 */
package com.ta.utdid2.common.util;

/** Text checks. */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
