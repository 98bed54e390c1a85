package com.videogo.live.watch.item

import com.videogo.live.base.item.PlayerItemViewListener

/**
 * 监视播放器item视图回调
 */
interface WatchPlayerItemViewListener : PlayerItemViewListener
