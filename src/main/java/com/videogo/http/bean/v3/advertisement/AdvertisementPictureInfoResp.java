/*
 * v3 answer listing picture strings in pics; the list is null until filled.
 */
package com.videogo.http.bean.v3.advertisement;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class AdvertisementPictureInfoResp extends BaseRespV3 {
    public List<String> pics;

}
