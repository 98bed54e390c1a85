package com.videogo.yssdk.dynamiclog.util

import android.view.View
import android.view.ViewGroup
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController

/**
 * Finds the view under a touch point in a React Native root view, and the nearest view up the
 * tree that React Native reported as clickable.
 */
object TouchTargetHelper {

    /**
     * coords holds the point in viewGroup's coordinates; the deepest visible child under it is
     * returned, or viewGroup itself when no child contains the point.
     */
    @JvmStatic
    fun findTouchTargetView(coords: FloatArray, viewGroup: ViewGroup): View? {
        var x = coords[0]
        var y = coords[1]
        var group = viewGroup
        while (true) {
            var hit: View? = null
            // Later children are drawn on top, so they are tried first
            for (i in group.childCount - 1 downTo 0) {
                val child = group.getChildAt(i)
                if (child.visibility != View.VISIBLE) {
                    continue
                }
                val localX = x + group.scrollX - child.left
                val localY = y + group.scrollY - child.top
                if (localX >= 0 && localY >= 0 && localX < child.width && localY < child.height) {
                    hit = child
                    x = localX
                    y = localY
                    break
                }
            }
            if (hit == null) {
                return group
            }
            if (hit !is ViewGroup) {
                return hit
            }
            group = hit
        }
    }

    /**
     * The view itself or its closest ancestor whose id React Native marked clickable; null when
     * there is none.
     */
    @JvmStatic
    fun findClosestReactAncestor(view: View): View? {
        var current: View? = view
        while (current != null) {
            if (current.id != View.NO_ID && DynamicLogController.INSTANCE.isRnViewClickable(current.id)) {
                return current
            }
            current = current.parent as? View
        }
        return null
    }
}
