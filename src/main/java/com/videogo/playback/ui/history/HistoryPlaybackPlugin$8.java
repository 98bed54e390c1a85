/*
 * Dialog button listener that opens the LAN device preparation screen through XRouter, whichever
 * button index is passed. The plugin given to the constructor is not kept.
 */
package com.videogo.playback.ui.history;

import android.content.DialogInterface;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.LandeviceNavigator;

public class HistoryPlaybackPlugin$8 implements DialogInterface.OnClickListener {

    public HistoryPlaybackPlugin$8(final HistoryPlaybackPlugin historyPlaybackPlugin) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        XRouter.getRouter().create(LandeviceNavigator.class).toLandevicePrepareActivity();
    }
}
