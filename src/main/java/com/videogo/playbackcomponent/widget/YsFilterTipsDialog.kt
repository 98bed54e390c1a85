/*
 * Shows a full-screen tips overlay in the bottom dialog style; tapping anywhere on the content
 * dismisses it. The content fills the window with zero margins. A positive rightMergin sets the
 * filter icon's right margin to that many pixels; zero or a negative value keeps the layout's own
 * margin.
 */
package com.videogo.playbackcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.videogo.back.R

class YsFilterTipsDialog(context: Context,rightMergin:Int) : Dialog(context, R.style.BottomDialog) {
    lateinit var mainLayout: ConstraintLayout
    val rightMergin = rightMergin

    init {
        // Gravity is set at construction, before onCreate inflates the content.
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_filter_tips_layout)
        mainLayout = findViewById(R.id.filter_tips_layout)

        val lp = window?.attributes

        // Stretches the window to fill the screen in both directions, overriding the size from the
        // dialog style.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // The cast requires the layout root's parent to give FrameLayout params; any other type
        // throws ClassCastException.
        val lp2 = mainLayout.layoutParams as FrameLayout.LayoutParams

        lp2?.bottomMargin = 0
        lp2?.leftMargin = 0
        lp2?.rightMargin = 0
        lp2?.topMargin = 0
        mainLayout.layoutParams = lp2

        if(rightMergin>0){
            val set = ConstraintSet()
            // Cloning copies the current constraints, so applying the set changes only the icon's
            // right margin.
            set.clone(mainLayout)
            set.setMargin(R.id.filter_tips_fiterIv, ConstraintSet.RIGHT, rightMergin)
            mainLayout.setConstraintSet(set)
        }

        mainLayout.setOnClickListener {
            dismiss()
        }
    }
}
