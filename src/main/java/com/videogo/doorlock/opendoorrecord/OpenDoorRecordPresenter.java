/*
 * Loads one page of door-open records for a lock and reports the outcome to its view. A waiting
 * dialog is shown only for the first page, when startRecordNo is 0. Both the error and the result
 * callbacks dismiss it before handing the exception or the record list to the view, so later pages
 * call dismiss without this call having shown a dialog.
 */
package com.videogo.doorlock.opendoorrecord;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class OpenDoorRecordPresenter extends BasePresenter implements OpenDoorRecordContract.Presenter{


    public OpenDoorRecordContract.View view;

    public Context context;

    public OpenDoorRecordPresenter(Context context, OpenDoorRecordContract.View view){
        this.context = context;
        this.view =view;
    }

    @Override
    public void obtainOpenDoorRecord(String doorLockSerial, Integer startRecordNo, Integer limit) {
        if(startRecordNo == 0){
            view.showWaitingDialog(context.getString(R.string.loading));
        }

        DoorLockRepository.getOpenDoorRecord(doorLockSerial,startRecordNo,limit).asyncRemote(new AsyncListener<List<OpenDoorRecordInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's onError runs first, then the view is told.
                super.onError(e);
                view.dismissWaitingDialog();
                view.obtainOpenDoorRecordFail(e);
            }

            @Override
            public void onResult(List<OpenDoorRecordInfo> infos, From from) {
                view.dismissWaitingDialog();
                view.obtainOpenDoorRecordSuccess(infos);
            }
        });
    }
}
