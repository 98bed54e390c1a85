/*
 * Presenter that runs the do-not-disturb load, delete and update calls on DoorLockRepository
 * asynchronously and reports each outcome to the view. Each call shows a waiting dialog first and
 * dismisses it in both the error and the result callbacks, before the view is told about success
 * or failure. The context is used only to fetch dialog texts.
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

import java.util.List;

/**
 * 免打扰界面功能实现类
 */
public class HomeNotRemindPresenter extends BasePresenter implements HomeNotRemindContract.Presenter {
    public Context context;
    public HomeNotRemindContract.View view;

    public HomeNotRemindPresenter(Context context, HomeNotRemindContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void obtainHomeNotRemindList(final String deviceSerial) {
        // An empty message, so the loading dialog shows no text.
        view.showWaitingDialog("");
        DoorLockRepository.getHomeNotRemindList(deviceSerial).asyncRemote(new AsyncListener<List<HomeNotRemindInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.obtainHomeNotRemindListFail(e);
            }

            @Override
            public void onResult(List<HomeNotRemindInfo> list, From from) {
                view.dismissWaitingDialog();
                // The list goes to the view as received, and the From source is ignored.
                view.obtainHomeNotRemindListSuccess(list);
            }
        });
    }

    @Override
    public void deleteHomeNotRemind(final HomeNotRemindInfo info) {
        view.showWaitingDialog(context.getString(R.string.deleteing));
        // info is final so the success callback can hand the same object back, which tells the
        // view which entry was removed.
        DoorLockRepository.deleteHomeNotRemind(info.getDeviceSerial(), info.getPresetEventIndex()).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.deleteHomeNotRemindFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.deleteHomeNotRemindSuccess(info);
            }
        });
    }

    @Override
    public void updateHomeNotRemind(final HomeNotRemindInfo info, HomeNotRemindRequest request, final boolean isSwitch) {
        // isSwitch is taken as the state before the click: true shows the closing text and false
        // the opening text. The flag is passed unchanged to both callbacks.
        String opening = isSwitch ? context.getString(R.string.closeing) : context.getString(R.string.opening);
        view.showWaitingDialog(opening);
        DoorLockRepository.updateHomeNotRemind(info.getDeviceSerial(), info.getPresetEventIndex(), request).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                super.onError(e);
                view.updateHomeNotRemindFail(e, isSwitch);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.updateHomeNotRemindSuccess(isSwitch, info);
            }
        });
    }
}
