package com.videogo.devicedetect.schedule;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.ui.BaseContract;

/** The defence schedule screens and their presenter, which saves a changed schedule to the device. */
public class DefenceScheduleContract {

    /** What a save does to the schedule: turn it on or off, delete, add or change a period. */
    public enum DefenceScheduleAction {
        DEFENCE_SCHEDULE_SWITCH,
        DEFENCE_SCHEDULE_DELETE,
        DEFENCE_SCHEDULE_ADD,
        DEFENCE_SCHEDULE_MODIFY
    }

    public interface View extends BaseContract.View<Presenter> {

        void handleSaveDefenceScheduleV2Success(DefenceScheduleAction action);

        void handleSaveDefenceScheduleV2Fail(DefenceScheduleAction action, VideoGoNetSDKException exception);
    }

    public interface Presenter extends BaseContract.Presenter {

        void saveDefenceScheduleV2(DefenceScheduleAction action, DeviceDefenceScheduleV2 schedule);

        /** The same for a hub controller, whose plan goes through the hub's own call. */
        void saveDefenceScheduleV2ForHac(DefenceScheduleAction action, DeviceDefenceScheduleV2 schedule);
    }
}
