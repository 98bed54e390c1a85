package com.videogo.playbackcomponent.widget.ScrollPlay

/**
 * 回放视图模式
 * @param fill 填充模式是否启动
 * @param verticalCount 垂直方向播放窗口数量
 * @param horizontalCount 水平方向播放窗口数量
 * @param widthRatio 窗口宽度比例
 * @param heightRatio 窗口高度比例
 */
class PlayViewMode(
    val fill: Boolean,
    val widthRatio: Int,
    val heightRatio: Int,
    val horizontalCount: Int,
    val verticalCount: Int
) {

    /**
     * Two modes are equal only when the fill flag, both ratios and both window counts all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PlayViewMode) {
            return other.fill == fill &&
                    other.widthRatio == widthRatio &&
                    other.heightRatio == heightRatio &&
                    other.horizontalCount == horizontalCount &&
                    other.verticalCount == verticalCount
        }
        return false
    }

    /**
     * Total windows in the grid. For example, 2 horizontal by 3 vertical gives 6, and a zero in
     * either count gives 0.
     */
    fun getWindowCount():Int{
        return verticalCount * horizontalCount
    }
}
