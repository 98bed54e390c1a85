/*
 * Connects a screen's lifecycle to the value-add presenter and shows whatever it asks for: a
 * draggable float window, a web page, or a ValueAddPopupDialog. Config checks go to the presenter,
 * which calls back into the show methods. The activity is held weakly, so each show method first
 * checks that it is still alive and not finishing. The float window lives in one field, so at most
 * one exists at a time, and dismissing it clears queued main-thread work before tearing it down.
 */
package com.videogo.valueadd.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.WebUtil
import com.videogo.valueadd.R
import com.videogo.widget.floatwindow.FloatWindow
import java.lang.ref.WeakReference

class ValueAddPopupComponent (activity: Activity, moduleId : Int): ValueAddPopupContract.Component{

    private val tag = "ValueAddPopupComponent"
    private val activity : WeakReference<Activity> = WeakReference(activity)
    private val presenter : ValueAddPopupContract.Presenter = ValueAddPopupPresenter(this, moduleId)

    private var floatWindow : FloatWindow? = null

    private var popupDialog : ValueAddPopupDialog? = null

    /**
     * Main-looper handler that opens the float window's menu after it is shown; dismissal clears
     * all of its callbacks so a pending open cannot reach a dismissed window.
     */
    private var mainHandler : Handler? = Handler(Looper.getMainLooper())

    override fun checkValueAddPopup(refresh: Boolean, deviceSerial: String?, channelNo: Int?) {
        presenter.checkValueAddConfig(refresh, deviceSerial, channelNo)
    }

    override fun dismissValueAddFloatWindow() {
        LogUtil.d(tag, "dismissValueAddFloatWindow")
        if (mainHandler != null) {
            mainHandler?.removeCallbacksAndMessages(null)
        }
        if (floatWindow != null) {
            try {
                floatWindow?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even if dismiss threw, so a later showValueAddFloatWindow can create a fresh
            // window.
            floatWindow = null
        }
    }

    override fun initValueAddPopup() {
        presenter.logModuleEnter()
    }

    override fun onValueAddPause() {
        if (floatWindow != null) floatWindow?.hide()
    }

    override fun onValueAddResume() {
        if (floatWindow != null) floatWindow?.show()
    }

    override fun showValueAddFloatWindow(param: String) {
        val activity = activity.get() ?: return
        if (activity.isFinishing) return
        if (floatWindow != null) {
            return
        }
        LogUtil.d(tag, "showValueAddFloatWindow")

        activity.apply {
            val paint = Paint()
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
            // Width is the content text measured at 12sp plus 45 dp of fixed space; for example,
            // text measuring 200 px on a 3x-density screen gives 135 + 200 = 335 px.
            val popupWidth :Int = CommonUtils.dip2px(this, 45f) + paint.measureText(getString(R.string.nps_popup_conent)).toInt()
            // Places the window 145 dp above the bottom of the screen height stored in LocalInfo.
            val y = LocalInfo.getInstance()!!.screenHeight - CommonUtils.dip2px(this, 145f)
            floatWindow = FloatWindow(this, 1, y, false, popupWidth, object : FloatWindow.IOnItemClicked {
                override fun onBackItemClick() {
                    dismissValueAddFloatWindow()
                    HikStat.onEvent(16441)
                    WebUtil.openUrlByCommonWebActivity(this@apply, "http://app.survey.example/news/frontend/inquir/index?id=522")
                }

                override fun onIconItemClick() {
                }

                override fun onCloseItemClick() {
                    HikStat.onEvent(16442)
                    dismissValueAddFloatWindow()
                }

                override fun onExpand() {
                }

                override fun onClose() {
                }

                override fun onDraged() {
                    HikStat.onEvent(16443)
                }
            })
            floatWindow?.show(R.drawable.home_popup_questionnaire_2x, getString(R.string.nps_popup_title), getString(R.string.nps_popup_conent))
            // Posted rather than called directly, so the menu toggles only after the current show
            // call has returned.
            mainHandler?.post {
                floatWindow?.openOrCloseMenu()
            }
        }
    }

    override fun showValueAddPage(url: String, postData: String) {
        val activity = activity.get() ?: return
        if (activity.isFinishing) return
        WebUtil.openUrlWithHeaderByCommonWebActivity(this.activity.get(), url, postData, true, null)
    }

    override fun showValueAddPopup(param: String) {
        // A dialog that is still showing is dismissed first, so repeated calls replace the popup
        // rather than stack dialogs.
        popupDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val activity = activity.get() ?: return
        if (activity.isFinishing) return

        this.activity.get()?.also {
            popupDialog = ValueAddPopupDialog(it)
            popupDialog?.setParam(param)
            popupDialog?.show()
        }
    }
}
