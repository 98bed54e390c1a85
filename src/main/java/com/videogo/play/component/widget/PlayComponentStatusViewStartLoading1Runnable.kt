/*
 * Applies one posted loading percent to the status view's loadingText on the UI thread.
 */
package com.videogo.play.component.widget

/**
 * @Description：对外提供loading百分比上报能力
 */
internal class PlayComponentStatusViewStartLoading1Runnable(private val view_:PlayComponentStatusViewStartLoading1, private val percent:Int):Runnable{
    override fun run() {
        with(view_.view){
            // 设置百分比
            if (loadingPercent < percent) {
                loadingPercent = percent
                // When windowMode is 101 the loadingHint text comes before the number.
                if (windowMode == 101) {
                    // 展示提示文案 + 百分比
                    loadingText.text = "${loadingHint}$loadingPercent%"
                } else {
                    // 只展示百分比
                    loadingText.text = "$loadingPercent%"
                }
            }
        }
    }
}
