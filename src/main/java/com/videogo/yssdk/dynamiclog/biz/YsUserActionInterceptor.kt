/*
 * Records user actions for dynamic logging by wrapping click listeners, adapter row creation and
 * binding, and React Native touch dispatch. The click advices check each clicked view with
 * DynamicLogController, mark it as clicked, pass it to DynamicLogUtils when logging is enabled,
 * and report a numeric content description as a HikStat event. The adapter advices tag each row
 * view with its position so that later clicks can be tied to an item. The React Native advice
 * finds the touched view on each finger-down event and stores it with the controller. Every advice
 * catches its own errors, so a logging failure never stops the app's own handler from running.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.uimanager.JSTouchDispatcher
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.util.TouchTargetHelper
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

/**
 * One instance, created in the companion's init and returned by aspectOf, carries all the advice
 * below.
 */
@Aspect
class YsUserActionInterceptor {

    /**
     * Logging runs before the listener, and proceed sits outside the try, so onClick still runs
     * when logging throws.
     */
    @Around("execution(void android.view.View.OnClickListener.onClick(..))")
    @Throws(Throwable::class)
    fun hookOnClick(joinPoint: ProceedingJoinPoint) {
        try {
            // A non-View first argument becomes null, so nothing is logged.
            val view = joinPoint.args[0] as? View
            if (view != null && DynamicLogController.INSTANCE.isViewClickValid(view)) {
                DynamicLogController.INSTANCE.setViewClick(view)
                if (DynamicLogController.INSTANCE.enable && joinPoint.args.isNotEmpty() == true) {
                    DynamicLogUtils.hookOnViewClick(view, false)
                }
                // A purely numeric content description is reported as a stat event id
                val desc = view.contentDescription?.toString()
                // The digit check comes before toInt, so "1024" reports event 1024; a digit string
                // too long for an Int throws, and the catch below absorbs it.
                if (!desc.isNullOrEmpty() && TextUtils.isDigitsOnly(desc)) {
                    HikStat.onEvent(desc.toInt())
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Any Throwable from the real onClick is not caught here and reaches the caller.
        joinPoint.proceed()
    }

    /**
     * The listener runs first, so item-click logging sees the state after the app has handled the
     * click.
     */
    @Around("execution(void android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    fun hookOnItemClick(joinPoint: ProceedingJoinPoint) {
        joinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && joinPoint.args.size > 1) {
                // onItemClick(parent, view, position, id) puts the row view second; returning
                // early here is harmless because the handler has already run.
                val view = joinPoint.args[1] as? View ?: return
                if (DynamicLogController.INSTANCE.isViewClickValid(view)) {
                    DynamicLogController.INSTANCE.setViewClick(view)
                    if (DynamicLogController.INSTANCE.enable && joinPoint.args.isNotEmpty()) {
                        DynamicLogUtils.hookOnViewClick(view, false)
                    }
                    val desc = view.contentDescription?.toString()
                    if (!desc.isNullOrEmpty() && TextUtils.isDigitsOnly(desc)) {
                        HikStat.onEvent(desc.toInt())
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Every path, including both early returns, hands back the exact value that proceed produced.
     */
    @Around("execution(android.view.View android.widget.Adapter.getView(..))")
    @Throws(Throwable::class)
    fun hookOnListViewItem(joinPoint: ProceedingJoinPoint): Any {
        val view = joinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && joinPoint.args.size > 1) {
                // getView(position, convertView, parent): the position is recorded on the row view
                // that the adapter returns.
                val position = joinPoint.args[0] as? Int ?: return view
                val rowView = view as? View ?: return view
                // The position is recorded on the returned row view, which may be a recycled view
                // rather than a new one.
                DynamicLogController.INSTANCE.setAdapterViewPosition(rowView, position)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return view
    }

    @Around("execution(void androidx.recyclerview.widget.RecyclerView.Adapter.onBindViewHolder(..))")
    @Throws(Throwable::class)
    fun hookOnRecyclerViewItem(joinPoint: ProceedingJoinPoint) {
        // Binding finishes before tagging, so the holder's itemView is the view that is shown on
        // screen.
        joinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && joinPoint.args.size > 1) {
                // onBindViewHolder(holder, position, ...) puts the holder first and its adapter
                // position second.
                val holder = joinPoint.args[0] as? RecyclerView.ViewHolder ?: return
                val position = joinPoint.args[1] as? Int ?: return
                val item = holder.itemView
                DynamicLogController.INSTANCE.setAdapterViewPosition(item, position)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Around("execution(void com.facebook.react.uimanager.JSTouchDispatcher.handleTouchEvent(..))")
    @Throws(Throwable::class)
    fun hookOnRnTouch(joinPoint: ProceedingJoinPoint) {
        joinPoint.proceed()
        try {
            if (DynamicLogController.INSTANCE.enable && joinPoint.args.isNotEmpty()) {
                if (joinPoint.args[0] is MotionEvent) {
                    val event = joinPoint.args[0] as MotionEvent
                    // ACTION_MASK removes the pointer index bits: an action of 0x0105 masks to 5
                    // (pointer down), so only the first finger's down is handled.
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        val dispatcher = joinPoint.target as? JSTouchDispatcher ?: return
                        // The root view group is cached per dispatcher, so reflection runs only
                        // until the first successful lookup is stored below.
                        var viewGroup: ViewGroup? = DynamicLogController.INSTANCE.getRnTargetView(dispatcher)
                        if (viewGroup == null) {
                            // Fall back to the dispatcher's private root view group
                            try {
                                // If the field is absent or inaccessible, the exception is
                                // printed, viewGroup stays null, and the touch is not recorded.
                                val field = dispatcher.javaClass.getDeclaredField("mRootViewGroup")
                                field.isAccessible = true
                                viewGroup = field.get(dispatcher) as? ViewGroup
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (viewGroup == null) {
                            return
                        }
                        DynamicLogController.INSTANCE.setRnTargetView(dispatcher, viewGroup)
                        var touchView: View? = TouchTargetHelper.findTouchTargetView(floatArrayOf(event.x, event.y), viewGroup)
                        if (touchView != null) {
                            // Climbs to the closest React ancestor, and keeps the raw hit view
                            // when there is none.
                            touchView = TouchTargetHelper.findClosestReactAncestor(touchView) ?: touchView
                        }
                        if (touchView != null) {
                            DynamicLogController.INSTANCE.setRnTouchView(touchView)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Set once by init below; stays null if construction threw.
         */
        private var perSingletonInstance: YsUserActionInterceptor? = null
        /**
         * Passed to NoAspectBoundException so a failed construction can be traced.
         */
        private var initFailureCause: Throwable? = null

        @JvmStatic
        fun aspectOf(): YsUserActionInterceptor {
            if (perSingletonInstance == null) {
                throw NoAspectBoundException("com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor",
                    initFailureCause)
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        /**
         * Runs once, when the companion is first loaded, and stores either the instance or the
         * construction failure.
         */
        init {
            try {
                perSingletonInstance = YsUserActionInterceptor()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }
    }
}
