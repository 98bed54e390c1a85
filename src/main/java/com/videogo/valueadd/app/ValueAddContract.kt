/*
 * Declares the value-added service's app and login lifecycle hooks, and its presenter's two
 * actions.
 */
package com.videogo.valueadd.app

/**
 * 增值服务组件与业务接口
 */
interface ValueAddContract {
    interface Component {
        fun onApplicationCreate()
        fun onUserLogin()
        fun onUserLogout()
    }

    interface Presenter {
        fun initUserData()
        fun updateValueAddPopupConfig()
    }
}
