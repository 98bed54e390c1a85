package com.videogo.playback.ui.cloud;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The popup that once offered the cloud playback speeds; the screen now uses HistorySpeedDialog
 * and only dismisses a popup still showing.
 */
public class PlaybackSpeedPopupWindow extends PopupWindow {

    public PlaybackSpeedPopupWindow(Context context) {
        super(context);
    }
}
