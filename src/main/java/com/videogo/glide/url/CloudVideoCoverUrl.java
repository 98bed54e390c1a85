package com.videogo.glide.url;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A cloud video cover. Its signed query changes from one listing to the next, so the cache key is
 * the URL without its query: one cover is downloaded once.
 */
public class CloudVideoCoverUrl extends GlideUrl {

    public CloudVideoCoverUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        return MessageImageUrl.withoutQuery(toStringUrl());
    }
}
