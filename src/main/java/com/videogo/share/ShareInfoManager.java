package com.videogo.share;

import android.text.TextUtils;

import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The friend invitations this user has received and not yet answered, as the friend screens and
 * the friend service share them: their count for the badges, a look-up by phone number, and
 * whether the count changed since the list was last shown.
 */
public class ShareInfoManager {

    private static ShareInfoManager instance;

    private final List<FriendInfo> receiveInviteList = new ArrayList<FriendInfo>();
    private boolean friendCountChanged;

    public static synchronized ShareInfoManager getInstance() {
        if (instance == null) {
            instance = new ShareInfoManager();
        }
        return instance;
    }

    public synchronized List<FriendInfo> getReceiveInviteList() {
        return new ArrayList<FriendInfo>(receiveInviteList);
    }

    /** The list as the server gave it. */
    public synchronized void setReceiveInviteList(List<FriendInfo> list) {
        int before = receiveInviteList.size();
        receiveInviteList.clear();
        if (list != null) {
            receiveInviteList.addAll(list);
        }
        friendCountChanged |= before != receiveInviteList.size();
    }

    /** The invitations shown on the new friend screen replace the kept ones. */
    public synchronized void updateInviteFriendList(List<FriendInfo> list) {
        setReceiveInviteList(list);
    }

    /** New invitations (pushed or fetched) join the list; one per phone number. */
    public synchronized void insertReceiveInviteList(List<FriendInfo> list) {
        if (list == null) {
            return;
        }
        for (FriendInfo info : list) {
            if (info != null && findByMobile(info.getFriendMobile()) == null) {
                receiveInviteList.add(info);
                friendCountChanged = true;
            }
        }
    }

    public synchronized void clearReceiveInviteList() {
        friendCountChanged |= !receiveInviteList.isEmpty();
        receiveInviteList.clear();
    }

    /** The invitation from this phone number was answered. */
    public synchronized void removeInvitation(String mobile) {
        for (Iterator<FriendInfo> it = receiveInviteList.iterator(); it.hasNext(); ) {
            FriendInfo info = it.next();
            if (info != null && !TextUtils.isEmpty(mobile) && mobile.equals(info.getFriendMobile())) {
                it.remove();
                friendCountChanged = true;
            }
        }
    }

    public synchronized int getInvitationCount() {
        return receiveInviteList.size();
    }

    /** The one who invited this user from that phone number, or null. */
    public synchronized FriendInfo getFriendByMobile(String mobile) {
        return findByMobile(mobile);
    }

    private FriendInfo findByMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }
        for (FriendInfo info : receiveInviteList) {
            if (info != null && mobile.equals(info.getFriendMobile())) {
                return info;
            }
        }
        return null;
    }

    public synchronized boolean isFriendCountChanged() {
        return friendCountChanged;
    }

    public synchronized void resetDataChangeFlag() {
        friendCountChanged = false;
    }
}
