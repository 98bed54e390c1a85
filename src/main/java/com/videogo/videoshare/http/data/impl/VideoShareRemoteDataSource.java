/*
 * Turns each data source call into one request on VideoShareApi and unwraps the response. The list
 * reads return one list field of their response. The removals build a ShareFriendReq for each user
 * id, and the time-plan writes wrap their plans in ShareWeekPlanReq. The device share info reads
 * copy notice and bought onto the camera object. The two obtainDeviceShareInfos overloads also
 * pass that camera to ShareInfoRepository.saveShareInfo, while getDeviceShareInfo does not.
 */
package com.videogo.videoshare.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.videoshare.http.api.VideoShareApi;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.AnnouncementInfoResp;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.bean.ShareCameraInfosResp;
import com.videogo.videoshare.http.bean.ShareWeekPlanReq;
import com.videogo.videoshare.http.bean.SharedCameraInfosResp;
import com.videogo.videoshare.http.data.VideoShareDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Network side. Each method calls execute() on its OblatixCall and returns what it gives. Failures
 * surface as VideoGoNetSDKException.
 */
public class VideoShareRemoteDataSource extends BaseDataSource implements VideoShareDataSource {

    /**
     * Built once in the constructor and used by every method. It is public and not final, so other
     * code can replace it after construction.
     */
    public VideoShareApi mVideoShareApi;

    public VideoShareRemoteDataSource(BaseRepository repository) {
        super(repository);
        // RetrofitFactory.createV3() supplies the configured Retrofit instance, and create turns
        // the annotated interface into a working implementation.
        mVideoShareApi = RetrofitFactory.createV3().create(VideoShareApi.class);
    }

    @Override
    public List<ShareCameraInfo> obtainMyShareCameraInfos(int filterFree, int offset, int limit) throws VideoGoNetSDKException {
        ShareCameraInfosResp resp = mVideoShareApi.obtainMyShareCameraInfos(filterFree, offset, limit).execute();
        // Only the shareCameras list is returned; the other fields of the response are dropped.
        return resp.shareCameras;
    }

    @Override
    public void setSharePermission(String subSerial, int channelNo, int permission) throws VideoGoNetSDKException {
        // The BaseRespV3 result is discarded. Success shows only as execute() returning without
        // throwing.
        mVideoShareApi.setSharePermission(subSerial, channelNo, permission).execute();
    }

    @Override
    public void setSharedUserPermission(String subSerial, int channelNo, String sharedUserId, int permission) throws VideoGoNetSDKException {
        mVideoShareApi.setSharedUserPermission(subSerial, channelNo, sharedUserId, permission).execute();
    }

    @Override
    public void setShareTimePlan(String subSerial, int channelNo, List<ShareWeekPlan> plans) throws VideoGoNetSDKException {
        // The plans are wrapped because the endpoint takes a single body object.
        ShareWeekPlanReq req = new ShareWeekPlanReq(plans);
        mVideoShareApi.setShareTimePlan(subSerial, channelNo, req).execute();
    }

    @Override
    public void setSharedUserTimePlan(String subSerial, int channelNo, String sharedUserId, List<ShareWeekPlan> plans) throws VideoGoNetSDKException {
        ShareWeekPlanReq req = new ShareWeekPlanReq(plans);
        mVideoShareApi.setSharedUserTimePlan(subSerial, channelNo, sharedUserId, req).execute();
    }

    @Override
    public List<SharedCameraInfo> obtainMySharedCameraInfos(int offset, int limit) throws VideoGoNetSDKException {
        SharedCameraInfosResp resp = mVideoShareApi.obtainMySharedCameraInfos(offset, limit).execute();
        return resp.sharedInfos;
    }

    @Override
    public void removeSharedUser(String deviceSerial, int channelNo, String sharedUserId) throws VideoGoNetSDKException {
        List<ShareFriendReq> list = new ArrayList<>();
        // A one-element list is sent because the endpoint takes a list. Only the third constructor
        // argument, the user id, is set, and the first two are null.
        ShareFriendReq request = new ShareFriendReq(null, null, sharedUserId);
        list.add(request);
        mVideoShareApi.removeShareFriend(deviceSerial, channelNo, list).execute();
    }

    @Override
    public void shareCamerasToFriends(List<MoreCameraShareInfo> moreCameraShareInfos) throws VideoGoNetSDKException {
        // The list is passed on as given, with no copying or filtering.
        mVideoShareApi.shareCamerasToFriends(moreCameraShareInfos).execute();
    }


    @Override
    public void removeSharedUser(String deviceSerial, int channelNo, List<String> sharedUserIds) throws VideoGoNetSDKException {
        List<ShareFriendReq> list = new ArrayList<>();
        ShareFriendReq request;
        // One request object is built per id, in list order. An empty list sends an empty body
        // list.
        for (String sharedUserId : sharedUserIds){
            request = new ShareFriendReq(null, null, sharedUserId);
            list.add(request);
        }
        mVideoShareApi.removeShareFriend(deviceSerial, channelNo, list).execute();
    }

    @Override
    public void removeSharedUser(String deviceSerial, String localIndex, List<String> sharedUserIds) throws VideoGoNetSDKException {
        List<ShareFriendReq> list = new ArrayList<>();
        ShareFriendReq request;
        for (String sharedUserId : sharedUserIds){
            request = new ShareFriendReq(null, null, sharedUserId);
            list.add(request);
        }
        // The String localIndex argument selects the resource-path overload of removeShareFriend.
        mVideoShareApi.removeShareFriend(deviceSerial, localIndex, list).execute();
    }

    @Override
    public AnnouncementInfo getAnnouncementInfo(String serial, int channelNo) throws VideoGoNetSDKException {
        AnnouncementInfoResp resp = mVideoShareApi.getAnnouncementInfo(serial, channelNo).execute();
        // Only the nested announcementInfoVO is returned to the caller.
        return resp.announcementInfoVO;
    }

    @Override
    public ServiceInfo getServiceInfo(String serial, int channelNo) throws VideoGoNetSDKException {
        // The endpoint's response type is ServiceInfo itself, so it is returned without
        // unwrapping.
        return mVideoShareApi.getServiceInfo(serial, channelNo).execute();
    }

    @Override
    public DeviceShareInfoResp getDeviceShareInfo(String subSerial, String localIndex) throws VideoGoNetSDKException {
        DeviceShareInfoResp resp = mVideoShareApi.getDeviceShareInfo(subSerial, localIndex).execute();
        // The copy runs only when both resp and its camera are present. Otherwise resp is returned
        // as received, which may be null.
        if (null != resp && null != resp.camera) {
            // notice and bought arrive at the top level of the response. Copying them onto camera
            // lets code that keeps only the camera read them.
            resp.camera.setNotice(resp.notice);
            resp.camera.setBought(resp.bought);
        }
        return resp;
    }

    @Override
    public DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, int channelNo) throws VideoGoNetSDKException {
        DeviceShareInfoResp resp = mVideoShareApi.obtainDeviceShareInfos(subSerial, channelNo).execute();
        if (null != resp && null != resp.camera) {
            resp.camera.setNotice(resp.notice);
            resp.camera.setBought(resp.bought);
            // The camera is saved after notice and bought are copied, so the stored camera carries
            // both values.
            ShareInfoRepository.saveShareInfo(resp.camera);
        }
        return resp;
    }

    @Override
    public DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, String localIndex) throws VideoGoNetSDKException {
        // Same steps as the int overload, but the request goes to the resource path keyed by
        // localIndex.
        DeviceShareInfoResp resp = mVideoShareApi.obtainDeviceShareInfos(subSerial, localIndex).execute();
        if (null != resp && null != resp.camera) {
            resp.camera.setNotice(resp.notice);
            resp.camera.setBought(resp.bought);
            ShareInfoRepository.saveShareInfo(resp.camera);
        }
        return resp;
    }
}
