/*
 * Fetches one page of SharedCameraInfo entries from VideoShareRepository by offset and limit and
 * reports back to the view it was built with. The request runs through asyncRemote. Errors go to
 * getMySharedListFail after the base listener's onError, and results go to getMySharedListSuccess
 * unchanged.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.List;

public class OtherSharePresenter extends BasePresenter implements OtherShareConstract.Presenter {

    public OtherShareConstract.View view;
    public OtherSharePresenter(Context context, OtherShareConstract.View view){
        this.view = view;
    }

    public static OtherShareConstract.View getView(OtherSharePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void getMySharedList(int offset, int limit) {
        VideoShareRepository.obtainMySharedCameraInfos(offset, limit).asyncRemote(new AsyncListener<List<SharedCameraInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.getMySharedListFail(e);
            }

            @Override
            public void onResult(List<SharedCameraInfo> cameraInfos, From from) {
                view.getMySharedListSuccess(cameraInfos);
            }
        });
    }

}
