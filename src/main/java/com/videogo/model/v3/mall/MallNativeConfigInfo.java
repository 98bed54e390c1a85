package com.videogo.model.v3.mall;

public class MallNativeConfigInfo {
    public String footer;
    public int version;

    public String getFooter() {
        return footer;
    }

    public int getVersion() {
        return version;
    }

    public String biz;
    public String entry;
    public String isNotUseFooter;

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setIsNotUseFooter(String isNotUseFooter) {
        this.isNotUseFooter = isNotUseFooter;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
