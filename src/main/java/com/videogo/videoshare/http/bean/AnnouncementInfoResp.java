package com.videogo.videoshare.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The answer to the announcement query: the announcement, when there is one. */
public class AnnouncementInfoResp extends BaseRespV3 {
    public AnnouncementInfo announcementInfoVO;
}
