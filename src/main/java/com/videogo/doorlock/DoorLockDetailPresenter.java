/*
 * Carries out the door lock detail screen's three network requests and reports each outcome to the
 * view it was built with. Each method starts an asynchronous repository call and answers through
 * an AsyncListener. The upgrade check may open an upgrade dialog, the record fetch returns
 * open-door records, and the door-reminder switch wraps its request in a waiting dialog. The
 * activity is used only to resolve that dialog's text.
 */
package com.videogo.doorlock;

import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class DoorLockDetailPresenter extends BasePresenter implements DoorLockDetailContract.Presenter {

    public Activity activity;
    public DoorLockDetailContract.View view;

    public DoorLockDetailPresenter(Activity activity, DoorLockDetailContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void checkForUpdate(DeviceInfo deviceInfo) {
        final String[] deviceSerial = deviceInfo.getDeviceSerial().split("-");
        SystemConfigRepository.getDeviceUpgradeInfos().asyncRemote(new AsyncListener<List<DeviceUpgradeConfig>, VideoGoNetSDKException>() {

            @Override
            public void onResult(List<DeviceUpgradeConfig> configs, From from) {
                DeviceUpgradeConfig upgradeConfig = null;
                if (configs != null) {
                    for (DeviceUpgradeConfig config : configs) {
                        if (TextUtils.equals(deviceSerial[0], config.getDeviceSerial())) {
                            upgradeConfig = config;
                            break;
                        }
                    }
                }
                if (upgradeConfig != null) {
                    if (upgradeConfig.getTipType() == 2) {
                        view.showUpgradeDialog(deviceSerial[0]);
                    }
                }
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getOpenDoorRecord(DeviceInfo deviceInfo) {
        DoorLockRepository.getOpenDoorRecord(deviceInfo.getDeviceSerial()).asyncRemote(new AsyncListener<List<OpenDoorRecordInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.getOpenDoorRecordFail(e != null ? e.getErrorCode() : 0);
            }

            @Override
            public void onResult(List<OpenDoorRecordInfo> list, From from) {
                view.getOpenDoorRecordSuccess(list);
            }
        });
    }

    @Override
    public void switchDoorReminderStatus(DeviceInfo deviceInfo, final int open) {
        view.showWaitingDialog(activity.getString(open == 1 ? R.string.opening_door_reminder : R.string.closing_door_reminder));
        SwitchStatusRepository.switchStatus(deviceInfo.getDeviceSerial(), 1, open, 30).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.switchDoorReminderStatusFail(open, e != null ? e.getErrorCode() : 0);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.switchDoorReminderStatusSuccess(open);
            }
        });
    }
}
