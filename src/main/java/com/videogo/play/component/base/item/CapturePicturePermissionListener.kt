/*
 * Permission callback that calls the presenter's capture once permission is granted or already
 * held; other callbacks are not overridden here.
 */
package com.videogo.play.component.base.item

import com.videogo.util.PermissionUtils

/**
 * 抓拍图像权限请求监听器
 */
class CapturePicturePermissionListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
    override fun permissionGranted(requestCode: Int) {
        presenter.capture()
    }

    override fun onPermissionGet() {
        presenter.capture()
    }

}
