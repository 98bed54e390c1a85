/*
 * Declares the contract between the friend-share screen and its presenter. View lists the
 * callbacks the presenter uses for loaded share data, failures and navigation. Presenter lists the
 * requests the screen can make. Each load and cancel request comes in two forms: one keyed by
 * device serial and channel number, the other by device serial and a string id.
 */
package com.videogo.videoshare.friendshare;

import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.ui.BaseContract;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;

import java.util.List;

/**
 * 好友分享
 **/
public class FriendShareContract {
    public interface View extends BaseContract.View<Presenter> {

        void loadFriendShareFailed();

        void loadingFriendShare();

        void displayShareCameraInfo(ShareCameraInfo shareCameraInfo);

        void displaySharePeriod(List<ShareWeekPlan> shareWeekPlanList);

        /**
         * Friends and groups arrive together in one call, both taken from the same response in the
         * presenter.
         */
        void displayFriendShareList(List<FriendShareInfo> friendShareInfoList, List<GroupShareInfo> groupShareInfoList);

        void displaySharePermission(int permission);

        /**
         * 是否跳到添加好友页面
         * @param canAddFriendNext 是
         */
        void gotoAddFriend(boolean canAddFriendNext);

        void gotoDeleteFriend();

        void showSharePeriod(boolean isShow);

        void showSharePermission(boolean isShow);

        void showAllShareFriend();

        void showShareClauses();

        void getAnnouncementInfoSuccess(AnnouncementInfo data);

        void getAnnouncementInfoFail();

        void getServiceInfoSuccess(ServiceInfo data);

        void getServiceInfoFail();

        /**
         * The presenter calls this both after a successful cancel and when the server answers with
         * error code 101049.
         */
        void cancelShareSuccess();
    }

    public interface Presenter extends BaseContract.Presenter {
        void cancelShare(String deviceSerial, int channelNo);

        void cancelShare(String deviceSerial, String userId);

        void loadFriendShare(String deviceSerial, int channelNo);

        void loadFriendShare(String deviceSerial, String userId);

        /**
         * The parameter is named supplier here, but the presenter's implementation names it
         * channelNo and passes it on as the channel number; getServiceInfo below works the same
         * way.
         */
        void getAnnouncementInfo(String deviceSerial, int supplier);
        void getServiceInfo(String deviceSerial, int supplier);
    }
}
