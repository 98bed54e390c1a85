/*
 * Local Realm source for friend and group data. Every data method is marked @Unimplemented: the
 * lookups return null and addGroupMember does nothing. Sessions open the Realm named by
 * RealmManager.getRealmName(false), the same name the advertisement store uses.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.data.MyFriendDataSource;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

public class MyFriendRealmDataSource extends DbDataSource implements MyFriendDataSource {
    public MyFriendRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false));
    }

    @Unimplemented
    @Override
    public void addGroupMember(String groupId, List<FriendInfo> addedFriends) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public GroupInfo createGroup(String groupName, List<FriendInfo> selectedFriends) {
        // Returns null rather than a group or an empty result, so callers must check the value
        // before using it.
        return null;
    }

    @Unimplemented
    @Override
    public List<GroupInfo> getGroupInfos() {
        return null;
    }

    @Unimplemented
    @Override
    public List<FriendShareCameraInfo> obtainFriendShareInfos(String userName, int startIndex, int pageSize) {
        return null;
    }
}
