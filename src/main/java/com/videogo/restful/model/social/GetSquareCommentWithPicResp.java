package com.videogo.restful.model.social;

import com.videogo.restful.bean.resp.SquareCommentInfo;

import java.util.ArrayList;
import java.util.List;

/** A page of a square video's comments (with their pictures) and how many there are in all. */
public class GetSquareCommentWithPicResp {
    public List<SquareCommentInfo> commentInfos = new ArrayList<SquareCommentInfo>();
    public int totalCount;

    public List<SquareCommentInfo> getCommentInfos() {
        return commentInfos;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
