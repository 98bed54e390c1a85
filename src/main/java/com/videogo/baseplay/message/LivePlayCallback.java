package com.videogo.baseplay.message;

/**
 * 实况播放回调，播放页按插件登记（BasePlayerActivity.registerLivePlayCallback）
 */
public interface LivePlayCallback {
}
