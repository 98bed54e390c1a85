/*
 * Handles taps on a message-type item. Each click packs the listener, view and a fresh join point
 * into a TypeItemClickClosure and passes it to the user-action interceptor, which runs
 * handleTypeClick. That method records a stat event chosen by the item's message type. It then
 * hands the item info and clicked view to the fragment's presenter. The join point's static
 * signature is built once, when the companion loads.
 */
package com.videogo.message.type

import android.view.View
import com.videogo.common.MsgType
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * type only picks the stat event and may be null; info goes straight to the presenter.
 */
class TypeItemClickListener(
    val fragment: MsgTypeFragment,
    val type: MsgType?,
    val info: MsgTypeInfo
) : View.OnClickListener {
    companion object {
        var onClickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MsgTypeFragment.kt", TypeItemClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.type.MsgTypeFragment\$updateItemView\$2", "android.view.View", "v", "", "void"), 550)
        }

        // Body of onClick, run through the click interceptor's closure
        @JvmStatic
        fun handleTypeClick(listener: TypeItemClickListener, v: View, point: JoinPoint) {
            // Null or unlisted types log no event but still reach the presenter call. That call
            // needs the fragment attached, because its activity is force-unwrapped.
            when (listener.type) {
                MsgType.INTELLIGENT_DETECTION -> HikStat.onEvent(16249)
                MsgType.SYSTEM_REMINDER -> HikStat.onEvent(16248)
                MsgType.PASSENGER_FLOW -> HikStat.onEvent(16251)
                MsgType.FACE_DETECTION -> HikStat.onEvent(16230)
                MsgType.ALARM_REMINDER -> HikStat.onEvent(16231)
                MsgType.LEAVING_MESSAGE -> HikStat.onEvent(16250)
                MsgType.ACCESS_REMINDER -> HikStat.onEvent(16232)
                MsgType.DOORBELL_CALL -> HikStat.onEvent(16233)
                else -> {
                }
            }
            (listener.fragment.getPresenter() as MsgTypeContract.Presenter).doMsgTypeClick(listener.fragment.activity!!, listener.info, v)
        }
    }

    /**
     * The join point records this listener as both this and target, with the view as its only
     * argument.
     */
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val args = arrayOf<Any?>(this, v, point)
        interceptor.hookOnClick(TypeItemClickClosure(args).linkClosureAndJoinPoint(69648))
    }
}
