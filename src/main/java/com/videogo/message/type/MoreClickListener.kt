/*
 * Handles taps on the more entry by sending them through a user-action interceptor before opening
 * MsgTypeActivity with an animated transition. onClick builds a join point from the static part
 * prepared when the companion loads. It packs the listener, view and join point into a
 * MoreClickClosure and hands that to the interceptor. The closure then calls handleMoreClick,
 * which logs a stat event and starts the activity from the clicked view.
 */
package com.videogo.message.type

import android.content.Intent
import android.view.View
import com.videogo.anim.ActivityAnimationHelper
import com.videogo.message.R
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 更多
 * */
class MoreClickListener(val mFragment: MsgTypeFragment) : View.OnClickListener {
    companion object {
        /**
         * Set by the companion init block, so it is filled before any onClick can read it.
         */
        var onClickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MsgTypeFragment.kt", MoreClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.type.MsgTypeFragment\$updateMoreView\$2", "android.view.View", "v", "", "void"), 353)
        }

        // Body of onClick, run through the click interceptor's closure
        @JvmStatic
        fun handleMoreClick(listener: MoreClickListener, v: View, point: JoinPoint) {
            HikStat.onEvent(16252)
            val intent = Intent(listener.mFragment.activity, MsgTypeActivity::class.java)
            // The same white is passed for both the open and the close color extras.
            val playBtnRsId = R.color.white
            intent.putExtra("activity_animation_open_color", playBtnRsId)
            intent.putExtra("activity_animation_close_color", playBtnRsId)
            // The corner radius is sent in pixels: 8dp converted with the host activity's density.
            intent.putExtra("activity_animation_radius", CommonUtils.dip2px(listener.mFragment.activity, 8f))
            ActivityAnimationHelper.startActivity(listener.mFragment.activity, intent, v)
        }
    }

    /**
     * The click body is not run here; the interceptor decides when to run the closure.
     */
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val args = arrayOf<Any?>(this, v, point)
        interceptor.hookOnClick(MoreClickClosure(args).linkClosureAndJoinPoint(69648))
    }
}
