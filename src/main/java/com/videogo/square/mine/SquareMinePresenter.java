/*
 * Runs the square-share requests for the view. Each method starts an asynchronous remote call on
 * SquareRepository and reports the result through the matching success or fail callback of
 * SquareMineContract.View. After a successful delete the share is also deleted from the local
 * store. After a successful cancel its status is set to 5 and saved locally before the view is
 * told. A failure leaves the local data as it was.
 */
package com.videogo.square.mine;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.square.SquareRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.SquareShareInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class SquareMinePresenter extends BasePresenter implements SquareMineContract.Presenter {

    /**
     * Target of every result and error callback.
     */
    public SquareMineContract.View view;

    public SquareMinePresenter(Context context, SquareMineContract.View view) {
        this.view = view;
    }

    @Override
    public void getSquareShareList(int start, int count) {
        SquareRepository.getSquareShareList(start, count)
                .asyncRemote(new AsyncListener<List<SquareShareInfo>, VideoGoNetSDKException>(){

                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        // The base AsyncListener error handling runs before the view hears of the
                        // failure.
                        super.onError(error);
                        view.getSquareShareListFail(error);
                    }

                    @Override
                    public void onResult(List<SquareShareInfo> result, From from) {
                        // The list goes to the view as received.
                        view.getSquareShareListSuccess(result);
                    }
                });

    }

    @Override
    public void deleteSquareShare(SquareShareInfo shareInfo) {
        SquareRepository.deleteSquareShare(shareInfo.realmGet$videoId()).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){

            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.deleteSquareShareFail(shareInfo, error);
            }

            @Override
            public void onResult(Boolean result, From from) {
                // The local copy is removed only after the remote delete has succeeded, and before
                // the view is told.
                SquareRepository.deleteSquareShare(shareInfo.realmGet$videoId()).local();
                view.deleteSquareShareSuccess(shareInfo);
            }
        });
    }

    @Override
    public void cancelSquareShare(SquareShareInfo shareInfo) {
        SquareRepository.cancelSquareShare(shareInfo.realmGet$videoId()).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){

            @Override
            public void onError(VideoGoNetSDKException error) {
                super.onError(error);
                view.cancelSquareShareFail(shareInfo, error);
            }

            @Override
            public void onResult(Boolean result, From from) {
                // Status 5 is the value the adapter shows as canceled, with a delete button
                // instead of cancel. It is written to the same object the view receives and then
                // saved locally.
                shareInfo.realmSet$videoStatus(5);
                SquareRepository.saveSquareShare(shareInfo).local();
                view.cancelSquareShareSuccess(shareInfo);
            }
        });
    }
}
