package com.videogo.model.v3.mall;

/** The newest news of the store's message feed: when it was made (milliseconds). */
public class YSPaiNewsInfo {
    public long create_time;

    public long getCreate_time() {
        return create_time;
    }

}
