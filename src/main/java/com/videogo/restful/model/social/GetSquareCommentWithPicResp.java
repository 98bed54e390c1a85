package com.videogo.restful.model.social;

import java.util.List;

public class GetSquareCommentWithPicResp {
    public List<Object> commentInfos;
    public int totalCount;

    public List<Object> getCommentInfos() {
        return commentInfos;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
