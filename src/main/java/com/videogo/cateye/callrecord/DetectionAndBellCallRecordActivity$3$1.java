/*
 * Runs the clear-all request after the user confirms it in the dialog. It shows a waiting dialog
 * and asks the repository to set the status of all of the device's messages to 2, executing the
 * request on the long thread pool. On failure it closes the waiting dialog and shows an error
 * toast with the error code. On success it closes the waiting dialog, shows a success toast,
 * clears the bell call fragment's alerts and hides the clear button.
 */
package com.videogo.cateye.callrecord;

import android.content.DialogInterface;
import android.view.View;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.cateye.R;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.ThreadManager;

public class DetectionAndBellCallRecordActivity$3$1 implements DialogInterface.OnClickListener {
    public final DetectionAndBellCallRecordActivity$3 listener;
    /**
     * This is the clear button that opened the dialog; it is hidden only after clearing succeeds.
     */
    public final View view;

    public DetectionAndBellCallRecordActivity$3$1(DetectionAndBellCallRecordActivity$3 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The waiting dialog is shown before the request starts, and each callback dismisses it.
        listener.activity.showWaitingDialog(listener.activity.getString(R.string.clearing));
        CateyeRepository.updateAllMsgStatus(DetectionAndBellCallRecordActivity.getDetectorId(listener.activity), 2)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        listener.activity.dismissWaitingDialog();
                        // The activity's static helper adds the server error code to the failure
                        // message.
                        DetectionAndBellCallRecordActivity.showErrorToast(listener.activity, listener.activity.getString(R.string.clear_fail), e.getErrorCode());
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From results) {
                        listener.activity.dismissWaitingDialog();
                        listener.activity.showToast(R.string.clear_success);
                        DetectionAndBellCallRecordActivity.getBellCallFragment(listener.activity).deleteAlerts();
                        // Hiding the button stops a second clear of an already empty list.
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
