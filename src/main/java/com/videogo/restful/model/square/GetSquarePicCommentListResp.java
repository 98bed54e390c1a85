package com.videogo.restful.model.square;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.SquareCommentInfo;

import java.util.List;

/** A page of a square video's comments that carry a picture, with how many there are in all. */
public class GetSquarePicCommentListResp extends BaseRespV3 {
    public List<SquareCommentInfo> comments;
    public int total;

    public List<SquareCommentInfo> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }

}
