/*
 * Pairs a watch view contract with a watch presenter contract on top of the generic player
 * operation contracts. The view side shows the operating hint, talk support state, an offline flag
 * and the play or talk limit hints. The presenter side adds the timed play-limit and talk-limit
 * tasks.
 */
package com.videogo.live.watch.operation

import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.watch.item.WatchPlayerItemContract

interface WatchPlayerOperationContract  {

    interface View<IV: WatchPlayerItemContract.View<out WatchPlayerItemContract.Presenter>, OP: Presenter<WatchPlayerItemContract.Presenter>> :
            PlayerOperationContract.OperationView<IV, OP> {
        fun showWatchOperatingHint()
        fun showSupportTalk()
        fun showNoSupportTalk()
        fun playOfficeLineNoShowButton()
        fun showWatchPlayLimitHint() // 播放受限
        fun showWatchTalkLimitHint() // 讲话受限

    }

    interface Presenter<IP: WatchPlayerItemContract.Presenter> :
        PlayerOperationContract.OperationPresenter<IP> {

        fun updateWatchPlayLimitTask()// 播放限制定时任务
        fun updateWatchTalkLimitTask() // 对讲限制定时任务

    }

}
