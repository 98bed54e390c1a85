/*
 * Saves defence schedules and reports progress and outcome to the contract view. Both save methods
 * first show a waiting dialog whose text depends on the action, then start an asynchronous remote
 * call. On either result the dialog is dismissed before the view gets the success or failure
 * callback, together with the original action. saveDefenceScheduleV2 sends the whole schedule
 * through the schedule repository. saveDefenceScheduleV2ForHac converts it to the hub controller
 * form and sends only the device serial, enable flag and plan as JSON.
 */
package com.videogo.devicedetect.schedule;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.google.gson.Gson;
import com.videogo.data.device.DefenceScheduleRepository;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.http.bean.HACDefenceSchedule;
import com.videogo.devicedetect.http.data.HubControllerRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.ui.BasePresenter;

public class DefenceSchedulePresenter extends BasePresenter implements DefenceScheduleContract.Presenter {

    /**
     * Used only to resolve dialog strings, and held for the presenter's lifetime.
     */
    public Activity activity;
    public DefenceScheduleContract.View view;

    public DefenceSchedulePresenter(Activity activity, DefenceScheduleContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    public static DefenceScheduleContract.View getContractView(DefenceSchedulePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void saveDefenceScheduleV2(final DefenceScheduleContract.DefenceScheduleAction action, DeviceDefenceScheduleV2 schedule) {
        switch (action) {
            case DEFENCE_SCHEDULE_SWITCH:
                // The switch text follows the target state in the schedule: enable 1 shows the
                // opening text, and any other value shows the closing text.
                view.showWaitingDialog(activity.getString(schedule.getEnable() == 1 ? R.string.opening : R.string.closeing));
                break;
            case DEFENCE_SCHEDULE_DELETE:
                view.showWaitingDialog(activity.getString(R.string.deleteing));
                break;
            case DEFENCE_SCHEDULE_ADD:
            case DEFENCE_SCHEDULE_MODIFY:
                view.showWaitingDialog(activity.getString(R.string.saveing));
                break;
        }
        // An action not listed above shows no dialog, but the save still runs.
        DefenceScheduleRepository.saveDefenceScheduleV2(schedule).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base handler runs first. The dialog is then dismissed before the failure is
                // reported, so the view handles the error with no dialog open.
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleSaveDefenceScheduleV2Fail(action, e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                // The Boolean result is not inspected, so reaching onResult counts as success.
                view.handleSaveDefenceScheduleV2Success(action);
            }
        });
    }

    @Override
    public void saveDefenceScheduleV2ForHac(final DefenceScheduleContract.DefenceScheduleAction action, DeviceDefenceScheduleV2 schedule) {
        switch (action) {
            case DEFENCE_SCHEDULE_SWITCH:
                view.showWaitingDialog(activity.getString(schedule.getEnable() == 1 ? R.string.opening : R.string.closeing));
                break;
            case DEFENCE_SCHEDULE_DELETE:
                view.showWaitingDialog(activity.getString(R.string.deleteing));
                break;
            case DEFENCE_SCHEDULE_ADD:
            case DEFENCE_SCHEDULE_MODIFY:
                view.showWaitingDialog(activity.getString(R.string.saveing));
                break;
        }
        // Only the plan part of the converted schedule is serialized. The serial and enable flag
        // travel as separate arguments.
        HACDefenceSchedule defenceSchedule = HACDefenceSchedule.fromScheduleV2(schedule);
        String json = new Gson().toJson(defenceSchedule.getPlan());
        HubControllerRepository.setDefencePlan(schedule.getDeviceSerial(), schedule.getEnable(), json)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleSaveDefenceScheduleV2Fail(action, e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        // Same dismiss-then-report order as the repository path.
                        view.dismissWaitingDialog();
                        view.handleSaveDefenceScheduleV2Success(action);
                    }
                });
    }

}
