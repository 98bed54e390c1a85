package com.videogo.playback.widget;

import android.widget.PopupWindow;

import java.util.Date;

/**
 * Callbacks from a calendar popup: a day chosen, with its popup, and the popup dismissed.
 */
public interface OnCalendarSelectDayClickListener {
    /**
     * 改变时间
     *
     * @param popupWindow popupWindow
     * @param date        date
     * @param year        year
     * @param month       month
     */
    void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date, int year, int month);

    /**
     * dismiss callback
     */
    void OnDismissListener();
}
