/*
 * Loads a device channel's share details for the leave-message detail screen and pushes them to
 * the view. loadFriendShare first tells the view that loading has started, then asks the share
 * repository asynchronously. The listener has three outcomes: it renders camera, sharer and friend
 * list; it renders an empty state for one specific error code; or it reports failure to the view.
 */
package com.videogo.videoshare.leavemessagedeatil;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.share.ShareUserInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.data.VideoShareRepository;

import java.util.ArrayList;

public class LeaveMessageDetailPresenter extends BasePresenter implements LeaveMessageDetailContract.Presenter{

    public LeaveMessageDetailContract.View view ;

    public LeaveMessageDetailPresenter(LeaveMessageDetailContract.View view){
        this.view = view ;
    }

    @Override
    public void loadFriendShare(String deviceSerial, int channelNo) {
        // Runs before the request is sent so the view can show progress. The listener branches
        // below end in either display calls or loadFriendShareFailed.
        view.loadingFriendShare();
        VideoShareRepository.obtainDeviceShareInfos(deviceSerial,channelNo)
                .asyncGet(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {

            @Override
            public void onError(VideoGoNetSDKException e) {
                // this error code means nothing is shared: show an empty list instead of a failure
                if(e.getErrorCode() == 101049){
                    view.displayShareCameraInfo(null);
                    view.displayFriendShareList(new ArrayList<>());
                }else {
                    view.loadFriendShareFailed(e);
                }
            }

            @Override
            public void onResult(DeviceShareInfoResp result, From from) {

                // A response without camera data counts as a failure. With no server error to pass
                // on, a new VideoGoNetSDKException with no details is reported.
                if(result.camera!=null){
                    view.displayShareCameraInfo(result.camera);
                    ShareUserInfo displayUserInfo = result.info;
                    UserInfo localUserInfo = UserRepository.getUserInfo().local();
                    // When the server returns no sharer info, a ShareUserInfo is built from the
                    // locally cached user's avatar path and display name. If neither exists, null
                    // is passed to displayShareUserInfo.
                    if(displayUserInfo==null&&localUserInfo!=null){
                        displayUserInfo = new ShareUserInfo();
                        displayUserInfo.setAvatar(localUserInfo.getAvatarPath());
                        displayUserInfo.setNickname(localUserInfo.getShowName());
                    }
                    view.displayShareUserInfo(displayUserInfo);
                    view.displayFriendShareList(result.sharedUsers);
                }else {
                    view.loadFriendShareFailed(new VideoGoNetSDKException());
                }


            }
        });
    }
}
