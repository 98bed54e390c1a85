package com.videogo.videoshare;

import com.videogo.model.v3.share.FriendShareInfo;

/**
 * Posted when a friend's share of a camera changed: oper 2 the friend's permission or watching
 * times, oper 3 the friend was taken off the share. An empty subSerial concerns every camera.
 */
public class FriendShareInfoUpdateEvent {
    public final FriendShareInfo friendShareInfo;
    public final int oper;
    public final String subSerial;
    public final int channelNo;

    public FriendShareInfoUpdateEvent(FriendShareInfo friendShareInfo, int oper, String subSerial, int channelNo) {
        this.friendShareInfo = friendShareInfo;
        this.oper = oper;
        this.subSerial = subSerial;
        this.channelNo = channelNo;
    }
}
