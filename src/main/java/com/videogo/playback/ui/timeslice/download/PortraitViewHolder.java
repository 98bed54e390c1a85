package com.videogo.playback.ui.timeslice.download;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.playback.R;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.widget.HistoryTimeCutBar;
import com.videogo.playback.widget.RemoteFileTimePointer;

/**
 * Portrait controls of the download cut: the day's time bar with the cut bar over it, the play
 * position pointer, and the load panel (loading, or failed with a retry that goes to the plug).
 */
public class PortraitViewHolder {

    public ViewGroup rootView;
    public HistoryTimeBar mHistoryTimeBar;
    public HistoryTimeCutBar mHistoryTimeCutBar;
    public RemoteFileTimePointer indicator;
    public ViewGroup mHistoryTimebarLayout;
    public TextView mCloudFileDownTip;
    public ViewGroup mLoadLayout;
    public View mLoadingBar;
    public TextView mRetryTv;
    public DownloadBusinessPlus businessPlus;

    public PortraitViewHolder(DownloadBusinessPlus plus, LayoutInflater inflater, ViewGroup parent) {
        this.businessPlus = plus;
        rootView = (ViewGroup) inflater.inflate(R.layout.playback_business_download_layout, parent, false);
        mHistoryTimeBar = rootView.findViewById(R.id.history_time_bar);
        mHistoryTimeCutBar = rootView.findViewById(R.id.time_slice_cut_bar);
        indicator = rootView.findViewById(R.id.indicator);
        mHistoryTimebarLayout = rootView.findViewById(R.id.history_timebar_layout);
        mCloudFileDownTip = rootView.findViewById(R.id.cloudfile_down_tip);
        mLoadLayout = rootView.findViewById(R.id.load_layout);
        mLoadingBar = rootView.findViewById(R.id.loading);
        mRetryTv = rootView.findViewById(R.id.retry);
        mRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessPlus.onClick(v);
            }
        });
        mHistoryTimeCutBar.setThumbGravity(Gravity.TOP);
        // A downloaded clip is 10 minutes at most.
        mHistoryTimeCutBar.setMaxTime(10 * 60 * 1000);
    }
}
