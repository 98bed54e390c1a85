/*
 * Wraps the vertical talk view's record button click so that YsUserActionInterceptor sees it
 * first. Each onClick creates a join point from the static part set up in the companion
 * initializer. It passes a TalkVerticalRecordClickClosure holding the listener, view and join
 * point to hookOnClick. Recording itself is requested in handleRecordClick, which runs when the
 * closure is run.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TalkVerticalRecordClickListener(
    private val holder: MultiPlayOperationViewHolder
) : View.OnClickListener {

  companion object {

    private lateinit var recordClickStaticPart: JoinPoint.StaticPart

    init {
      initStaticPart()
    }

    @JvmStatic
    fun initStaticPart() {
      val factory = Factory("MultiPlayOperationViewHolder.kt",
          TalkVerticalRecordClickListener::class.java)
      recordClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11",
          "onClick",
          "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showTalkVertical\$4",
          "android.view.View", "it", "", "void"), 1019)
    }

    @JvmStatic
    fun handleRecordClick(thisObj: TalkVerticalRecordClickListener, view: View?, joinPoint: JoinPoint) {
      // If the holder has no operation listener, the tap does nothing.
      thisObj.holder.operationListener?.onRecordClick()
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(recordClickStaticPart, this, this, view)
    YsUserActionInterceptor.aspectOf().hookOnClick(
        TalkVerticalRecordClickClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(
            69648))
  }

}
