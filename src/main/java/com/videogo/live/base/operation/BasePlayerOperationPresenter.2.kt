package com.videogo.live.base.operation

import com.videogo.live.base.item.PlayerItemContract

/**
 * Declares no members, so concrete subclasses implement both interfaces' abstract members.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
}
