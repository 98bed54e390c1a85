/*
 * Sends share operations to the server through a ShareApi created from RetrofitFactory.createV3().
 * Each method calls execute() on its request and returns the parsed response, or returns nothing.
 * Group-share requests are built as maps in which lists are turned into JSON strings with Gson.
 * Friend add and delete lists are wrapped in a ShareFriendModify object. After a modify call, the
 * response's top-level bought and notice values are copied onto its camera object.
 */
package com.videogo.data.share.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.google.gson.Gson;
import com.videogo.data.share.ShareDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ShareApi;
import com.videogo.http.bean.share.DDAuthInfo;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendModify;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.bean.v3.share.SharePermissionInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraShareInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareRemoteDataSource extends BaseDataSource implements ShareDataSource{

  /**
   * One ShareApi proxy per instance, created when the object is constructed.
   */
  public ShareApi mShareApi = RetrofitFactory.createV3().create(ShareApi.class);

  public ShareRemoteDataSource(BaseRepository repository) {
    super(repository);
  }

  @Override
  public CameraShareInfo checkSharePermission(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
    // Only the share-info part of the permission response is returned to the caller.
    SharePermissionInfoResp result = mShareApi.getSharePermission(deviceSerial, channelNo).execute();
    return result.getShareInfo();
  }

  @Override
  public DDAuthInfo getThirdOauth(String appKey, String userId) throws VideoGoNetSDKException {
    return mShareApi.getThirdOauth(appKey, userId).execute();
  }

  @Override
  public DeviceShareInfoResp shareToGroup(String serial, String type, List<ShareFriendReq> addUsers,
      List<ShareFriendReq> delUsers, List<String> addGroups, List<String> delGroups, Integer permission) throws VideoGoNetSDKException {
    // A key is added only when its argument is non-null, so a null list is left out of the
    // request. An empty list is still sent, as the JSON string "[]". Example: addGroups ["g1"]
    // maps "addGroups" to the string ["g1"], while permission is stored as an Integer, not as
    // JSON.
    Map<String, Object> groupShareRequest = new HashMap<>();
    Gson gson = new Gson();
    if (addGroups != null) {
      groupShareRequest.put("addGroups", gson.toJson(addGroups));
    }
    if (delGroups != null) {
      groupShareRequest.put("deleteGroups", gson.toJson(delGroups));
    }
    if (addUsers != null) {
      groupShareRequest.put("addUsers", gson.toJson(addUsers));
    }
    if (delUsers != null) {
      groupShareRequest.put("delUsers", gson.toJson(delUsers));
    }
    if (permission != null){
      groupShareRequest.put("permission", permission);
    }
    return mShareApi.shareToGroup(serial, type, groupShareRequest).execute();
  }


  @Override public DeviceShareInfoResp createAndShareToGroup(String serial, String type, String groupName,
          List<String> shareFriendList, Integer permission) throws VideoGoNetSDKException {
    // Only the friend list and groupName go into the body. groupName is put even when it is null.
    Map<String, Object> groupShareRequest = new HashMap<>();
    Gson gson = new Gson();
    if (shareFriendList != null) {
      groupShareRequest.put("friendIds", gson.toJson(shareFriendList));
    }
    groupShareRequest.put("groupName", groupName);
    return mShareApi.createAndShareToGroup(serial, type, groupShareRequest).execute();
  }

  @Override
  public DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, String deviceSerial, int channelNo,
      List<ShareFriendReq> shareFriendList, List<ShareFriendReq> delFriendList, Integer permission)
      throws VideoGoNetSDKException {

    // Both lists are set exactly as given, including null.
    ShareFriendModify shareFriendModify = new ShareFriendModify();
    shareFriendModify.setAddUsers(shareFriendList);
    shareFriendModify.setDelUsers(delFriendList);

    DeviceShareInfoResp deviceShareInfoResp = mShareApi.addShareFriendModify(deviceSerial, channelNo, shareFriendModify, permission).execute();

    // bought and notice arrive beside camera in the response, so they are copied onto camera for
    // code that only reads the camera object.
    deviceShareInfoResp.camera.setBought(deviceShareInfoResp.bought);
    deviceShareInfoResp.camera.setNotice(deviceShareInfoResp.notice);

    return deviceShareInfoResp;
  }

  @Override
  public DeviceShareInfoResp addSharedUser(@PreResult DeviceShareInfoResp result, String deviceSerial, int channelNo,
      List<ShareFriendReq> shareFriendList)
      throws VideoGoNetSDKException {
    // The friend list is sent directly, with no wrapper and no permission.
    return mShareApi.addShareFriend(deviceSerial, channelNo, shareFriendList).execute();
  }

  @Override public void cancelFriendShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
    // Makes the same cancelShare call that cancelShare below makes with the same arguments.
    mShareApi.cancelShare(deviceSerial, channelNo).execute();
  }

  @Override public void cancelWeixinShare(String deviceSerial, int channelNo) throws VideoGoNetSDKException {

  }

  @Override public void cancelShare(String operateType, int channelNo) throws VideoGoNetSDKException {
    mShareApi.cancelShare(operateType, channelNo).execute();
  }

  @Override public void quitShare(String operateType, int channelNo) throws VideoGoNetSDKException {
    // Uses the quitShare endpoint rather than cancelShare, with the first argument passed as the
    // device identifier.
    mShareApi.quitShare(operateType, channelNo).execute();
  }

  @Override
  public void cancelFriendShare(String deviceSerial, String localIndex) throws VideoGoNetSDKException {
    // Local-index variant of the cancelShare request.
    mShareApi.cancelShare(deviceSerial, localIndex).execute();
  }

  @Override
  public DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, String deviceSerial,
      String localIndex, List<ShareFriendReq> shareFriendList, List<ShareFriendReq> delFriendList, Integer permission)
      throws VideoGoNetSDKException {
    // Identical to the channel-number version except that the request is addressed by localIndex.
    ShareFriendModify shareFriendModify = new ShareFriendModify();
    shareFriendModify.setAddUsers(shareFriendList);
    shareFriendModify.setDelUsers(delFriendList);

    DeviceShareInfoResp deviceShareInfoResp = mShareApi.addShareFriendModify(deviceSerial, localIndex, shareFriendModify, permission)
        .execute();

    deviceShareInfoResp.camera.setBought(deviceShareInfoResp.bought);
    deviceShareInfoResp.camera.setNotice(deviceShareInfoResp.notice);

    return deviceShareInfoResp;
  }
}
