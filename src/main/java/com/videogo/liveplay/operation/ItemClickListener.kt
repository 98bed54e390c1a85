/*
 * Handles a tap on an operation item. onClick builds a join point, wraps the listener, view and
 * join point in an ItemClickClosure1, and passes it to YsUserActionInterceptor.hookOnClick.
 * performClick holds the click logic: it gates on the shared YsLiveControlAdapter.enable flag and
 * forwards items that are not DISABLE to the adapter's listener.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ItemClickListener(private val adapter: YsLiveControlAdapter, private val info: OperationInfo) : View.OnClickListener {
    companion object {
        @JvmStatic
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        private fun initStaticPart() {
            val factory = Factory("YsLiveControlAdapter.kt", ItemClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.liveplay.operation.YsLiveControlAdapter\$onBindViewHolder\$2", "android.view.View", "it", "", "void"), 67)
        }

        // Further clicks are ignored until the posted reset has run
        @JvmStatic
        fun performClick(clickListener: ItemClickListener, v: View, point: JoinPoint) {
            if (YsLiveControlAdapter.enable) {
                YsLiveControlAdapter.enable = false
                v.post { YsLiveControlAdapter.enable = true }
                // A DISABLE item still closes the gate but reaches no listener; a null listener is
                // skipped as well.
                if (clickListener.info.operationStatus != OperationStatus.DISABLE) {
                    clickListener.adapter.operationListener?.onOperationClick(clickListener.info)
                }
            }
        }

        init {
            // Runs on first use of the companion, so onClickStaticPart is set before any onClick
            // builds a join point.
            initStaticPart()
        }
    }

    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        interceptor.hookOnClick(ItemClickClosure1(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648))
    }
}
