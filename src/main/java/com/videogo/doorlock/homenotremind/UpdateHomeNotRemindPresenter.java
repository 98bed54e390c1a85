/*
 * Saves or deletes a door lock's home-not-remind setting, which is keyed by device serial and
 * preset event index. Each call shows a waiting dialog while the asynchronous repository call
 * runs, and dismisses it in both callbacks. A successful save does not reload from the server.
 * Instead it rebuilds a HomeNotRemindInfo from the old info's keys and the request's values. A
 * delete hands back the info that was passed in, and any failure passes the exception to the view.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class UpdateHomeNotRemindPresenter extends BasePresenter implements UpdateHomeNotRemindContract.Presenter {
    public Context context;
    public UpdateHomeNotRemindContract.View view;

    public UpdateHomeNotRemindPresenter(Context context, UpdateHomeNotRemindContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void updateHomeNotRemind(final HomeNotRemindInfo notRemindInfo, final HomeNotRemindRequest request) {
        view.showWaitingDialog(context.getString(R.string.saveing));
        // The existing info's serial and preset event index choose which setting the request
        // overwrites. The same two keys are copied into the local result below.
        DoorLockRepository.updateHomeNotRemind(notRemindInfo.getDeviceSerial(), notRemindInfo.getPresetEventIndex(), request).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException throwable) {
                super.onError(throwable);
                view.dismissWaitingDialog();
                view.updateHomeNotRemindFail(throwable);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                // The Boolean result is not inspected, so reaching onResult counts as success. The
                // view then receives exactly what was sent.
                HomeNotRemindInfo updatedInfo = new HomeNotRemindInfo();
                updatedInfo.setDeviceSerial(notRemindInfo.getDeviceSerial());
                updatedInfo.setEnable(request.getEnable());
                updatedInfo.setPresetEventIndex(notRemindInfo.getPresetEventIndex());
                List<HomeNotRemindInfo.TimePlan> timePlans = new ArrayList<>();
                // Each time quantum becomes one TimePlan with the same begin and end, in the same
                // order. The for-each loop needs a non-null list, though an empty one yields no
                // plans.
                for (HomeNotRemindRequest.TimeQuantumsBean timePlan : request.getTimeQuantums()) {
                    HomeNotRemindInfo.TimePlan newTimePlan = new HomeNotRemindInfo.TimePlan();
                    newTimePlan.setBeginTime(timePlan.getBeginTime());
                    newTimePlan.setEndTime(timePlan.getEndTime());
                    timePlans.add(newTimePlan);
                }
                updatedInfo.setTimePlans(timePlans);
                List<HomeNotRemindInfo.UserIndexInfo> userIndexInfos = new ArrayList<>();
                // Users are copied the same way, keeping only their index and name.
                for (HomeNotRemindRequest.UserBean user : request.getUser()) {
                    HomeNotRemindInfo.UserIndexInfo newUser = new HomeNotRemindInfo.UserIndexInfo();
                    newUser.setIndex(user.getIndex());
                    newUser.setName(user.getName());
                    userIndexInfos.add(newUser);
                }
                updatedInfo.setUserIndexInfos(userIndexInfos);
                updatedInfo.setWeekDays(request.getWeekDays());
                view.updateHomeNotRemindSuccess(updatedInfo);
            }
        });
    }

    @Override
    public void deleteHomeNotRemind(final HomeNotRemindInfo notRemindInfo) {
        view.showWaitingDialog(context.getString(R.string.deleteing));
        DoorLockRepository.deleteHomeNotRemind(notRemindInfo.getDeviceSerial(), notRemindInfo.getPresetEventIndex()).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException throwable) {
                super.onError(throwable);
                view.dismissWaitingDialog();
                view.deleteHomeNotRemindFail(throwable);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                // The caller's own info is returned so the view can remove that entry.
                view.deleteHomeNotRemindSuccess(notRemindInfo);
            }
        });
    }
}
