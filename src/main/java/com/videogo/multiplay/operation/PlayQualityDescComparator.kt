/*
 * Sorts PlayQualityInfo by videoLevel from highest to lowest. For levels 1 and 3, compare(1, 3)
 * returns 3 - 1 = 2, so 3 comes first. Equal levels return 0.
 */
package com.videogo.multiplay.operation

import com.videogo.playerdata.live.PlayQualityInfo

object PlayQualityDescComparator : Comparator<PlayQualityInfo> {
    override fun compare(left: PlayQualityInfo, right: PlayQualityInfo): Int {
        return right.videoLevel - left.videoLevel
    }
}
