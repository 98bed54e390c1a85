/*
 * Loads a device's share details, cancels shares, and fetches announcement and service info
 * through repository calls, reporting each outcome to the single View it holds. Every method
 * starts one asynchronous request and answers through an AsyncListener, so View callbacks arrive
 * after the method has returned. Error code 101049 is handled specially: during a load it opens
 * the add-friend flow, and during a cancel it counts as success.
 */
package com.videogo.videoshare.friendshare;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.data.share.ShareRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.VideoShareRepository;

/**
 * 好友分享
 **/
public class FriendSharePresenter extends BasePresenter implements FriendShareContract.Presenter {

    /**
     * Set once by the constructor and never replaced; every listener callback reports to this
     * view.
     */
    public FriendShareContract.View view;

    public FriendSharePresenter(FriendShareContract.View view) {
        this.view = view;
    }


    @Override
    public void loadFriendShare(String deviceSerial, int channelNo) {
        // Called before the request starts; the request then ends in displayFriendShareList,
        // loadFriendShareFailed or gotoAddFriend.
        view.loadingFriendShare();
        // This variant uses asyncGet, while the string-id variant below uses asyncRemote; apart
        // from that, both handle results in the same way.
        VideoShareRepository.obtainDeviceShareInfos(deviceSerial, channelNo)
                .asyncGet(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(DeviceShareInfoResp deviceShareInfoResp, From from) {
                        // A response without camera is reported as a failure even if sharedUsers
                        // or groupInfos are present. Otherwise both lists are passed on unchanged.
                        if (deviceShareInfoResp.camera != null) {
                            view.displayShareCameraInfo(deviceShareInfoResp.camera);
                            view.displayFriendShareList(deviceShareInfoResp.sharedUsers, deviceShareInfoResp.groupInfos);
                        } else view.loadFriendShareFailed();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // Code 101049 opens the add-friend flow with true instead of reporting an
                        // error; any other code is reported as a failed load.
                        if (e.getErrorCode() == 101049) {
                            view.gotoAddFriend(true);
                        } else {
                            view.loadFriendShareFailed();
                        }
                    }
                });
    }

    @Override
    public void loadFriendShare(String deviceSerial, String groupId) {
        view.loadingFriendShare();
        VideoShareRepository.getDeviceShareInfo(deviceSerial, groupId)
                .asyncRemote(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(DeviceShareInfoResp deviceShareInfoResp, From from) {
                        if (deviceShareInfoResp.camera != null) {
                            view.displayShareCameraInfo(deviceShareInfoResp.camera);
                            view.displayFriendShareList(deviceShareInfoResp.sharedUsers, deviceShareInfoResp.groupInfos);
                        } else view.loadFriendShareFailed();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        if (e.getErrorCode() == 101049) {
                            view.gotoAddFriend(true);
                        } else {
                            view.loadFriendShareFailed();
                        }
                    }
                });
    }

    @Override
    public void cancelShare(String deviceSerial, String id) {
        // The Boolean result is never inspected, so any successful reply, true or false, counts as
        // cancelled.
        ShareRepository.cancelFriendShare(deviceSerial, id).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                view.cancelShareSuccess();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // 如果服务器返回此错误码，则认为取消分享成功
                if (e.getErrorCode() == 101049) {
                    view.cancelShareSuccess();
                } else {
                    // This error path is the only place here that calls dismissWaitingDialog;
                    // neither success path does.
                    view.dismissWaitingDialog();
                    view.showToast(e);
                }
            }
        });
    }

    @Override
    public void cancelShare(final String deviceSerial, final int channelNo) {
        ShareRepository.cancelFriendShare(deviceSerial, channelNo).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                // After a successful cancel by channel, the share info for that device and channel
                // is refetched from remote with a null listener, so its outcome is not reported.
                // The 101049 path below and the string-id variant above do not refetch.
                ShareInfoRepository.getShareInfo(deviceSerial, channelNo).asyncRemote(null);
                view.cancelShareSuccess();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // 如果服务器返回此错误码，则认为取消分享成功
                if (e.getErrorCode() == 101049) {
                    view.cancelShareSuccess();
                } else {
                    view.dismissWaitingDialog();
                    view.showToast(e);
                }
            }
        });
    }

    @Override
    public void getAnnouncementInfo(String deviceSerial, int channelNo) {
        // channelNo is passed straight through. Success and failure each map to one View callback,
        // and the failure callback carries no error detail.
        VideoShareRepository.getAnnouncementInfo(deviceSerial, channelNo)
                .asyncRemote(new AsyncListener<AnnouncementInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(AnnouncementInfo announcementInfo, From from) {
                        view.getAnnouncementInfoSuccess(announcementInfo);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.getAnnouncementInfoFail();
                    }
                });
    }

    @Override
    public void getServiceInfo(String deviceSerial, int channelNo) {
        // Follows the same pattern as getAnnouncementInfo, but returns ServiceInfo through its own
        // pair of View callbacks.
        VideoShareRepository.getServiceInfo(deviceSerial, channelNo)
                .asyncRemote(new AsyncListener<ServiceInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(ServiceInfo serviceInfo, From from) {
                        view.getServiceInfoSuccess(serviceInfo);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.getServiceInfoFail();
                    }
                });
    }
}
