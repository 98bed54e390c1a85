/*
 * Lays out a FrameLayout child of a CoordinatorLayout directly beneath an AppBarLayout. The app
 * bar is found and cached in layoutDependsOn. Until that has run, the measure, layout and
 * dependent-change callbacks return false and leave the child to the default handling. Measuring
 * gives the child an exact height, layout places it at the bar's bottom edge, and each change to
 * the bar lays the child out again so it follows the bar.
 */
package com.videogo.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class FrameContainerBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var appBarLayout: AppBarLayout? = null

    /**
     * Each AppBarLayout passed in replaces the cached one, and returning true makes the
     * coordinator call onDependentViewChanged whenever that bar changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            appBarLayout = dependency
            return true
        }
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child is FrameLayout && appBarLayout != null) {
            val appBarLayout = appBarLayout!!
            // A view's height is its bottom minus its top, so this bottom works out to
            // parent.height and the child spans from the bar's bottom to the parent's bottom edge.
            child.layout(appBarLayout.left, appBarLayout.bottom, appBarLayout.right, parent.height - appBarLayout.height + appBarLayout.bottom - appBarLayout.top);
            return true
        }
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (child is FrameLayout && appBarLayout != null) {
            appBarLayout!!.let {
                child.layout(it.left, it.bottom, it.right, it.bottom + child.measuredHeight)
                return true
            }
        }
        return false
    }

    override fun onMeasureChild(parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int): Boolean {
        if (child is FrameLayout && appBarLayout != null) {
            appBarLayout!!.let {
                val parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                //算上顶部
                val needHeight = parentHeight - heightUsed - it.measuredHeight - it.top;
                val needWidth = parentWidthMeasureSpec
                // The parent's width spec is passed through unchanged, and the spec built from
                // needHeight is used as the exact height.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(needHeight, View.MeasureSpec.EXACTLY)
                child.measure(needWidth, widthSpec)
                return true
            }
        }
        return false
    }

}
