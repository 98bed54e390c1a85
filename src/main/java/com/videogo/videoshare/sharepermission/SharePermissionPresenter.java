/*
 * Loads and changes the sharing settings of one device channel through VideoShareRepository, and
 * passes each asynchronous outcome to the view. The two load methods use asyncGet and the two
 * setters use asyncRemote. Each callback calls a matching view method, except for the load errors
 * noted below. The Context passed in is not kept; the view is the only state.
 */
package com.videogo.videoshare.sharepermission;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.ui.BasePresenter;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.VideoShareRepository;

public class SharePermissionPresenter extends BasePresenter implements SharePermissionContract.Presenter {
    public SharePermissionContract.View view;

    public SharePermissionPresenter(Context context, SharePermissionContract.View view) {
        this.view = view;
    }

    @Override
    public void loadFriendSharePermission(String deviceSerial, int channelNo) {
        VideoShareRepository.obtainDeviceShareInfos(deviceSerial, channelNo)
                .asyncGet(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(DeviceShareInfoResp deviceShareInfoResp, From from) {
                        // A response without camera data is handled like a failure, so the view
                        // gets the same failed callback it would get for most errors.
                        if (deviceShareInfoResp.camera != null) {
                            view.displayShareCameraInfoPermission(deviceShareInfoResp.camera);
                        } else {
                            view.loadFriendShareFailedPermission();
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // An error with code 101049 is dropped without telling the view; every
                        // other error code reports the load as failed.
                        if (e.getErrorCode() != 101049) {
                            view.loadFriendShareFailedPermission();
                        }
                    }
                });
    }

    @Override
    public void loadServiceInfo(String serialNo, int channelNo) {
        VideoShareRepository.getServiceInfo(serialNo, channelNo)
                .asyncGet(new AsyncListener<ServiceInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(ServiceInfo serviceInfo, From from) {
                        view.getServiceInfoSuccess(serviceInfo);
                    }

                    // Failures are ignored, so the view hears nothing unless the service info
                    // arrives.
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                    }
                });

    }

    @Override
    public void setSharePermission(String deviceSerial, int channelNo, int isEncrypted) {
        VideoShareRepository.setSharePermission(deviceSerial, channelNo, isEncrypted)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's onError runs first; then the exception is passed to
                        // the view.
                        super.onError(e);
                        view.setSharePermissionFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        // Success does not look at the returned Boolean.
                        view.setSharePermissionSuccess();
                    }
                });
    }

    @Override
    public void setSharedUserPermission(String serial, int channelNo, String shareName, int isEncrypted) {
        VideoShareRepository.setSharedUserPermission(serial, channelNo, shareName, isEncrypted)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.setSharedUserPermissionFail(e);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        view.setSharedUserPermissionSuccess();
                    }
                });
    }
}
