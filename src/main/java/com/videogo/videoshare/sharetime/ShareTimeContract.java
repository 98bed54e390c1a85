/*
 * Declares the presenter and view pair for setting weekly share time plans on one channel, either
 * for the share as a whole or for a single user.
 */
package com.videogo.videoshare.sharetime;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.ShareWeekPlan;
import java.util.List;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface ShareTimeContract {
    interface Presenter extends BaseContract.Presenter {
        void setShareTimePlan(String deviceId, int channelNo, List<ShareWeekPlan> list);
        /**
         * Targets only the user given by userId, and reports through the setSharedUserTimePlan
         * callbacks.
         */
        void setSharedUserTimePlan(String deviceId, int channelNo, String userId, List<ShareWeekPlan> list);
    }

    interface View extends BaseContract.View<Presenter> {
        void setShareTimePlanFail(VideoGoNetSDKException e);
        void setShareTimePlanSuccess();
        void setSharedUserTimePlanFail(VideoGoNetSDKException e);
        void setSharedUserTimePlanSuccess();
    }
}
