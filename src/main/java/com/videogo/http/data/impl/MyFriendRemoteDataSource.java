/*
 * Sends friend-group and shared-camera requests to the server through a v3 MyFriendApi proxy built
 * once in the constructor. The two group writes turn friend records into a JSON array of integer
 * ids inside a string map. Every call blocks on execute() and returns one field of the reply.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.google.gson.Gson;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.MyFriendApi;
import com.videogo.http.bean.CreateGroupResp;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.bean.GroupInfoResp;
import com.videogo.http.bean.ShareCamerasResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.MyFriendDataSource;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFriendRemoteDataSource extends BaseDataSource implements MyFriendDataSource {
    public MyFriendApi mShareApi;

    public MyFriendRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        mShareApi = RetrofitFactory.createV3().create(MyFriendApi.class);
    }

    @Override
    public void addGroupMember(String groupId, List<FriendInfo> addedFriends) throws VideoGoNetSDKException {
        List<Integer> friendIds = new ArrayList<>();
        // Each friend's share id is converted with Integer.valueOf. The list must not be null, and
        // an empty list sends "[]".
        for (FriendInfo friendInfo : addedFriends) {
            friendIds.add(Integer.valueOf(friendInfo.getShareFriendId()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Gson writes the ids as a JSON array; for example, ids 12 and 34 become "[12,34]".
        params.put("friendIds", new Gson().toJson(friendIds));
        mShareApi.addGroupMember(params).execute();
    }

    @Override
    public GroupInfo createGroup(String groupName, List<FriendInfo> selectedFriends) throws VideoGoNetSDKException {
        List<Integer> participant = new ArrayList<>();
        // Same id conversion as addGroupMember, keeping the order of the selected list.
        for (FriendInfo friendInfo : selectedFriends) {
            participant.add(Integer.valueOf(friendInfo.getShareFriendId()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("groupName", groupName);
        params.put("friendIds", new Gson().toJson(participant));
        CreateGroupResp createGroupResp = mShareApi.createGroup(params).execute();
        return createGroupResp.getGroupInfo();
    }

    @Override
    public List<GroupInfo> getGroupInfos() throws VideoGoNetSDKException {
        GroupInfoResp groupInfoResp = mShareApi.getGroupList().execute();
        return groupInfoResp.groups;
    }

    @Override
    public List<FriendShareCameraInfo> obtainFriendShareInfos(String userName, int startIndex, int pageSize) throws VideoGoNetSDKException {
        // startIndex and pageSize page through the user's shared cameras. Only the shareCameras
        // list from the reply is returned.
        ShareCamerasResp shareCamerasResp = mShareApi.obtainFriendShareInfos(userName, startIndex, pageSize).execute();
        return shareCamerasResp.shareCameras;
    }
}
