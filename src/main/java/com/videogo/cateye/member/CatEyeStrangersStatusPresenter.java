/*
 * Carries out the contract's two activity queries through CateyeRepository and hands each outcome
 * to the view. Each method builds a repository query and runs it with asyncRemote. The anonymous
 * AsyncListener forwards onResult to the matching success callback and onError to the matching
 * fail callback. The presenter keeps no paging or query state of its own, so each call is
 * independent and the view must track the page.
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

public class CatEyeStrangersStatusPresenter extends BasePresenter implements CatEyeStrangersStatusContract
        .Presenter {

    /**
     * Set once in the constructor; every callback writes to it, so it must be non-null before any
     * query is started.
     */
    public CatEyeStrangersStatusContract.View view;

    public CatEyeStrangersStatusPresenter(Context context, CatEyeStrangersStatusContract.View view) {
        this.view = view;
    }


    @Override
    public void getAcquStatusList(final int currentPage, final int pageSize,
                                     final String deviceId, final int endTime, final int startTime) {
            // Arguments pass straight through in the interface's order, so endTime precedes
            // startTime here too.
            CateyeRepository.getAcquaintancesDynamic(currentPage, pageSize, deviceId, endTime, startTime)
                    .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(List<DynamicInfo> acquaintanceInfos, From from) {
                            view.getAcquStatusListSuccess(acquaintanceInfos);
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            // The base listener's onError runs before the view hears of the
                            // failure.
                            super.onError(e);
                            view.getAcquStatusListFail(e);
                        }
                    });
    }

    @Override
    public void getStrangersStatusList(final int currentPage, final int pageSize,
                                          final String deviceId, final int status, final int searchType) {

            // The last two arguments arrive under the names status and searchType but sit in the
            // interface's endTime and startTime positions, and they reach the repository in that
            // order.
            CateyeRepository.getStrangersDynamic(currentPage, pageSize, deviceId, status, searchType)
                    .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(List<DynamicInfo> acquaintanceInfos, From from) {
                            view.getStrangersStatusListSuccess(acquaintanceInfos);
                            // After the view has the remote list, a second query with identical
                            // arguments is built and local() is called on it; its return value is
                            // discarded.
                            CateyeRepository.getStrangersDynamic(currentPage, pageSize
                                    , deviceId, status, searchType)
                                    .local();
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            view.getStrangersStatusListFail(e);
                        }
                    });

        }
}
