package com.videogo.playback.ui.local.preview;

/**
 * Told by FecSelectPopupWindow when the user picks a fisheye correction mode or a mounting place.
 */
public interface FecSelectOperationListener {

    void onFecModeCheck(int place, int mode);
}
