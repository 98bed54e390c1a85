package com.videogo.playback.ui.battery;

import com.videogo.ui.BaseContract;

/**
 * Contract between the battery device playback plugin and its presenter.
 */
public class BatteryContract {

    public interface View extends BaseContract.View<Presenter> {
        /** Playback may go on (the device is awake). */
        void continuePlaySuccess();
    }

    public interface Presenter extends BaseContract.Presenter {
        /** Asks to go on playing the battery device's recording. */
        void continuePlay();
    }
}
