/*
 * Clears the plugin's stored speed dialog once that dialog is dismissed.
 */
package com.videogo.playback.ui.history;

import android.content.DialogInterface;

public class HistoryPlaybackPlugin$10 implements DialogInterface.OnDismissListener {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$10(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // Passing null means the plugin no longer holds the dismissed dialog.
        HistoryPlaybackPlugin.setSpeedDialog(this.PlaybackPlugin, null);
    }
}
