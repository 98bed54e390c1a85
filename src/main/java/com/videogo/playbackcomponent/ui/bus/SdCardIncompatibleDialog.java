/*
 * Modal dialog with a never-remind label, a close button and a buy button that reports its outcome
 * through OnDissmissListener. The label's selected state is the shared flag that the click
 * listeners and the back handler read. Touching outside does not dismiss it. Close, buy and back
 * each report to the listener, if there is one, and then dismiss.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.back.R;
import com.videogo.ui.BaseDialog;

public class SdCardIncompatibleDialog extends BaseDialog {
    public TextView neverMindText;
    public Button closeButton;
    public Button buySdCardButton;
    public OnDissmissListener dismissListener;
    public Activity activity;

    public interface OnDissmissListener {
        /**
         * @param closed  false 点击了购买储存卡按钮
         * @param neverRemindNextTime true 选中了下次不再提醒
         */
        void onDismiss(boolean closed, boolean neverRemindNextTime);
    }

    public SdCardIncompatibleDialog(Activity activity, OnDissmissListener dismissListener){
        super(activity);
        this.activity = activity;
        this.dismissListener = dismissListener;
        setCanceledOnTouchOutside(false);
        // The content view must be set before the findViewById calls below, or they return null
        // and setting the click listeners fails.
        setContentView(R.layout.sd_incompatible_dialog_layout);
        neverMindText = (TextView) findViewById(R.id.tv_never_mind_selected);
        closeButton = (Button) findViewById(R.id.btn_close);
        buySdCardButton = (Button) findViewById(R.id.btn_buy_sd_card);

        // 不再提醒
        neverMindText.setOnClickListener(new SdCardIncompatibleDialog$1(this));

        closeButton.setOnClickListener(new SdCardIncompatibleDialog$2(this, dismissListener));

        buySdCardButton.setOnClickListener(new SdCardIncompatibleDialog$3(this, dismissListener));
    }

    // Gives the click listeners access to the owning activity.
    public static Activity getActivity(SdCardIncompatibleDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void onBackPressed() {
        if (dismissListener != null) {
            if (neverMindText.isSelected()) {
                dismissListener.onDismiss(true, true);
            } else {
                dismissListener.onDismiss(true, false);
            }
        }
        super.onBackPressed();
    }
}
