/*
 * Holds the controls shared by the portrait and landscape history playback layouts: time bar, zoom
 * button and bar, and capture, record and forward buttons. CommonViewHolder_ViewBinding fills the
 * annotated fields, so initCommonView must run after binding. The zoom bar's 1000 steps map
 * geometrically onto the time bar's zoom factor range. The zoom click is handled here; the other
 * three clicks go to the plugin.
 */
package com.videogo.playback.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.videogo.playback.R;

/**
 * 历史回放的通用视图容器
 *
 */
public class CommonViewHolder {

    @BindView(R.id.time_bar)
    public HistoryTimeBar mTimeBar;

    @BindView(R.id.indicator)
    public View mIndicatorView;

    @BindView(R.id.zoom_button)
    public ImageButton mZoomButton;

    @BindView(R.id.zoom_bar)
    public SeekBar mZoomBar;

    @BindView(R.id.capture_button)
    public ImageButton mCaptureButton;

    @BindView(R.id.record_button)
    public ImageButton mRecordButton;

    @BindView(R.id.forward_button)
    public ImageButton mForwardButton;

    /**
     * Receives every click except the zoom button's; set once in the constructor.
     */
    public HistoryPlaybackPlugin playbackPlugin;

    /**
     * Factor multiplier for one zoom-bar step, so progress p stands for maxFactor *
     * zoomStepRatio^p.
     */
    public double zoomStepRatio;

    public CommonViewHolder(HistoryPlaybackPlugin plugin, LayoutInflater inflater,
                             ViewGroup container) {
        this.playbackPlugin = plugin;
    }

    //region inner method
    public void initCommonView(View container, boolean isPortrait) {
        // The record button starts with a false value tag.
        mRecordButton.setTag(R.id.tag_key_value, false);
        mTimeBar.setTag(R.id.tag_key_flag, isPortrait);
        mZoomBar.setTag(R.id.tag_key_flag, isPortrait);
        // (min/max)^(1/1000) splits the factor range into 1000 equal ratio steps: progress 0 gives
        // the max factor and progress 1000 gives the min. The double cast keeps the quotient
        // fractional.
        zoomStepRatio = Math.pow((double) mTimeBar.getMinFactor() / mTimeBar.getMaxFactor(), 0.001);
        mZoomBar.setTag(R.id.tag_key_value, zoomStepRatio);
        // Must match the 0.001 exponent above, or the top of the bar would not reach the min
        // factor.
        mZoomBar.setMax(1000);
    }

    @OnClick({R.id.zoom_button, R.id.capture_button, R.id.record_button,
            R.id.forward_button})
    public void onCommonClick(View view) {
        if (view.getId() == R.id.zoom_button) {
            // Inverts the step mapping to place the bar at the current factor. With min 1 and max
            // 1000, factor 100 gives ln(0.1)/ln(1000^-0.001) = -2.3026/-0.0069078 ≈ 333.3, rounded
            // to 333.
            mZoomBar.setProgress((int) Math.round(Math.log((double) mTimeBar.getFactor() / mTimeBar.getMaxFactor()) / Math.log(zoomStepRatio)));
            setZoomMode(true);
        } else {
            playbackPlugin.onClick(view);
        }
    }
    //endregion

    //region public method
    public void setZoomMode(boolean isZoom) {
        // The button becomes INVISIBLE, not GONE, so it keeps its layout space while the zoom bar
        // shows.
        mZoomBar.setVisibility(isZoom ? View.VISIBLE : View.GONE);
        mZoomButton.setVisibility(isZoom ? View.INVISIBLE : View.VISIBLE);
    }

    //endregion

}
