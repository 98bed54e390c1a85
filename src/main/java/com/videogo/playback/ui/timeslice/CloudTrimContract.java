/*
 * Defines empty view and presenter interfaces over the base contract types.
 */
package com.videogo.playback.ui.timeslice;

import com.videogo.ui.BaseContract;

public class CloudTrimContract {
    public interface View extends BaseContract.View {
    }


    public interface Presenter extends BaseContract.Presenter{
    }
}
