package com.videogo.friend;

/** Posted when the user's friends changed (one added, accepted, removed or renamed): friend lists reload. */
public class FriendListUpdateEvent {
}
