/*
 * Contract for the watch player's control view holder. It takes the operation listener and click
 * events, and it shows talk support, play or talk limit hints, and the talk button according to
 * offline state.
 */
package com.videogo.live.watch.operation

import android.view.View

import com.videogo.live.base.operation.PlayerOperationViewHolder

interface WatchOperationViewHolder : PlayerOperationViewHolder {

     fun operationClick(view: View)

     fun setOperationListener(operationListener: WatchPlayerOperationListener)

     fun setNoSupportTalk() // 不支持喊话

     fun setSupportTalk() // 支持喊话

     fun setWatchPlayLimitHint() // 播放受限
     fun setWatchTalkLimitHint() // 对讲受限

     fun showTalkButton(isOffLine : Boolean)
}
