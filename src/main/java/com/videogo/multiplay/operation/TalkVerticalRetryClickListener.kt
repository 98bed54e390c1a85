/*
 * Handles the vertical talk view's retry tap in two stages. First, onClick only builds a join
 * point from the companion's static part and gives TalkVerticalRetryClickClosure, carrying this
 * listener, the view and the join point, to YsUserActionInterceptor.hookOnClick. When that closure
 * runs, handleTalkRetry asks the holder's operation listener to retry talking; a null listener
 * makes it a no-op.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TalkVerticalRetryClickListener(
    private val holder: MultiPlayOperationViewHolder
) : View.OnClickListener {

  companion object {

    private lateinit var talkRetryStaticPart: JoinPoint.StaticPart

    init {
      initStaticPart()
    }

    @JvmStatic
    fun initStaticPart() {
      val factory = Factory("MultiPlayOperationViewHolder.kt",
          TalkVerticalRetryClickListener::class.java)
      talkRetryStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
          "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showTalkVertical\$5",
          "android.view.View", "it", "", "void"), 1022)
    }

    @JvmStatic
    fun handleTalkRetry(thisObj: TalkVerticalRetryClickListener, view: View?, joinPoint: JoinPoint) {
      thisObj.holder.operationListener?.onTalkRetry()
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(talkRetryStaticPart, this, this, view)
    YsUserActionInterceptor.aspectOf().hookOnClick(
        TalkVerticalRetryClickClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(
            69648))
  }

}
