package com.videogo.model.v3.friend;

/**
 * The state of a friendship as the friend list gives it.
 */
public enum FriendType {
    /** This user invited the other; no answer yet. */
    FRIEND_INVITE,
    /** The other user invited this one; no answer yet. */
    FRIEND_BE_INVITED,
    /** Friends. */
    FRIEND_ACCEPT,
    /** The invitation was turned down. */
    FRIEND_REJECT
}
