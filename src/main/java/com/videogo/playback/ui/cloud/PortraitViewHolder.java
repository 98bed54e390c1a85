package com.videogo.playback.ui.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.videogo.playback.R;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.playback.widget.CalendarView;
import com.videogo.util.CommonUtils;

/**
 * Portrait control layout of cloud playback: the day switcher, the clip list and time bar of
 * CommonViewHolder, play and speed buttons, the filter (help) button and the load panel that shows
 * loading, empty, retry and cloud-space states. Clicks go to the plugin.
 */
public class PortraitViewHolder extends CommonViewHolder implements View.OnClickListener {

    public CloudPlaybackPlugin playbackPlugin;
    public ViewGroup rootView;
    public TextView mHelpButton;
    public CalendarView mTimeTextView;
    public ImageButton mPlayButton;
    public TextView mSpeedTextView;
    public ViewGroup mLoadLayout;
    public View mLoading;
    public TextView mRetry;

    /** The filter the list is showing; CLOUD_ALL_VIDEOS until the user picks another. */
    public CloudFilterEnum cloudFilterEnum = CloudFilterEnum.CLOUD_ALL_VIDEOS;

    public PortraitViewHolder(CloudPlaybackPlugin plugin, LayoutInflater inflater, ViewGroup parent) {
        super(plugin, inflater, parent);
        this.playbackPlugin = plugin;
        rootView = (ViewGroup) inflater.inflate(R.layout.playback_cloud_control_layout, parent, false);
        // Binds the common views (CommonViewHolder's binding); the views of this layout follow.
        ButterKnife.bind(this, rootView);
        mHelpButton = rootView.findViewById(R.id.help_button);
        mTimeTextView = rootView.findViewById(R.id.time_text);
        mPlayButton = rootView.findViewById(R.id.play_button);
        mSpeedTextView = rootView.findViewById(R.id.speed_text);
        mLoadLayout = rootView.findViewById(R.id.load_layout);
        mLoading = rootView.findViewById(R.id.loading);
        mRetry = rootView.findViewById(R.id.retry);
        mHelpButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mSpeedTextView.setOnClickListener(this);
        initCommonView(rootView, false);
        mTimeTextView.setOnCalendarViewClickListener(new CalendarView.OnCalendarViewClickListener() {
            @Override
            public void onClick(View view) {
                playbackPlugin.onClick(view);
            }
        });
    }

    @Override
    public void onClick(View v) {
        playbackPlugin.onClick(v);
    }

    public void setCloudFilterEnum(CloudFilterEnum cloudFilterEnum) {
        this.cloudFilterEnum = cloudFilterEnum;
        // A filter other than "all" marks the button as an active filter.
        mHelpButton.setSelected(cloudFilterEnum != null && cloudFilterEnum != CloudFilterEnum.CLOUD_ALL_VIDEOS);
    }

    /**
     * Switches the help button to the cloud filter style; false leaves the current style.
     */
    public void setHelpButtonStatus(boolean filter) {
        if (filter) {
            Context context = mHelpButton.getContext();
            mHelpButton.setText(R.string.cloud_filter);
            int paddingV = CommonUtils.dip2px(context, 3);
            int paddingH = CommonUtils.dip2px(context, 10);
            mHelpButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        }
    }

    public void dismissLoadLayout() {
        mLoadLayout.setVisibility(View.INVISIBLE);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadLayout.setOnClickListener(null);
    }

    /** No video on the day: the message, and the panel not clickable. */
    public void showEmpty(CharSequence message) {
        mLoading.setVisibility(View.GONE);
        mRetry.setText(message);
        mRetry.setOnClickListener(null);
        mRetry.setVisibility(View.VISIBLE);
        mTimeTextView.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadLayout.setOnClickListener(null);
    }

    /** The day's videos were kept in the cloud space: a tap opens it. */
    public void showCloudSpace() {
        mLoading.setVisibility(View.GONE);
        mRetry.setText(R.string.playback_cloud_space_day);
        mRetry.setVisibility(View.VISIBLE);
        mTimeTextView.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackPlugin.getDeviceCameraInfo().openCloudSpacePage(v.getContext());
            }
        });
    }

    /** Loading failed: the whole panel retries on a tap. */
    public void showRetry(View.OnClickListener listener) {
        mLoading.setVisibility(View.GONE);
        mTimeTextView.setVisibility(View.VISIBLE);
        mRetry.setText(R.string.string_load_fail_retry);
        mRetry.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadLayout.setOnClickListener(listener);
    }
}
