/*
 * Shows a bottom-aligned dialog with a microscope image and a button that closes it. Once laid
 * out, it can pad its content from below by an amount worked out from a given bottom offset.
 */
package com.videogo.live.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.videogo.live.R

class MicroscopeDialog(context: Context) : Dialog(context, R.style.BottomDialog), View.OnClickListener {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before view is set; the
     * second init block relies on view and microscopeImage already being initialized.
     */
    init {
        window?.setGravity(Gravity.BOTTOM)
    }

    private val view: View = LayoutInflater.from(context).inflate(R.layout.live_general_player_microscope_dialog, null)

    val microscopeImage: ImageView = view.findViewById(R.id.microscope_image)

    init {
        view.findViewById<View>(R.id.i_know_btn).setOnClickListener(this)
        setContentView(this.view)
    }

    override fun onClick(arg0: View) {
        if (arg0.id == R.id.i_know_btn) {
            dismiss()
        }
    }

    /**
     * 预览有上下黑边
     * @param  bottom
     */
    fun setBottom(bottom: Int) {
        // Posting waits until the view has been laid out, so the measured heights are set.
        // Example: bottom 500, a view of 400 and an image of 200 give 500 - 400 + 100 = 200 px of
        // padding, and negative results become 0.
        view.post {
            //真实显示的高度
            val mireHeight = view.measuredHeight
            val imgHeight = microscopeImage.measuredHeight
            //减去有效高度获取上下黑边高度
            var s = bottom - mireHeight + imgHeight / 2
            if (s <= 0) {
                s = 0
            }
            //bottom-有效高度+1/2图片高度
            view.setPadding(0, 0, 0, s)
        }
    }
}
