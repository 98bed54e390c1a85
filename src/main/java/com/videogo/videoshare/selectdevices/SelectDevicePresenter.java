/*
 * Shares several cameras with friends in one request. The presenter shows a waiting dialog and
 * starts the repository call asynchronously. When the call finishes, it closes the dialog and
 * tells the view that sharing succeeded, or passes the exception to the view. The only state it
 * keeps is the context, used for the dialog text, and the view.
 */
package com.videogo.videoshare.selectdevices;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.R;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.List;

public class SelectDevicePresenter extends BasePresenter implements SelectDeviceContract.Presenter {
    public Context context;
    public SelectDeviceContract.View view;

    public SelectDevicePresenter(Context context, SelectDeviceContract.View view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void shareCamerasToFriends(List<MoreCameraShareInfo> moreCameraShareInfoList) {
        // The dialog opened here is closed in both callbacks, so either outcome of the request
        // leaves the screen usable again.
        view.showWaitingDialog(context.getString(R.string.saveing));
        VideoShareRepository.shareCamerasToFriends(moreCameraShareInfoList)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.shareCamerasToFriendsFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        // The Boolean result is not checked; any delivered result is reported as
                        // success.
                        view.dismissWaitingDialog();
                        view.shareCamerasToFriendsSuccess();
                    }
                });
    }
}
