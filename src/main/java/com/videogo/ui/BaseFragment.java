/*
 * Base fragment that provides the presenter contract: toasts through CommonUtils, a WaitDialog
 * built on the host activity that cannot be cancelled, and a LoadingRetryHelper laid over the
 * fragment's root view. The helper belongs to one view. onDestroyView drops it and closes the
 * WaitDialog, so a view made later gets a fresh cover. The presenter lives until onDestroy and is
 * released there.
 */
package com.videogo.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import com.videogo.exception.BaseException;
import com.videogo.main.RootFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

/**
 * A fragment with a presenter: toasts, a waiting dialog and a loading/retry cover over its view.
 * The presenter is released when the fragment is destroyed.
 */
public class BaseFragment<T extends BaseContract.Presenter> extends RootFragment implements BaseContract.View<T> {
    private T mPresenter;
    private WaitDialog waitDialog;
    private LoadingRetryHelper loadingRetry;

    /**
     * Returns null while the fragment has no view or its root is not a ViewGroup, for example
     * before onCreateView or after onDestroyView. The show methods then do nothing.
     */
    private LoadingRetryHelper loadingRetry() {
        if (loadingRetry == null) {
            View root = getView();
            if (!(root instanceof ViewGroup)) {
                return null;
            }
            loadingRetry = new LoadingRetryHelper((ViewGroup) root);
        }
        return loadingRetry;
    }

    @Override
    public void showLoadingView() {
        // Passes to the two-argument form, so the null check on the helper lives in one place.
        showLoadingView(0, 0);
    }

    @Override
    public void showLoadingView(int top, int bottom) {
        LoadingRetryHelper helper = loadingRetry();
        if (helper != null) {
            helper.showLoading(top, bottom);
        }
    }

    @Override
    public void showRetryView(OnClickListener onClickListener) {
        showRetryView(0, 0, onClickListener);
    }

    @Override
    public void showRetryView(int top, int bottom, OnClickListener onClickListener) {
        LoadingRetryHelper helper = loadingRetry();
        if (helper != null) {
            helper.showRetry(top, bottom, onClickListener);
        }
    }

    @Override
    public void dismissLoadingRetryView() {
        // Reads the field instead of calling loadingRetry(), so a dismiss never creates a cover.
        if (loadingRetry != null) {
            loadingRetry.dismiss();
        }
    }

    @Override
    public void showWaitingDialog(@Nullable String message) {
        // No dialog is shown once the fragment is detached or its activity is finishing, because
        // the dialog needs a live activity as its context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            // Built on the activity, not on getContext(), because the dialog is shown in an
            // activity window.
            waitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
        }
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
            // Only the result description is shown, together with the error code, as in
            // BaseDialog.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The helper holds the old root view. Clearing it gives the next view its own cover and no
        // longer keeps the old view reachable from here.
        loadingRetry = null;
        dismissWaitingDialog();
    }

    @Override
    public void onDestroy() {
        // The presenter outlives any recreation of the view and is released only when the fragment
        // itself is destroyed.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
