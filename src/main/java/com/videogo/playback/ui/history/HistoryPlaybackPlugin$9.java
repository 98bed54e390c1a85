package com.videogo.playback.ui.history;

import com.videogo.playback.widget.HistorySpeedDialog;
import com.videogo.remoteplayback.PlaybackSpeedEnum;

/**
 * Applies a speed picked in the speed dialog. It logs the rate, stores it on the plugin, shows its
 * text in both orientations and closes the dialog. It then sends the player the rate, possibly
 * lowered.
 */
public class HistoryPlaybackPlugin$9 implements HistorySpeedDialog.OnHistorySpeedItemClickListener {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$9(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void onSpeedItemClickListener(PlaybackSpeedEnum adjustedSpeed) {
        // The false argument is passed to the rate's own logging together with the plugin's
        // activity.
        adjustedSpeed.setPlayRateDclog(HistoryPlaybackPlugin.activityForSpeed(this.PlaybackPlugin), false);
        HistoryPlaybackPlugin.setPlaybackSpeed(this.PlaybackPlugin, adjustedSpeed);
        HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).setSpeedText(adjustedSpeed.getPlayRateStr());
        HistoryPlaybackPlugin.landscapeHolderOf(this.PlaybackPlugin).setSpeedText(adjustedSpeed.getPlayRateStr());
        // The dialog is dismissed before the player is adjusted.
        HistoryPlaybackPlugin.speedDialogOf(this.PlaybackPlugin).dismiss();
        // Lowers 16x to 8x only when quickplay is unsupported, replay speed is supported, the
        // playback type is 1 and 16x was picked. Otherwise the picked rate passes through. In that
        // case the stored speed and the shown text stay 16x while the player gets 8x.
        adjustedSpeed = (HistoryPlaybackPlugin.isQuickplaySupported(this.PlaybackPlugin) || !HistoryPlaybackPlugin.isReplaySpeedSupported(this.PlaybackPlugin) || HistoryPlaybackPlugin.relayOfTimeBar(this.PlaybackPlugin).getPlaybackType() != 1 || adjustedSpeed != PlaybackSpeedEnum.PLAY_RATE_16) ? adjustedSpeed : PlaybackSpeedEnum.PLAY_RATE_8;
        HistoryPlaybackPlugin.relayOfLoad(this.PlaybackPlugin).adjustPlaySpeed(adjustedSpeed);
    }
}
