/*
 * Permission callback that calls the presenter's record once permission is granted or already
 * held; other callbacks are not overridden here.
 */
package com.videogo.play.component.base.item

import com.videogo.util.PermissionUtils

/**
 * 开始录像权限请求监听器
 */
class StartRecordPermissionListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
    override fun permissionGranted(requestCode: Int) {
        presenter.record()
    }

    override fun onPermissionGet() {
        presenter.record()
    }

}
