/*
 * Source for local album playback that changes no layout: updateWindowSize returns 0 and
 * updatePlayRegion does nothing.
 */
package com.videogo.playback.ui.core.factory;

import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

public class LocalAlbumSource implements PlaybackSource {
    @Override
    public float updateWindowSize(PlaybackView view, float rate, int otherHeight) {
        return 0;
    }

    @Override
    public void updatePlayRegion(TextView mRegionTextView, float rate) {

    }
}
