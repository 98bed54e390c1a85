package com.videogo.liveplay.operation

/**
 * How the play area is split into windows: whether it fills its container, the picture's ratio
 * (0 when the windows take the space given) and the windows across and down.
 */
data class PlayerViewMode(
    val fill: Boolean,
    val widthRatio: Int,
    val heightRatio: Int,
    val horizontalCount: Int,
    val verticalCount: Int
) {
    /** How many windows one page shows. */
    val windowCount: Int
        get() = horizontalCount * verticalCount
}
