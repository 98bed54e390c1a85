/*
 * Posts each reported loading percent to loadingText's message queue, so the update runs on the UI
 * thread.
 */
package com.videogo.play.component.widget

/**
 * @Description：对外提供loading百分比上报能力
 */
internal class PlayComponentStatusViewStartLoading1(val view: PlayComponentStatusView):(Int)->Unit{
    override fun invoke(percent: Int) {
        view.loadingText.post (PlayComponentStatusViewStartLoading1Runnable(this,percent))
    }

}
