/*
 * Shows a captured frame as a microscope overlay and turns touch selections into centre
 * coordinates for an operation listener. onCreateView binds the views, registers this fragment
 * with MicroscopeView and asks the listener for a capture, so setMicroscopeOperationListener must
 * run first or that request is skipped. captureComplete sets the bitmap as the view's background
 * and starts its animation. Releasing a drag or an animation callback then sends the region's
 * centre as a move. The close button sends a close operation, and setMicroscopeComplete reports
 * close when a success arrives while the state is still close.
 */
package com.videogo.liveplay.extention.microscope

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.live.widget.MicroscopeView
import com.videogo.main.RootFragment
import com.videogo.stat.HikStat

/**
 * Microscope overlay: reports the centre of the selected region in 1280x720 coordinates.
 */
class MicroscopeFragment : RootFragment(), MicroscopeContract.View,
        MicroscopeView.OnMicroscopeListener {

    @BindView(R2.id.microscope_close)
    lateinit var microscopeCloseIv: ImageView
    @BindView(R2.id.microscope_view)
    lateinit var microscopeView: MicroscopeView
    @BindView(R2.id.tv_move_hint)
    lateinit var moveHintTv: TextView

    /**
     * Only the close button sets OPERATION_CLOSE; each sent move resets it to OPERATION_MOVE.
     */
    private var operationState = OPERATION_MOVE
    private var operationListener: MicroscopeOperationListener? = null
    /**
     * True from onCreateView until onDestroyView, so a capture result that arrives without bound
     * views is dropped.
     */
    private var viewReady = false

    override fun captureComplete(success: Boolean, bitmap: Bitmap?) {
        if (!viewReady) {
            return
        }
        // A failed capture leaves the view untouched.
        if (success) {
            microscopeView.background = BitmapDrawable(resources, bitmap)
            microscopeView.visibility = View.VISIBLE
            microscopeView.startAnimation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.ys_fragment_microscope_layout, container, false)
        viewReady = true
        if (view != null) {
            ButterKnife.bind(this, view!!)
            microscopeView.setOnMicroscopeListener(this)
            operationListener?.onMicroscopeCapture()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        microscopeView.clearAnimation()
        viewReady = false
    }

    override fun onMicroscopeDown(rectF: RectF) {
        moveHintTv.visibility = View.VISIBLE
    }

    override fun onMicroscopeMove(rectF: RectF) {
    }

    override fun onMicroscopeUp(rectF: RectF?) {
        sendMicroscopeReq(rectF)
        moveHintTv.visibility = View.GONE
        HikStat.onEvent(18291)
    }

    override fun onAnimation(rectF: RectF?) {
        sendMicroscopeReq(rectF)
    }

    override fun setMicroscopeComplete(success: Boolean) {
        // A success that arrives after a move was sent does not close, since sendMicroscopeReq
        // resets the state.
        if (success && operationState == OPERATION_CLOSE) {
            operationListener?.onMicroscopeClose()
        }
    }

    @OnClick(R2.id.microscope_close)
    fun operationClick(view: View) {
        when (view.id) {
            R.id.microscope_close -> {
                operationState = OPERATION_CLOSE
                // Close is flagged by true with coordinates 0,0, while moves send false with the
                // mapped centre.
                operationListener?.onMicroscopeOperation(true, 0, 0)
                operationListener?.run { onMicroscopeClose() }
                HikStat.onEvent(18290)
            }
        }
    }

    fun sendMicroscopeReq(rectF: RectF?) {
        // Touch-up and animation callbacks may pass a null rect; nothing is sent then.
        if (rectF == null) {
            return
        }
        // Map the centre of the rect from view coordinates to a 1280x720 frame
        val x = ((rectF!!.left + rectF!!.width() / 2f) / microscopeView.width * 1280).toInt()
        // Example: in a 640x360 view, a 200x100 rect at left 100, top 50 has its centre at
        // 200,100, giving x 400 and y 200.
        val y = ((rectF!!.top + rectF!!.height() / 2f) / microscopeView.height * 720).toInt()
        operationState = OPERATION_MOVE
        operationListener?.onMicroscopeOperation(false, x, y)
    }

    override fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener) {
        this.operationListener = microscopeOperationListener
    }

    companion object {
        private const val OPERATION_CLOSE = 1
        private const val OPERATION_MOVE = 2
    }

}
