/*
 * Presenter that fetches a page of acquaintance status for a device from the cateye repository and
 * forwards the outcome to its view. A result list, possibly null, goes to
 * getAcquStatusListSuccess, and an error goes to getAcquStatusListFail.
 */
package com.videogo.cateye.member;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class CatEyeAcquStatusPresenter extends BasePresenter implements CatEyeAcquStatusContract.Presenter {

    public CatEyeAcquStatusContract.View view;

    public CatEyeAcquStatusPresenter(Context context, CatEyeAcquStatusContract.View view) {
        this.view = view;
    }

    @Override
    public void getAcquStatusList(int pageSize, int page, String deviceId, int pageType, int devShare) {

        // The call returns at once and results arrive later through the listener; the from
        // argument of onResult is not used.
        CateyeRepository.getAcquaintancesDynamic(pageSize, page, deviceId, pageType, devShare)
                .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.getAcquStatusListFail(e);
                    }

                    @Override
                    public void onResult(List<DynamicInfo> dynamicInfoList, From from) {
                        view.getAcquStatusListSuccess(dynamicInfoList);
                    }
                });
    }
}
