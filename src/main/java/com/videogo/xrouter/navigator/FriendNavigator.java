/*
 * Declares the friend routes under the /friend/ prefix, plus one service getter. The list screen
 * has two overloads. The no-argument form sets no extras and no requestCode, while the boolean
 * form sends EXTRA_FLAG with requestCode 100.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.xrouter.service.FriendModuleService;

import java.util.List;

public interface FriendNavigator {
    String GROUP = "/friend/";

    String _FriendInfoActivity = GROUP + "FriendInfoActivity";
    String _FriendListActivity = GROUP + "FriendListActivity";
    String _FriendModuleService = GROUP + "FriendModuleService";
    String _NewFriendActivity = GROUP + "NewFriendActivity";
    String _SelectFriendActivity = GROUP + "SelectFriendActivity";

    @Route(path = _FriendInfoActivity)
    void toFriendInfoActivity(@Extra("com.videogo.EXTRA_FRIEND_INFO") FriendInfo friendInfo);

    @Route(path = _FriendListActivity)
    void toFriendListActivity();

    /**
     * requestCode 100 is set only on this overload, so only calls that pass isSelectFriends carry
     * it.
     */
    @Route(path = _FriendListActivity, requestCode = 100)
    void toFriendListActivity(@Extra("com.videogo.EXTRA_FLAG") boolean isSelectFriends);

    @Route(path = _NewFriendActivity)
    void toNewFriendActivity();

    /**
     * Here EXTRA_GROUP_ID is a String, and the mobiles go as a List<String> under
     * EXTRA_FRIEND_MOBILES.
     */
    @Route(path = _SelectFriendActivity)
    void toSelectFriendActivity(@Extra("com.videogo.EXTRA_ADD_GROUP_MEMBER") boolean isAddGroupMember,
                                @Extra("com.videogo.EXTRA_GROUP_ID") String groupId,
                                @Extra("com.videogo.EXTRA_FRIEND_MOBILES") List<String> friendMobiles);

    @Route(path = _FriendModuleService)
    FriendModuleService getFriendModuleService();
}
