/*
 * Keeps one shared, process-wide cache of friend records in three collections that must agree: the
 * full list, a list of accepted friends only, and a map keyed by each friend's mobile number.
 * setFriendAllListCache rebuilds the accepted list and the map from a new full list and sets init.
 * addNewFriend and removeFriend keep all three in step after that, and releaseCache empties them
 * and clears init. A separate list collects friends added while sharing. The getters return the
 * live collections, not copies, so changes made through them affect the cache.
 */
package com.videogo.friend;

import androidx.collection.ArrayMap;

import com.videogo.http.bean.GroupInfo;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 好友信息缓存
 */
public enum FriendInfoCache {
    INSTANCE;
    public List<FriendInfo> friendAllListCache = new ArrayList<>();
    public List<FriendInfo> friendAcceptListCache = new ArrayList<>();
    public ArrayMap<String, FriendInfo> friendInfoArrayMap = new ArrayMap<>();
    public List<FriendInfo> newFriendList=new ArrayList<>();
    public List<GroupInfo> groupInfoListCache;
    /**
     * Volatile so that isInit, which takes no lock, sees the value written inside the synchronized
     * methods.
     */
    public volatile boolean init = false;
    public boolean isSelectFriend;

    FriendInfoCache() {

    }

    /**
     * 释放资源
     */
    public synchronized  void releaseCache() {
        // The group list and isSelectFriend are left as they are. Only the friend collections and
        // init are reset.
        friendInfoArrayMap.clear();
        friendAllListCache.clear();
        friendAcceptListCache.clear();
        newFriendList.clear();
        init = false;
    }

    public synchronized  void removeFriend(FriendInfo friendInfo) {
        friendAllListCache.remove(friendInfo);
        friendAcceptListCache.remove(friendInfo);
        // The lists remove by equality, but the map removes by mobile number, so a different
        // FriendInfo object with the same mobile number also loses its map entry.
        friendInfoArrayMap.remove(friendInfo.getFriendMobile());
    }

    public synchronized  void setFriendAllListCache(List<FriendInfo> friendAllListCache, List<GroupInfo> groupInfoListCache) {
        // The caller's list is stored as is, not copied. If it is null, the full list, the accepted
        // list, the map and init keep their previous state.
        this.groupInfoListCache = groupInfoListCache;
        if (friendAllListCache != null) {
            this.friendAllListCache = friendAllListCache;
            // Both derived collections are emptied before refilling so that entries from the old
            // list do not remain. For example, three friends with two of type FRIEND_ACCEPT give
            // an accepted list of two and a map of three. If two friends share a mobile number,
            // the map keeps the later one.
            getFriendAcceptListCache().clear();
            getFriendInfoArrayMap().clear();
            for (FriendInfo friendInfo1 : friendAllListCache) {
                if (friendInfo1.getFriendType() == FriendType.FRIEND_ACCEPT) {
                    friendAcceptListCache.add(friendInfo1);
                }
                friendInfoArrayMap.put(friendInfo1.getFriendMobile(), friendInfo1);
            }
            init = true;
        }
    }

    public void updateGroupInfoCache(List<GroupInfo> groupInfoList){
        // Needs setFriendAllListCache to have stored a group list first. Because that list is
        // held, not copied, the caller who passed it also sees it refilled here.
        groupInfoListCache.clear();
        groupInfoListCache.addAll(groupInfoList);
    }

    /**
     * 新增好友时，更新缓存
     */
    public synchronized  void addNewFriend(FriendInfo friendInfo) {
        //1.更新好友缓存
        if (friendInfoArrayMap.get(friendInfo.getFriendMobile())!=null){
            // A friend whose mobile number is already cached is treated as a replacement: the old
            // record is taken out of both lists so that the same person is not listed twice.
            FriendInfo friendInfo1 = friendInfoArrayMap.get(friendInfo.getFriendMobile());
            friendAcceptListCache.remove(friendInfo1);
            friendAllListCache.remove(friendInfo1);
        }
        friendAllListCache.add(friendInfo);
        friendInfoArrayMap.put(friendInfo.getFriendMobile(), friendInfo);
        if (friendInfo.getFriendType() == FriendType.FRIEND_ACCEPT) {
            friendAcceptListCache.add(friendInfo);
        }
    }

    public void addNewFriendDuringShare(FriendInfo friendInfo){
        // Only releaseCache clears this list. Adding, removing or rebuilding friends does not
        // touch it.
        newFriendList.add(friendInfo);
    }

    public List<FriendInfo> getNewFriendList() {
        return newFriendList;
    }

    public List<FriendInfo> getFriendAcceptListCache() {
        return friendAcceptListCache;
    }

    public List<FriendInfo> getFriendAllListCache() {
        return friendAllListCache;
    }

    public ArrayMap<String, FriendInfo> getFriendInfoArrayMap() {
        return friendInfoArrayMap;
    }

    public List<GroupInfo> getGroupInfoListCache() {
        return groupInfoListCache;
    }

    /**
     * 通过分享好友id查找好友信息，找不到时返回null
     */
    public synchronized  FriendInfo getFriendInfoByShareFriendId(int friendId) {
        // Linear scan of the full list. It returns the first match, so if several entries share an
        // ID, the earlier one in list order wins.
        for (int i = 0; i < friendAllListCache.size(); i++) {
            if (friendId == friendAllListCache.get(i).getShareFriendId()) {
                return friendAllListCache.get(i);
            }
        }
        return null;
    }

    public synchronized  void setInit(boolean init) {
        this.init = init;
    }

    public boolean isInit() {
        return init;
    }


    public void setSelectFriend(boolean selectFriend) {
        isSelectFriend = selectFriend;
    }

    public boolean isSelectFriend() {
        return isSelectFriend;
    }

    public void sortList() {
        // Sorts in place by FriendInfo's natural ordering. An exception during sorting is logged
        // with its message instead of being thrown to the caller.
        if (friendAcceptListCache != null) {
            try {
                Collections.sort(friendAcceptListCache);
            } catch (Exception e) {
                LogUtil.debugLog("sort exception", e.getMessage());
            }
        }
    }
}
