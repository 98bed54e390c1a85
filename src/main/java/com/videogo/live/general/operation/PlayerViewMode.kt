package com.videogo.live.general.operation

/**
 * How the play area is split into windows: the picture's ratio (0 when the windows take the space
 * given), the windows across and down, and whether the area fills its container (the picture then
 * sits centred in it).
 */
enum class PlayerViewMode(
    private val fill: Boolean,
    private val widthRatio: Int,
    private val heightRatio: Int,
    private val horizontalCount: Int,
    private val verticalCount: Int
) {
    MODE_ONE(false, 16, 9, 1, 1),
    MODE_FOUR(false, 16, 9, 2, 2),
    MODE_EIGHT(false, 16, 9, 4, 2),
    MODE_SIXTEEN(false, 16, 9, 4, 4),
    MODE_FIT_NORMAL(true, 16, 9, 1, 1),
    MODE_FIT_NORMAL_FOUR(true, 16, 9, 2, 2);

    fun getFill(): Boolean = fill

    fun getWidthRatio(): Int = widthRatio

    fun getHeightRatio(): Int = heightRatio

    fun getHorizontalCount(): Int = horizontalCount

    fun getVerticalCount(): Int = verticalCount

    /** How many windows one page shows. */
    fun getWindowCount(): Int = horizontalCount * verticalCount
}
