/*
 * Click listener for the log icon, routed through the click interceptor. onClick builds a join
 * point from the companion's static part and the clicked view. It then wraps the listener, view
 * and join point in a LogClickClosure and hands that to YsUserActionInterceptor.hookOnClick. The
 * closure's run calls handleLogClick with those values, so that method does the actual work.
 */
package com.videogo.smart

import android.view.View
import android.widget.ImageView

import com.videogo.reactnative.navigator.RNDeviceIntelligentNavigator
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class LogClickListener(private val fragment: SmartFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(LogClickClosure(
            arrayOf(this, v, joinPoint)
        ).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init and shared by every instance.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            Factory("SmartFragment.kt", LogClickListener::class.java).run {
                staticPart = makeSJP(
                    "method-execution",
                    makeMethodSig(
                        "11",
                        "onClick",
                        "com.videogo.smart.SmartFragment\$initList\$1",
                        "android.view.View",
                        "\$noName_0",
                        "",
                        "void"
                    ),
                    227
                )
            }
        }

        /**
         * Clears the global log flag to 0 and hides redIv, which is the flag SmartFragment reads
         * to decide whether redIv shows. Then it opens the scene log list. Nothing here is caught,
         * and requireView throws if the fragment has no view.
         */
        fun handleLogClick(listClickListener: LogClickListener, v:View?, joinPoint: JoinPoint) {
            HikStat.onEvent(23014)
            GlobalVariable.SMART_LOG_DISPLAY_POINT.set(0)
            listClickListener.fragment.requireView().findViewById<ImageView>(R.id.redIv).visibility = View.GONE
            RNDeviceIntelligentNavigator.openSceneLogList(listClickListener.fragment.activity)
        }
    }
}
