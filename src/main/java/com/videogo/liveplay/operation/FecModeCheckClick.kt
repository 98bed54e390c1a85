/*
 * Handles a tap on a place option of the Fec view, where the tapped view's Int tag names the
 * target place. If the tag differs from info.fecPlace, the current correction mode is tested
 * against the correction types that place supports. An unsupported mode is swapped for the first
 * supported one in a fixed priority order, and onFecModeCheck then receives the place and the
 * mode. The tap reaches this logic only after onClick passes a FecModeCheckClosure to the
 * interceptor's hookOnClick.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FecModeCheckClick(
    private val landscapeView: YsLiveOperationViewHolder.LandscapeView,
    private val info: OperationInfo,
) : View.OnClickListener {
    companion object {
        @JvmField
        var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory(
                "YsLiveOperationViewHolder.kt", FecModeCheckClick::class.java
            )
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updateFecView\$placeListener\$1",
                    "android.view.View", "it", "", "void"
                ), 1414
            )
        }

        @JvmStatic
        fun dispatchFecModeCheck(link: FecModeCheckClick, view: View, jp: JoinPoint) {
            (view.tag as? Int)?.let { tagPlace ->
                if (tagPlace == link.info.fecPlace) {
                    return
                }

                val oldCorrect = link.info.fecCorrect
                // Turns the mode into one bit so it can be tested against the place's type mask. A
                // mode not listed gives 0, which always fails the test below and forces a new
                // pick.
                val oldCorrectOtherType: Int = when (oldCorrect) {
                    -1 -> 8
                    0 -> 1
                    1 -> 2
                    2 -> 4
                    3 -> 16
                    8 -> 32
                    9 -> 64
                    else -> 0
                } // 当前纠正模式对应的类型位

                // 取目标安装位置支持的纠正类型
                var newCorrect = oldCorrect
                // Place 3 reads the ceiling mask and any other place reads the wall mask; each
                // branch records its own stat event before the mask is used.
                val correctType = if (tagPlace == 3) {
                    link.info.fecCeilingCorrectType.also {
                        HikStat.onEvent(18278)
                    }
                } else {
                    link.info.fecWallCorrectType.also {
                        HikStat.onEvent(18279)
                    }
                }

                // `and` binds tighter than ==. Example: fecCorrect 1 maps to bit 2, and a ceiling
                // mask of 12 holds bits 4 and 8, so 12 and 2 is 0. The when below then takes bit 4
                // first and sets newCorrect to 2.
                if (correctType and oldCorrectOtherType == 0) {
                    // 目标位置不支持当前纠正模式，按优先级选用第一个支持的模式
                    when {
                        correctType and 4 == 4 -> {
                            newCorrect = 2
                        }

                        correctType and 8 == 8 -> {
                            newCorrect = -1
                        }

                        correctType and 2 == 2 -> {
                            newCorrect = 1
                        }

                        correctType and 1 == 1 -> {
                            newCorrect = 0
                        }

                        correctType and 16 == 16 -> {
                            newCorrect = 3
                        }

                        correctType and 32 == 32 -> {
                            newCorrect = 8
                        }

                        correctType and 64 == 64 -> {
                            newCorrect = 9
                        }
                    }
                }

                // With no listener the place change is dropped, though the stat event above has
                // already been sent.
                link.landscapeView.holder.listener?.onFecModeCheck(tagPlace, newCorrect)
            }
        }
    }

    override fun onClick(v: View) {
        val conditionJp = Factory.makeJP(clickJoinPoint, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            FecModeCheckClosure(arrayOf<Any>(this, v, conditionJp)).linkClosureAndJoinPoint(69648)
        )
    }
}
