/*
 * Declares the share operations once for two implementations: a local Realm-backed source and a
 * remote network source, both named in the DataSource annotation. The Method annotation marks each
 * operation, and WRITE marks those that change state. On the local side only the removals and
 * shareCamerasToFriends do work, adjusting cached share counts. Its reads return null and the
 * permission and time-plan writes are empty.
 */
package com.videogo.videoshare.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.impl.VideoShareRealmDataSource;
import com.videogo.videoshare.http.data.impl.VideoShareRemoteDataSource;

import java.util.List;

/**
 * Both classes named here implement this interface, so any new method must be added to both.
 */
@DataSource(local = VideoShareRealmDataSource.class, remote = VideoShareRemoteDataSource.class)
public interface VideoShareDataSource {

    /**
     * This has no MethodType, unlike the WRITE methods. The local source marks it Unimplemented
     * and returns null.
     */
    @Method
    List<ShareCameraInfo> obtainMyShareCameraInfos(int filterFree, int offset, int limit) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setSharePermission(String subSerial, int channelNo, int permission) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setSharedUserPermission(String subSerial, int channelNo, String sharedUserId, int permission) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setShareTimePlan(String subSerial, int channelNo, List<ShareWeekPlan> plans) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setSharedUserTimePlan(String subSerial, int channelNo, String sharedUserId, List<ShareWeekPlan> plans) throws VideoGoNetSDKException;

    @Method
    List<SharedCameraInfo> obtainMySharedCameraInfos(int offset, int limit) throws VideoGoNetSDKException;

    /**
     * There are three removeSharedUser overloads: one id by int channel, a list of ids by int
     * channel, and a list of ids by String localIndex. The argument types decide which one a call
     * reaches.
     */
    @Method(MethodType.WRITE)
    void removeSharedUser(String deviceSerial, int channelNo, String sharedUserId) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void removeSharedUser(String deviceSerial, int channelNo, List<String> sharedUserIds) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void removeSharedUser(String deviceSerial, String localIndex, List<String> sharedUserIds) throws VideoGoNetSDKException;

    @Method
    AnnouncementInfo getAnnouncementInfo(String serial, int channelNo) throws VideoGoNetSDKException;

    @Method
    ServiceInfo getServiceInfo(String serial, int channelNo) throws VideoGoNetSDKException;

    /**
     * Only the remote source fills this in; the local source returns null.
     */
    @Method
    DeviceShareInfoResp getDeviceShareInfo(String subSerial, String localIndex) throws VideoGoNetSDKException;

    @Method
    DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, int channelNo) throws VideoGoNetSDKException;

    @Method
    DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, String localIndex) throws VideoGoNetSDKException;

    /**
     * Locally this raises the cached share count of each listed channel by the size of its qos
     * list.
     */
    @Method(MethodType.WRITE)
    public void shareCamerasToFriends(List<MoreCameraShareInfo> moreCameraShareInfos) throws VideoGoNetSDKException;
}
