/*
 * Bottom-anchored dialog that sits 70 dp above the screen edge at full width and posts a delayed
 * runnable on its layout when built. The close icon goes through closePage, which also cancels
 * that pending runnable so it cannot fire after the page is closed.
 */
package com.videogo.valueadd.popup

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.CommonUtils
import com.videogo.valueadd.R

class NpsQuestionnaireDialog(var activity : Activity) : BaseDialog<BaseContract.Presenter>(activity) {

    private lateinit var action : Runnable

    /**
     * initData must run before initView, because initView posts action, and reading a lateinit
     * field before it is assigned throws.
     */
    init {
        setContentView(R.layout.nps_questionnaire_dialog)
        initData()
        initView()
    }

    private fun initData() {
        action = Runnable {
        }
    }

    private fun initView() {
        val attr = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        attr?.y = CommonUtils.dip2px(context, 70f)
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attr

        findViewById<ImageView>(R.id.npsClose).setOnClickListener {
            closePage()
        }

        findViewById<RelativeLayout>(R.id.npsLayout).setOnClickListener {
        }

        // 8 秒后执行 action
        findViewById<RelativeLayout>(R.id.npsLayout).postDelayed(action, 8000)
    }


    override fun closePage() {
        super.closePage()
        findViewById<RelativeLayout>(R.id.npsLayout).removeCallbacks(action)
    }
}
