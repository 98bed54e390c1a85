/*
 * Callback contract for the video calendar. It covers a chosen date, a pull-to-refresh event with
 * its up flag, and a click on the cloud ad view.
 */
package com.videogo.playback.cvlist.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.util.Date;

public interface OnVideoCalendarSelectedDateListener {

    void onVideoCalendarSelectedDateListener(Date d);
    void onVideoCalendarRefreshListener(PullToRefreshBase<RecyclerView> refreshView, boolean up);
    void onCloudAdViewClickListener();

}
