package com.videogo.model.square;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;

/**
 * A square video recommended beside the one playing; an extension (extentionId with its link and
 * cover) is a promoted page instead of a video.
 */
public class SquareRecommendInfo extends SquareVideoInfo {
    public String extentionLink;
    public String extentionId;
    public String extentionUrl;
}
