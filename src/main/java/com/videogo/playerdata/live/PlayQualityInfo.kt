package com.videogo.playerdata.live

/**
 * One picture quality a camera offers: the stream that carries it (1 = main, 2 = sub) and its video
 * level (0 = fluent, 1 = balanced, 2 = high definition, 3 = super, 4 = extreme).
 */
data class PlayQualityInfo(val streamType: Int, val videoLevel: Int)
