/*
 * Shows a full-width privacy consent dialog pinned to the bottom of the screen, with its text
 * supplied by PrivacyPolicyHelper. The constructor sets the layout before initView looks up views.
 * The close icon and cancel button go to refusePolicy and the agree button to agreePolicy. Each of
 * those records the choice in GlobalVariable flags and then calls the optional onAgreeListener.
 */
package com.videogo.login

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.videogo.R
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.GlobalVariable

class PrivacyPolicyDialog(val activity: Activity, val onAgreeListener: (() -> Unit)?) : BaseDialog<BaseContract.Presenter>(activity) {

    init {
        setContentView(R.layout.privacy_policy_dialog)
        initView()
    }

    fun initView() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        // Outside taps never dismiss the dialog, so it closes only through the close, cancel or
        // agree handlers.
        setCanceledOnTouchOutside(false)

        PrivacyPolicyHelper().setContent(findViewById(R.id.contentTv), activity)
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            refusePolicy()
        }
        //取消
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            refusePolicy()
        }
        //同意
        findViewById<TextView>(R.id.agreeBtn).setOnClickListener {
            agreePolicy()
        }
    }


    fun refusePolicy() {
        closePage()
        GlobalVariable.NO_PRIVACY.set(true)
        // The same listener runs on refusal as on agreement, so a caller can tell the outcomes
        // apart only through the flags set here.
        if (onAgreeListener != null) onAgreeListener.invoke()
    }

    fun agreePolicy() {
        closePage()
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true)
        GlobalVariable.NO_PRIVACY.set(false)
        if (onAgreeListener != null) onAgreeListener.invoke()
    }

}
