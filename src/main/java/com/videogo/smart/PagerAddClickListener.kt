/*
 * Click listener for the pager's add icon, routed through the click interceptor. onClick builds a
 * join point from the companion's static part and the clicked view. It wraps these with the
 * listener in a PagerAddClickClosure and passes it to YsUserActionInterceptor.hookOnClick. The
 * closure's run calls handleAddClick, which matches the list add handler but serves addPageIv.
 * SmartFragment shows that icon only while the scene list is empty.
 */
package com.videogo.smart

import android.view.View

import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PagerAddClickListener(private val fragment: SmartFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(PagerAddClickClosure(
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
            Factory("SmartFragment.kt", PagerAddClickListener::class.java).run {
                staticPart = makeSJP(
                    "method-execution",
                    makeMethodSig(
                        "11",
                        "onClick",
                        "com.videogo.smart.SmartFragment\$initPager\$2",
                        "android.view.View",
                        "\$noName_0",
                        "",
                        "void"
                    ),
                    182
                )
            }
        }

        /**
         * Records the stat event and shows SceneAddDialog with the views from getItemViewByType(1)
         * and (2). Any exception is printed and swallowed, including the one from a missing
         * activity.
         */
        fun handleAddClick(listClickListener: PagerAddClickListener, v:View?, joinPoint: JoinPoint) {
            HikStat.onEvent(23001)
            try {
                val dialog = SceneAddDialog(
                    listClickListener.fragment.activity!!,
                    listClickListener.fragment.getItemViewByType(1),
                    listClickListener.fragment.getItemViewByType(2)
                )
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
