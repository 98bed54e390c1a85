/*
 * Sends a friend request over the network and reports the outcome to the view. The constructor
 * stores the view and creates a FriendApi from the Retrofit factory. sendFriendRequest logs its
 * arguments and subscribes to addFriend through BasePresenter.subscribeAsync. It maps the response
 * to sendFriendRequestSuccess and any error to sendFriendRequestFail.
 */
package com.videogo.friend;

import android.util.Log;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.FriendApi;
import com.videogo.http.bean.friend.FriendAddResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FriendAddCommitPresenter extends BasePresenter implements FriendAddCommitContract.Presenter {

    public FriendApi friendApi;
    public FriendAddCommitContract.View view;
    public String logTag = "FriendAddCommitPresenter";

    public FriendAddCommitPresenter(FriendAddCommitContract.View view) {
        this.view = view;
        friendApi = RetrofitFactory.create().create(FriendApi.class);
    }

    @Override
    public void sendFriendRequest(String shareId, String mobile, String verify, String remark) {
        // Writes the share id, mobile number and remark to logcat under logTag; the verify text is
        // not logged.
        Log.d(logTag, "id:" + shareId);
        Log.d(logTag, "mobile:" + mobile);
        Log.d(logTag, "remark:" + remark);
        // Each emitted response calls sendFriendRequestSuccess, whose handling finishes the
        // activity. onSubscribe and onComplete take no action.
        subscribeAsync(friendApi.addFriend(shareId, mobile, verify, remark), new Observer<FriendAddResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FriendAddResp result) {
                view.sendFriendRequestSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                // A VideoGoNetSDKException is forwarded with its description and code; any other
                // error (a timeout, a lost connection) as the generic code 99999 with no description.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException ex = (VideoGoNetSDKException) e;
                    view.sendFriendRequestFail(ex.getResultDes(), ex.getErrorCode());
                } else {
                    view.sendFriendRequestFail(null, 99999);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
