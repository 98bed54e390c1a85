/*
 * Answer holding a SquareChannelVideoListData payload together with a long currentTime value.
 */
package com.videogo.http.bean.square;

import com.videogo.model.square.SquareChannelVideoListData;

public class SquareChannelVideoListResp {
    public SquareChannelVideoListData data;
    public long currentTime;

}
