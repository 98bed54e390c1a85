/*
 * Sends a request to add a temporary door-lock password and reports the outcome to its view. A
 * waiting dialog is shown, the repository call runs asynchronously, and either callback dismisses
 * the dialog before reporting. On success no record is fetched back: a DoorLockTempPwdInfo is
 * built locally from the request arguments plus the index string the server returns.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.DateTimeUtil;

public class AddDoorLockTempPwdPresenter extends BasePresenter implements AddDoorLockTempPwdContract.Presenter {

    public Context context;

    public AddDoorLockTempPwdContract.View view;

    public AddDoorLockTempPwdPresenter(Context context,
                                       AddDoorLockTempPwdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void addDoorLockTempPwd(final String deviceId,
                                   final String userName,
                                   final int num,
                                   final String begin,
                                   final String end) {
        // Shown before the request and dismissed in both onError and onResult, so every outcome
        // closes it.
        view.showWaitingDialog(context.getString(R.string.saveing));
        DoorLockRepository.addDoorLockTempPwd(deviceId, userName, num, begin, end)
                .asyncGet(new AsyncListener<String, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.addDoorLockTempPwdFail(e);
                    }

                    @Override
                    public void onResult(String index, From from) {
                        view.dismissWaitingDialog();

                        DoorLockTempPwdInfo info = new DoorLockTempPwdInfo();
                        info.setIndex(index);
                        // begin and end arrive as formatted strings and are stored as the decimal
                        // text of the long from formatStringToLong, which
                        // CheckDoorLockTempPwdActivity later turns back into a Date with
                        // Long.parseLong.
                        info.setBegin(DateTimeUtil.formatStringToLong(begin) + "");
                        info.setEnd(DateTimeUtil.formatStringToLong(end) + "");
                        info.setNum(num);
                        // num and user count both start from the same requested value.
                        info.setUserCount(num);
                        info.setUserName(userName);

                        view.addDoorLockTempPwdSuccess(info);
                    }
                });
    }

}
