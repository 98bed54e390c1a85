package com.videogo.http.bean.v3.share;

public class ShareFriendReq {
}
