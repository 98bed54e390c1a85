/*
 * Handles the tap that closes the notice tip by hiding the warning layout, telling the presenter
 * the tip was closed and refreshing the tip. The tap is routed through a user-action interceptor
 * rather than run directly. onClick builds a join point, wraps it in NoticeTipCloseListenerClosure
 * and passes it to hookOnClick, and the closure's run then calls onClickBody.
 */
package com.videogo.message.list

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class NoticeTipCloseListener(private val activity: MsgListActivity) : View.OnClickListener {

    companion object {
        /**
         * This is shared by every instance and set once by the companion's init, so it is ready
         * before any onClick reads it.
         */
        @JvmField
        var clickStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MsgListActivity.kt", NoticeTipCloseListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.list.MsgListActivity\$updateNoPushTip\$3", "android.view.View", "it", "", "void"), 898)
        }

        @JvmStatic
        fun onClickBody(o: NoticeTipCloseListener, view: View?, point: JoinPoint) {
            // The `!!` throws if messageWarningLayout is null; the layout is hidden before the
            // presenter is notified and the tip is updated.
            o.activity.messageWarningLayout!!.visibility = View.GONE
            (o.activity.getPresenter() as MsgListContract.Presenter).onNoticeTipClose()
            o.activity.updateNoticeTip()
        }

        init {
            initStaticPart()
        }
    }

    override fun onClick(view: View?) {
        try {
            val point = Factory.makeJP(clickStaticPart, this, this, view)
            val interceptor = YsUserActionInterceptor.aspectOf()
            // The order listener, view, join point must match the indexes the closure's run casts
            // back.
            val closure = NoticeTipCloseListenerClosure(arrayOf<Any?>(this, view, point))
            // onClickBody runs only from the closure's run, so when the click takes effect is up
            // to hookOnClick.
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
}
