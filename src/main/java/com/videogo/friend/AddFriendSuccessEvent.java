package com.videogo.friend;

/** Posted when the user sent a friend invitation: screens that offered to add a friend close or refresh. */
public class AddFriendSuccessEvent {
}
