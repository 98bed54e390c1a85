package com.videogo.playback.ui.core.factory;

import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

/**
 * How a playback source lays out the play window and shows the zoom rate.
 */
public interface PlaybackSource {

    /**
     * Sizes the play window for the current orientation and returns the ratio now in use.
     */
    float updateWindowSize(PlaybackView view, float videoRatio, int otherBottomHeight);

    /**
     * Shows the zoom rate of the play region on the scale label.
     */
    void updatePlayRegion(TextView scaleView, float rate);
}
