package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

/**
 * What a multi-play window tells its page besides the common item events: whether a tap on it may
 * go on, its play-limit countdown, and that it began to play (so the page can warn about mobile
 * data).
 */
interface IMultiPlayOperationCallback : PlayerOperationCallBack {

    /** Null when the page has no answer. */
    fun onItemClickCheck(itemPresenter: PlayerItemContract.ItemPresenter): Boolean?

    fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int)

    fun checkNetTips()
}
