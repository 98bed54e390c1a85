/*
 * v3 answer adding a list of PlaybackAdvertisementInfo entries in adList to the meta envelope; the
 * list is null until filled.
 */
package com.videogo.http.bean.v3.advertisement;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;

import java.util.List;

public class PlaybackAdvertisementResp extends BaseRespV3 {
    public List<PlaybackAdvertisementInfo> adList;

}
