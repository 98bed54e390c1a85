package com.videogo.model.v3.message;

/** The service entry shown in a message list of a type (a value-added service to open). */
public class MsgSpInfo {
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public boolean display;
    public String link;
    public String linkTip;
    public String serviceCode;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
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
