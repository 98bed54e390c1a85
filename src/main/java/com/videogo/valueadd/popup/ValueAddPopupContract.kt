/*
 * Contract between the Component, which shows and hides popups and follows pause and resume, and
 * the Presenter, which checks value-add config and logs module entry.
 */
package com.videogo.valueadd.popup

interface ValueAddPopupContract {
    interface Component {
        fun checkValueAddPopup(refresh: Boolean, deviceSerial: String? = null, channelNo: Int? = null)
        fun initValueAddPopup()
        fun onValueAddResume()
        fun onValueAddPause()
        fun dismissValueAddFloatWindow()
        fun showValueAddFloatWindow(param: String)
        fun showValueAddPage(url: String, postData: String)
        fun showValueAddPopup(param: String)
    }

    interface Presenter {
        fun checkValueAddConfig(reload: Boolean, deviceSerial: String?, channelNo: Int?)
        fun logModuleEnter()
    }
}
