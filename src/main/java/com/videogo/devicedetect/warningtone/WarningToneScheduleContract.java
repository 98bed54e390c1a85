package com.videogo.devicedetect.warningtone;

import com.videogo.ui.BaseContract;

/** The warning tone schedule screen and its presenter. */
public class WarningToneScheduleContract {

    public interface View extends BaseContract.View<Presenter> {
    }

    public interface Presenter extends BaseContract.Presenter {
    }
}
