/*
 * Fetches one page of the user's shared cameras from VideoShareRepository asynchronously from the
 * remote source. It routes the outcome to the view: errors to getMyShareListFail, and results,
 * which may be null or empty, to getMyShareListSuccess.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.List;

public class MySharePresenter extends BasePresenter implements MyShareConstract.Presenter {
    public MyShareConstract.View view;

    public MySharePresenter(Context context, MyShareConstract.View view) {
        this.view = view;
    }

    @Override
    public void getMyShareList(int request, int pageOffset, int pageSize) {
        // request is passed through unchanged; the fragment sends 1 in batch-renew mode and 0
        // otherwise.
        VideoShareRepository.obtainMyShareCameraInfos(request, pageOffset, pageSize)
                .asyncRemote(new AsyncListener<List<ShareCameraInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The listener's base error handling runs before the view is told of the failure.
                super.onError(e);
                view.getMyShareListFail(e);
            }

            @Override
            public void onResult(List<ShareCameraInfo> shareCameraInfos, From from) {
                view.getMyShareListSuccess(shareCameraInfos);
            }
        });
    }
}
