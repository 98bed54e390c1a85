/*
 * Fetches one page of a friend's camera share records and passes the outcome to the view.
 */
package com.videogo.friend;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.MyFriendRepository;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class FriendInfoPresenter extends BasePresenter implements FriendInfoContract.Presenter {
    public FriendInfoContract.View view;

    public FriendInfoPresenter(Context context, FriendInfoContract.View view) {
        this.view = view;
    }
    @Override
    public void obtainFriendShareInfos(String shareFriendId, int pageNumber, int pageSize) {
        // The request runs asynchronously against the remote source. On success the list goes
        // straight to the view. On failure the view is told first, then the base listener's error
        // handling runs.
        MyFriendRepository.obtainFriendShareInfos(shareFriendId,pageNumber,pageSize).asyncRemote(
                new AsyncListener<List<FriendShareCameraInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.obtainFriendShareInfosFail(e);
                        super.onError(e);
                    }

                    @Override
                    public void onResult(List<FriendShareCameraInfo> result, From from) {
                        view.obtainFriendShareInfosSuccess(result);
                    }
                }

        );
    }

    @Override
    public void acceptAddFriend(int inviteId){

    }
}
