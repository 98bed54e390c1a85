/*
 * Declares four friend and group operations: adding members to a group, creating a group from a
 * friend list, listing groups, and reading a friend's shared cameras by limit and startIndex. Each
 * can throw VideoGoNetSDKException, and @DataSource names the local and remote classes.
 * MyFriendRepository serves all four through MyFriendRemoteDataSource only.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.data.impl.MyFriendRealmDataSource;
import com.videogo.http.data.impl.MyFriendRemoteDataSource;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

@DataSource(local = MyFriendRealmDataSource.class, remote = MyFriendRemoteDataSource.class)
public interface MyFriendDataSource {
    @Method
    void addGroupMember(String groupId, List<FriendInfo> friendInfoList) throws VideoGoNetSDKException;

    @Method
    GroupInfo createGroup(String groupName, List<FriendInfo> users) throws VideoGoNetSDKException;

    @Method
    List<GroupInfo> getGroupInfos() throws VideoGoNetSDKException;

    @Method
    List<FriendShareCameraInfo> obtainFriendShareInfos(String friendUserId, int limit, int startIndex) throws VideoGoNetSDKException;
}
