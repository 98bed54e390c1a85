/*
 * Declares the duplex talk view, which takes a DuplexTalkOperationListener for user actions and
 * receives volume and OperationInfo updates.
 */
package com.videogo.liveplay.extention.talk.duplextalk

import com.videogo.play.component.base.item.OperationInfo

interface DuplexTalkContract {
    interface View {
        fun setTalkOperationListener(listener: DuplexTalkOperationListener)
        fun updateOperationInfo()
        fun onChangeVolume(volume: Int)
        fun setOperationInfo(info: OperationInfo)
    }
}
