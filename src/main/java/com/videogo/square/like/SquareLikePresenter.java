/*
 * Fetches one page of liked square videos through the square business interface and forwards the
 * outcome to the view. The request runs through the base presenter's async subscribe helper; the
 * observer passes the video list on success, or the exception's error code and description on
 * failure.
 */
package com.videogo.square.like;

import com.videogo.biz.BizFactory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareVideoListResp;
import com.videogo.square.http.ISquareBiz;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SquareLikePresenter extends BasePresenter implements SquareLikeContract.Presenter {

    public SquareLikeContract.View view;

    public ISquareBiz squareBiz;

    public SquareLikePresenter(SquareLikeContract.View view) {
        this.view = view;
        squareBiz = BizFactory.create(ISquareBiz.class);
    }

    @Override
    public void getLikeSquareVideoList(int pageIndex, int pageSize) {
        subscribeAsync(squareBiz.getLikeVideoList(pageIndex, pageSize), new Observer<SquareVideoListResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SquareVideoListResp squareVideoListResp) {
                // A null response triggers no callback, leaving the view with neither success nor
                // failure.
                if (null != squareVideoListResp) {
                    view.handleSuccessGetLikeVideoList(squareVideoListResp.mSquareVideoInfos);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The failure path reads the code and description from the error as a
                // VideoGoNetSDKException.
                VideoGoNetSDKException videoGoNetSDKException = (VideoGoNetSDKException) e;
                view.handleFailGetLikeVideoList(videoGoNetSDKException.getErrorCode(), videoGoNetSDKException.getResultDes());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
