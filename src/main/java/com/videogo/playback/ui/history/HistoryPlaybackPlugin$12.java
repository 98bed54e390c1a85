/*
 * Permission callback that starts recording once the permission is obtained. The remaining
 * callbacks are empty, so cancelling or denying simply skips recording.
 */
package com.videogo.playback.ui.history;

import com.videogo.util.PermissionUtils;

public class HistoryPlaybackPlugin$12 implements PermissionUtils.RequestPermissionInterface {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$12(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void onPermissionCancel() {
    }

    @Override
    public void onPermissionGet() {
        // startRecord is called on the object that relayOfStop returns for the plugin.
        HistoryPlaybackPlugin.relayOfStop(this.PlaybackPlugin).startRecord();
    }

    @Override
    public void permissionDenied(final int n) {
    }

    @Override
    public void permissionGranted(final int n) {
    }

    @Override
    public void permissionRationale(final int n) {
    }

    @Override
    public void permissionSetting(final int n) {
    }
}
