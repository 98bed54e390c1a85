/*
 * Saves a home-not-remind entry for a door lock through the repository and, on success, builds the
 * matching HomeNotRemindInfo on the client for the view instead of fetching it again. A waiting
 * dialog shows progress, and each callback dismisses it before reporting. The only value taken
 * from the server is the returned string, stored as the preset event index; everything else is
 * copied from the request.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AddHomeNotRemindPresenter extends BasePresenter implements AddHomeNotRemindContract.Prestener {
    public Context context;
    public AddHomeNotRemindContract.View view;

    public AddHomeNotRemindPresenter(Context context, AddHomeNotRemindContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void AddHomeNotRemind(final String deviceSerial, final AddHomeNotRemindRequest request) {
        view.showWaitingDialog(context.getString(R.string.saveing));
        // deviceSerial and request are final because the anonymous listener reads them after the
        // asynchronous call finishes.
        DoorLockRepository.addHomeNotRemindList(deviceSerial, request).asyncGet(new AsyncListener<String, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                // The exception is not passed on, so the view learns only that the add failed.
                view.AddHomeNotRemindFail();
            }

            @Override
            public void onResult(String presetEventIndex, From from) {
                view.dismissWaitingDialog();


                HomeNotRemindInfo homeNotRemindInfo = new HomeNotRemindInfo();
                homeNotRemindInfo.setWeekDays(request.getWeekDays());

                List<AddHomeNotRemindRequest.UserBean> user = request.getUser();
                List<HomeNotRemindInfo.UserIndexInfo> userIndexInfos = new ArrayList<>();
                // Both getUser() and the later getTimeQuantums() must be non-null, since the loops
                // iterate them directly; empty lists simply yield empty lists in the info object.
                // Only name and index are copied for each user.
                for (AddHomeNotRemindRequest.UserBean userBean : user) {
                    HomeNotRemindInfo.UserIndexInfo userIndexInfo = new HomeNotRemindInfo.UserIndexInfo();
                    userIndexInfo.setName(userBean.getName());
                    userIndexInfo.setIndex(userBean.getIndex());
                    userIndexInfos.add(userIndexInfo);
                }
                homeNotRemindInfo.setUserIndexInfos(userIndexInfos);

                List<AddHomeNotRemindRequest.TimeQuantumsBean> timeQuantums = request.getTimeQuantums();
                List<HomeNotRemindInfo.TimePlan> timePlans = new ArrayList<>();
                for (AddHomeNotRemindRequest.TimeQuantumsBean timeQuantumsBean : timeQuantums) {
                    HomeNotRemindInfo.TimePlan timePlan = new HomeNotRemindInfo.TimePlan();
                    timePlan.setEndTime(timeQuantumsBean.getEndTime());
                    timePlan.setBeginTime(timeQuantumsBean.getBeginTime());
                    timePlans.add(timePlan);
                }
                homeNotRemindInfo.setTimePlans(timePlans);
                homeNotRemindInfo.setPresetEventIndex(presetEventIndex);
                homeNotRemindInfo.setDeviceSerial(deviceSerial);
                // A newly added entry is reported as enabled (1) without asking the device.
                homeNotRemindInfo.setEnable(1);


                view.AddHomeNotRemindSuccess(homeNotRemindInfo);
            }
        });
    }
}
