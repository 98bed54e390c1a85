/*
 * Declares Presenter and View roles for the share screen, which add nothing to
 * CloudTrimContract's.
 */
package com.videogo.playback.ui.timeslice.share;

import com.videogo.playback.ui.timeslice.CloudTrimContract;

public class ShareBusinessContact {
    public interface Presenter extends CloudTrimContract.Presenter {

    }

    public interface View extends CloudTrimContract.View {

    }
}
