/*
 * Declares the sharing calls that the ezdatasource annotations bind to two implementations:
 * ShareRemoteDataSource on the server side and ShareRealmDataSource on the phone's store. Calls
 * marked MethodType.WRITE change sharing, and ShareRepository sends each such change to the server
 * first and then repeats it on the store. Several calls come in pairs keyed either by channel
 * number or by a resource's localIndex string, so a change to one overload must be matched in both
 * implementations.
 */
package com.videogo.data.share;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.share.impl.ShareRealmDataSource;
import com.videogo.data.share.impl.ShareRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.share.DDAuthInfo;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.device.CameraShareInfo;

import java.util.List;

/**
 * Sharing a device (a channel, or a resource by its localIndex) with friends and groups: the server
 * (ShareRemoteDataSource) does it, and the phone's store (ShareRealmDataSource) keeps each shared
 * camera's counts.
 */
@DataSource(local = ShareRealmDataSource.class, remote = ShareRemoteDataSource.class)
public interface ShareDataSource {

    /**
     * ShareRepository reads this from the server alone; the store takes no part.
     */
    @Method
    CameraShareInfo checkSharePermission(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    @Method
    DDAuthInfo getThirdOauth(String appKey, String userId) throws VideoGoNetSDKException;

    /**
     * Adds and removes friends and groups in one call; ShareRepository returns the server's answer
     * as it is, without storing it.
     */
    @Method
    DeviceShareInfoResp shareToGroup(String serial, String type, List<ShareFriendReq> addUsers, List<ShareFriendReq> delUsers,
                                     List<String> addGroups, List<String> delGroups, Integer permission) throws VideoGoNetSDKException;

    @Method
    DeviceShareInfoResp createAndShareToGroup(String serial, String type, String groupName, List<String> shareFriendList,
                                              Integer permission) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, String deviceSerial, int channelNo,
                                             List<ShareFriendReq> shareFriendList, List<ShareFriendReq> delFriendList,
                                             Integer permission) throws VideoGoNetSDKException;

    /**
     * Same change as the channel overload, with the resource picked by localIndex instead of
     * channelNo.
     */
    @Method(MethodType.WRITE)
    DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, String deviceSerial, String localIndex,
                                             List<ShareFriendReq> shareFriendList, List<ShareFriendReq> delFriendList,
                                             Integer permission) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    DeviceShareInfoResp addSharedUser(@PreResult DeviceShareInfoResp result, String deviceSerial, int channelNo,
                                      List<ShareFriendReq> shareFriendList) throws VideoGoNetSDKException;

    /**
     * ShareRepository answers TRUE from each side once that side's call returns without throwing.
     */
    @Method(MethodType.WRITE)
    void cancelFriendShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void cancelFriendShare(String deviceSerial, String localIndex) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void cancelWeixinShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void cancelShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void quitShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException;
}
