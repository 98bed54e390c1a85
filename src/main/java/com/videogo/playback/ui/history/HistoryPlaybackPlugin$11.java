/*
 * Permission callback that takes a capture once the permission is obtained. Every other callback
 * is empty, so cancel, denial and settings outcomes do nothing.
 */
package com.videogo.playback.ui.history;

import com.videogo.util.PermissionUtils;

public class HistoryPlaybackPlugin$11 implements PermissionUtils.RequestPermissionInterface {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$11(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void onPermissionCancel() {
    }

    @Override
    public void onPermissionGet() {
        // The object returned by relayOfSeek for the plugin performs the capture.
        HistoryPlaybackPlugin.relayOfSeek(this.PlaybackPlugin).capture();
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
