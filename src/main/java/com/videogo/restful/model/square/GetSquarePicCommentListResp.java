package com.videogo.restful.model.square;

public class GetSquarePicCommentListResp {
    public String comments;
    public int total;

    public String getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }

}
