/*
 * Applies a device filter chosen in the filter popup. It stores the filter on the plugin and
 * pushes it to both the portrait and the landscape time bar, so either orientation shows the same
 * filtered recordings.
 */
package com.videogo.playback.ui.history;

import com.videogo.playback.data.DeviceFilterInfo;

public class HistoryPlaybackPlugin$14 implements DeviceFilterPopupView.DeviceFilterPopupViewInterface {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$14(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void onFilter(final DeviceFilterInfo deviceFilter) {
        // The plugin keeps its own copy as well as the time bars.
        HistoryPlaybackPlugin.setDeviceFilter(this.PlaybackPlugin, deviceFilter);
        HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).mTimeBar.setLocalFilter(deviceFilter);
        HistoryPlaybackPlugin.landscapeHolderOf(this.PlaybackPlugin).mTimeBar.setLocalFilter(deviceFilter);
    }
}
