package com.videogo.model.v3.mall;

public class YSPaiNewsInfo {
    public String create_time;

    public String getCreate_time() {
        return create_time;
    }

}
