/*
 * Click listener for the "all pages" text, routed through the click interceptor. onClick builds a
 * join point from the companion's static part and the clicked view. It wraps these with the
 * listener in a MarketClickClosure for YsUserActionInterceptor.hookOnClick, and the closure's run
 * then calls handleMarketClick.
 */
package com.videogo.smart

import android.view.View

import com.videogo.reactnative.navigator.RNDeviceIntelligentNavigator
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class MarketClickListener(private val fragment: SmartFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(MarketClickClosure(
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
            Factory("SmartFragment.kt", MarketClickListener::class.java).run {
                staticPart = makeSJP(
                    "method-execution",
                    makeMethodSig(
                        "11",
                        "onClick",
                        "com.videogo.smart.SmartFragment\$initPager\$1",
                        "android.view.View",
                        "\$noName_0",
                        "",
                        "void"
                    ),
                    179
                )
            }
        }

        /**
         * Opens the intelligent market for the fragment's activity. The activity is passed as is,
         * even when it is null.
         */
        fun handleMarketClick(listClickListener: MarketClickListener, v:View?, joinPoint: JoinPoint) {
            RNDeviceIntelligentNavigator.openIntelligentMarket(listClickListener.fragment.activity)
        }
    }
}
