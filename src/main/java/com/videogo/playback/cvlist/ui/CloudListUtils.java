/*
 * Date format patterns; MONTH_DAY labels the presenter's hourly group headers.
 */
package com.videogo.playback.cvlist.ui;

public class CloudListUtils {
    public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    public static final String MONTH_DAY = "MM/dd";
}
