/*
 * Shows a captured still of the live picture, lets the user pick an area to magnify and hands that
 * area's center to a MicroscopeOperationListener, while a close button asks the same listener to
 * restore. When the view is created, the fragment asks the listener for a capture, and
 * captureComplete later puts the returned bitmap behind MicroscopeView. Releasing a selection
 * (onMicroscopeUp) or an animation callback (onAnimation) goes through sendMicroscopeReq to
 * request an enlarge. microscopeOp remembers which request was sent last, so setMicroscopeComplete
 * closes the page only after a recover. Both setters must be called before the view is created, or
 * the capture request and orientation locking are skipped.
 */
package com.videogo.live.general.extention.microscope

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.videogo.live.R
import com.videogo.live.base.operation.ScreenOrientationController
import com.videogo.live.widget.MicroscopeAnimationView
import com.videogo.live.widget.MicroscopeDialog
import com.videogo.live.widget.MicroscopeView
import com.videogo.main.RootFragment
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat

class MicroscopeFragment : RootFragment(), MicroscopeOperation, MicroscopeView.OnMicroscopeListener,
    MicroscopeAnimationView.MicroscopeAnimationListener, View.OnClickListener {
    /**
     * Set only after the view is built and not cleared in onDestroyView; captureComplete drops any
     * result that arrives while it is false.
     */
    private var valid: Boolean = false
    private var microscopeView: MicroscopeView? = null
    private var microscopeOperationListener: MicroscopeOperationListener? = null
    private var microscopeAnimationView: MicroscopeAnimationView? = null
    /**
     * Starts as MICROSCOPE_ENLARGE (2), so a successful setMicroscopeComplete before any close
     * request does not close the page.
     */
    private var microscopeOp: Int = 2

    private var microscopeTip: TextView? = null

    private var mSharePreferences: SharedPreferences? = null

    private var mMicroscopeDialog: MicroscopeDialog? = null

    private var screenOrientationController: ScreenOrientationController? = null

    companion object {
        const val MICROSCOPE_RECOVER = 1
        const val MICROSCOPE_ENLARGE = 2
        const val MICROSCOPE_TIP_COUNT = "microscope_tip_count"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This preferences file holds the tip counter read and written in init.
        mSharePreferences = activity!!.getSharedPreferences("EnjoyLife", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.live_general_player_microscope_page, container, false)
        microscopeAnimationView =
            view.findViewById<MicroscopeAnimationView>(R.id.microscope_animation_view)
        microscopeAnimationView?.setMicroscopeAnimationListener(this)
        microscopeView = view.findViewById<MicroscopeView>(R.id.microscope_view)
        microscopeView?.setOnMicroscopeListener(this)
        view.findViewById<View>(R.id.close_btn).setOnClickListener(this)
        microscopeTip = view.findViewById<TextView>(R.id.microscope_tip)

        init(view)
        valid = true
        return view
    }

    private fun init(view: View) {
        // The capture request only goes out if a listener was set beforehand through
        // setMicroscopeOperationListener.
        microscopeOperationListener?.onMicroscopeCapture()
        // Deferred until after layout so that measuredHeight holds a real value instead of 0.
        view.post {
            val vHeight = view.measuredHeight
            val contentWidth = resourcesEx.displayMetrics.widthPixels
            // Height is width times 9/16. For a width of 1080, 1080 * 0.5625 = 607.5, which
            // truncates to 607.
            val contentHeight = (contentWidth * 0.5625).toInt()
            val layoutParams = RelativeLayout.LayoutParams(contentWidth, contentHeight)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            microscopeView?.layoutParams = layoutParams
            var tipCount = mSharePreferences?.getInt(MICROSCOPE_TIP_COUNT, 0) ?: 0
            // The tip dialog is shown only for the first three times
            if (tipCount < 3) {
                // Rotation is locked while the dialog is up and unlocked again by the dismiss
                // listener below.
                screenOrientationController?.disableScreenOrientation()
                tipCount++;
                // The counter is stored before the dialog is shown, so every display counts,
                // however the dialog is later dismissed.
                mSharePreferences?.edit()?.putInt(MICROSCOPE_TIP_COUNT, tipCount)?.apply();
                mMicroscopeDialog = MicroscopeDialog(activity!!)
                // Gives the dialog half of the page's measured height.
                mMicroscopeDialog?.setBottom(vHeight / 2)
                mMicroscopeDialog?.setCancelable(false)
                mMicroscopeDialog?.show()
                mMicroscopeDialog?.setOnDismissListener {
                    screenOrientationController?.enableScreenOrientation()
                }
            }
        }
    }

    override fun onAbortMicroscopeAnimation() {
    }

    override fun onStartMicroscopeAnimation() {
        microscopeAnimationView?.visibility = View.VISIBLE
        microscopeTip?.visibility = View.VISIBLE
    }

    override fun onStopMicroscopeAnimation() {
        microscopeAnimationView?.visibility = View.GONE
        microscopeTip?.visibility = View.GONE
    }

    override fun onMicroscopeDown(rectF: RectF) {
        HikStat.onEvent(activity, HikAction.ACTION_REAL_microscope_drag)
    }

    override fun onMicroscopeMove(rectF: RectF) {
    }

    /**
     * A null rect still shows the tip and animation, but sendMicroscopeReq then returns without
     * sending a request.
     */
    override fun onMicroscopeUp(rectF: RectF?) {
        microscopeTip?.setText(R.string.live_microscope_animation_tip)
        microscopeAnimationView?.visibility = View.VISIBLE
        microscopeTip?.visibility = View.VISIBLE
        microscopeAnimationView?.startAnimation()
        sendMicroscopeReq(rectF)
    }

    private fun sendMicroscopeReq(rectF: RectF?) {
        if (rectF == null) {
            return
        }
        // Map the center of the selected area onto a 1280x720 coordinate space
        microscopeView?.let {
            // Worked example: a 1000x500 view with a rect at left 200, width 100, top 100, height
            // 50 has its center at (250, 125). That gives x = 250/1000*1280 = 320 and y =
            // 125/500*720 = 180.
            val x = ((rectF.left + rectF.width() / 2f) / it.width * 1280).toInt();
            val y = ((rectF.top + rectF.height() / 2f) / it.height * 720).toInt();
            microscopeOp = MICROSCOPE_ENLARGE;
            // false marks an enlarge at (x, y); microscopeRecover sends true with (0, 0).
            microscopeOperationListener?.onMicroscopeOperation(false, x, y)
        }
    }

    override fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener) {
        this.microscopeOperationListener = microscopeOperationListener
    }

    override fun setScreenOrientationHelper(screenOrientationController: ScreenOrientationController) {
        this.screenOrientationController = screenOrientationController
    }

    override fun captureComplete(success: Boolean, bitmap: Bitmap?) {
        if(!valid){
            return
        }
        if (success) {
            // Only a successful capture replaces the background. On failure, the view keeps its
            // current state and visibility.
            microscopeView?.background = BitmapDrawable(resources, bitmap)
            microscopeView?.visibility = View.VISIBLE
            microscopeView?.startAnimation()
        }
    }

    override fun setMicroscopeComplete(success: Boolean) {
        if (success) {
            // Completions of enlarge requests are ignored, and only a completed recover closes the
            // microscope.
            if (microscopeOp == MICROSCOPE_RECOVER) {
                microscopeOperationListener?.run {
                    microscopeOperationListener?.onMicroscopeClose()
                }
            }
        }
    }

    /**
     * Uses the same request path as a finger release, so it also sets microscopeOp back to
     * enlarge.
     */
    override fun onAnimation(rectF: RectF?) {
        sendMicroscopeReq(rectF)
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.close_btn -> {
                microscopeRecover()
            }
        }
    }

    private fun microscopeRecover() {
        microscopeTip?.setText(R.string.live_exit_microscope_tip)
        microscopeAnimationView?.startAnimation()
        microscopeOp = MICROSCOPE_RECOVER
        // The close itself happens later, when setMicroscopeComplete reports success while
        // microscopeOp is still MICROSCOPE_RECOVER.
        microscopeOperationListener?.onMicroscopeOperation(true, 0, 0)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both views' animations and dismisses any open tip dialog, so it does not outlive
        // the page's views.
        microscopeAnimationView?.clearAnimation()
        microscopeView?.clearAnimation()
        mMicroscopeDialog?.dismiss()
        mMicroscopeDialog = null
    }
}
