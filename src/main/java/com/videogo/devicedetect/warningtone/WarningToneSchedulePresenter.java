/*
 * Constructing this presenter takes an activity and a contract view but stores neither, so
 * instances hold no state of their own.
 */
package com.videogo.devicedetect.warningtone;

import android.app.Activity;

import com.videogo.ui.BasePresenter;

/**
 * @Description: 报警布防时间表presenter
 */
public class WarningToneSchedulePresenter extends BasePresenter implements WarningToneScheduleContract.Presenter {

    public WarningToneSchedulePresenter(Activity activity, WarningToneScheduleContract.View mView) {
    }

}
