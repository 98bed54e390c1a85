/*
 * Intercepts every method annotated with ClickLimit and drops calls that come too soon after the
 * last accepted call on the same View. The last accepted time lives in that View's tag under a
 * fixed id, so the limit applies per view, not per method. Calls without a method signature, with
 * a non-positive interval or without a View argument run unthrottled.
 */
package com.videogo.home.aspectj

import android.view.View
import com.videogo.homepage.R
import com.videogo.util.LogUtil
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.Signature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.reflect.MethodSignature

/**
 * Throttles clicks on methods annotated with [ClickLimit].
 */
@Aspect
class ClickAspectJ {
    /**
     * Returns true when at least intervalTime ms have passed since time. For example, with time
     * 10000, now 11500 and interval 2000, the elapsed 1500 is below the limit and the click is
     * rejected.
     */
    fun isClickIntervalPassed(time: Long, intervalTime: Int): Boolean {
        val curTime = System.currentTimeMillis() - time
        LogUtil.d("HomePageClickPresenter", "intervalTime:$curTime")
        return curTime >= intervalTime
    }

    @Around("execution(@com.videogo.home.aspectj.ClickLimit * * (..))")
    fun onViewClick(joinPoint: ProceedingJoinPoint) {
        // Records whether the target already ran, so the catch block runs it only when the failure
        // happened before proceeding. An exception thrown by the target itself is printed and
        // swallowed.
        var proceeded = false
        try {
            val signature: Signature = joinPoint.signature
            if (signature !is MethodSignature) {
                proceeded = true
                joinPoint.proceed()

                return
            }
            val method = signature.method
            if (method.isAnnotationPresent(ClickLimit::class.java)) {
                val clickLimit = method.getAnnotation(ClickLimit::class.java)
                val interval = clickLimit!!.value
                if (interval<= 0) {
                    proceeded = true
                    joinPoint.proceed()
                    return
                }

                var view: View? = null
                // Only the first View among the arguments is throttled.
                for (arg in joinPoint.args) {
                    if (arg is View) {
                        view = arg
                        break
                    }
                }
                if (view == null) {
                    proceeded = true
                    joinPoint.proceed()
                    return
                }
                val viewLastClickTime = view.getTag(R.id.click_limit_tag_view_time)
                if (null == viewLastClickTime) {
                    proceeded = true
                    proceedAndRecordClickTime(joinPoint, view)
                } else {
                    val lastClickTime = viewLastClickTime as Long
                    if (lastClickTime <= 0) {
                        proceeded = true
                        proceedAndRecordClickTime(joinPoint, view)
                    } else {
                        // A rejected click does not update the tag, so the window is always
                        // measured from the last accepted click.
                        if (isClickIntervalPassed(lastClickTime, interval)) {
                            proceeded = true
                            proceedAndRecordClickTime(joinPoint, view)
                        }
                    }
                }
                return
            }


            proceeded = true
            joinPoint.proceed()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            if (!proceeded) {
                joinPoint.proceed()
            }
        }
    }


    fun proceedAndRecordClickTime(joinPoint: ProceedingJoinPoint, view: View) {
        view.setTag(R.id.click_limit_tag_view_time, System.currentTimeMillis())
        joinPoint.proceed()
    }

    companion object {
        const val CLICK_INTERVAL_TIME = 2 * 1000
    }
}
