/*
 * Declares the view side of talk controls: takes an operation state and listener, then refreshes.
 */
package com.videogo.liveplay.extention.talk

import com.videogo.play.component.base.item.OperationInfo

interface TalkContract {
  interface View {

    fun setOperationInfo(operationInfo: OperationInfo)

    fun setTalkOperationListener(talkOperationListener: TalkOperationListener)

    fun updateOperationInfo()
  }
}
