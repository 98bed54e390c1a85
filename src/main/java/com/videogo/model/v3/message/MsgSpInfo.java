package com.videogo.model.v3.message;

public class MsgSpInfo {
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public String display;
    public String link;
    public String linkTip;
    public String serviceCode;

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLinkTip(String linkTip) {
        this.linkTip = linkTip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

}
