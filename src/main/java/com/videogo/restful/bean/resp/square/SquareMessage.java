package com.videogo.restful.bean.resp.square;

public class SquareMessage {
    public String creatTime;
    public String id;
    public int msgSubType;
    public String title;
    public int targetStatus;
    public String coverUrl;
    public String video;

    public String squareId;

}
