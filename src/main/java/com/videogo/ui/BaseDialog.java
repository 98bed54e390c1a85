/*
 * Lets a plain Dialog act as a presenter's view. Both loading calls show this dialog's own
 * WaitDialog, which cannot be cancelled. A retry dismisses that WaitDialog and toasts the
 * load-failure text. Dismissing the loading/retry view also dismisses the WaitDialog. Toasts go
 * through CommonUtils with the dialog's context. dismiss closes the WaitDialog before closing this
 * dialog.
 */
package com.videogo.ui;

import android.content.Context;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.exception.BaseException;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

/**
 * A dialog with a presenter, offering it toasts and a waiting dialog; as a dialog has no room for
 * a loading cover, loading and retry show as the waiting dialog and a toast.
 */
public class BaseDialog<T extends BaseContract.Presenter> extends android.app.Dialog implements BaseContract.View<T> {
    private T mPresenter;
    private WaitDialog waitDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void showLoadingView() {
        showWaitingDialog(null);
    }

    @Override
    public void showLoadingView(int top, int bottom) {
        // There is no cover here, so the margins have nothing to apply to and are ignored.
        showWaitingDialog(null);
    }

    @Override
    public void showRetryView(android.view.View.OnClickListener onClickListener) {
        showRetryView(0, 0, onClickListener);
    }

    @Override
    public void showRetryView(int top, int bottom, android.view.View.OnClickListener onClickListener) {
        // The listener is dropped, so the toast cannot be tapped to retry.
        dismissWaitingDialog();
        CommonUtils.showToast(getContext(), com.videogo.R.string.base_load_fail);
    }

    @Override
    public void dismissLoadingRetryView() {
        dismissWaitingDialog();
    }

    @Override
    public void showWaitingDialog(@Nullable String message) {
        // Made once and reused. setCancelable(false) stops the back key from closing it while work
        // runs.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
        }
        // The text is set on every call, even when the dialog is already up, so a second call can
        // change the message without showing the dialog again.
        waitDialog.setWaitText(message);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showToast(String tips) {
        CommonUtils.showToast(getContext(), tips);
    }

    @Override
    public void showToast(int strId) {
        CommonUtils.showToast(getContext(), strId);
    }

    @Override
    public void showToast(BaseException e) {
        if (e != null) {
            // Unlike BaseActivity, only the result description is used, with no fallback to the
            // exception message.
            CommonUtils.showToast(getContext(), e.getResultDes(), e.getErrorCode(), 0, true);
        }
    }

    @Override
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void dismiss() {
        // The WaitDialog is a separate dialog. Closing it first keeps it from staying on screen
        // after this dialog has closed.
        dismissWaitingDialog();
        super.dismiss();
    }

    /** Closes the dialog (a dialog's "page"). */
    public void closePage() {
        dismiss();
    }

    /** A view of the dialog's content; the dialogs look up only views their layout holds. */
    @NonNull
    @Override
    public <V extends android.view.View> V findViewById(int id) {
        return super.findViewById(id);
    }
}
