/*
 * Sends a tap on the vertical talk view's capture control through YsUserActionInterceptor before
 * the holder's operation listener is asked to capture. onClick builds an AspectJ join point from a
 * static part made once in the companion initializer. It then packs the listener, the view and
 * that join point into TalkVerticalCaptureClickClosure and hands it to hookOnClick.
 * handleCaptureClick does the actual work only when that closure is run.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TalkVerticalCaptureClickListener(
    private val holder: MultiPlayOperationViewHolder
) : View.OnClickListener {

  companion object {

    private lateinit var captureClickStaticPart: JoinPoint.StaticPart

    init {
      initStaticPart()
    }

    @JvmStatic
    fun initStaticPart() {
      val factory = Factory("MultiPlayOperationViewHolder.kt",
          TalkVerticalCaptureClickListener::class.java)
      captureClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11",
          "onClick",
          "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showTalkVertical\$3",
          "android.view.View", "it", "", "void"), 1016)
    }

    @JvmStatic
    fun handleCaptureClick(thisObj: TalkVerticalCaptureClickListener, view: View?, joinPoint: JoinPoint) {
      thisObj.holder.operationListener?.onCaptureClick()
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(captureClickStaticPart, this, this, view)
    YsUserActionInterceptor.aspectOf().hookOnClick(
        TalkVerticalCaptureClickClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(
            69648))
  }

}
