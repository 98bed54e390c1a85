/*
 * Response body for the recording-days query: a date value plus the list of days, which may arrive
 * null.
 */
package com.videogo.playback.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playback.http.model.ItemVideoDay;

import java.util.List;

public class HasVideoDaysResp extends BaseRespV3 {
    public long date;
    public List<ItemVideoDay> videoDays;
}
