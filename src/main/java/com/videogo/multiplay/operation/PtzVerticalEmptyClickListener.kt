/*
 * A singleton click listener whose clicks still pass through YsUserActionInterceptor via
 * PtzVerticalEmptyClickClosure. Once the closure runs, the click does nothing else, because
 * handleClick is empty. The object's init sets staticPart when the object is first accessed.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object PtzVerticalEmptyClickListener : View.OnClickListener {
    @JvmField
    var staticPart: JoinPoint.StaticPart? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * has to stay below staticPart, or the null initializer would overwrite the value it sets.
     */
    init {
        initStaticPart()
    }

    @JvmStatic
    fun initStaticPart() {
        val factory = Factory("MultiPlayOperationViewHolder.kt", PtzVerticalEmptyClickListener::class.java)
        staticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("11", "onClick",
                "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showPtzVertical\$1", "android.view.View",
                "it", "", "void"), 1437)
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val state = arrayOf<Any?>(this, view, point)
        // 点击交由拦截器处理，再经闭包执行 handleClick
        interceptor.hookOnClick(PtzVerticalEmptyClickClosure(state).linkClosureAndJoinPoint(69648))
    }

    /**
     * A click reaching this point has already been passed to the interceptor. No further action
     * follows.
     */
    @JvmStatic
    fun handleClick(listener: PtzVerticalEmptyClickListener, view: View, point: JoinPoint) {
        // 空实现
    }
}
