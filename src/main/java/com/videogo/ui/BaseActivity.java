/*
 * Base screen that provides the presenter contract on top of RootActivity. Toasts and the waiting
 * dialog are passed on to RootActivity's own methods. The loading/retry cover is a
 * LoadingRetryHelper laid over the android.R.id.content view and made on first use. onDestroy
 * releases the presenter after the superclass has run. A name set at run time can replace
 * getLocalClassName.
 */
package com.videogo.ui;

import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.videogo.exception.BaseException;
import com.videogo.main.RootActivity;

/**
 * A screen with a presenter: the toasts and waiting dialog of RootActivity, and a loading/retry
 * cover over its content. The presenter is released when the screen is destroyed.
 */
public class BaseActivity<T extends BaseContract.Presenter> extends RootActivity implements BaseContract.View<T> {
    private T mPresenter;
    private LoadingRetryHelper loadingRetry;
    /** The name this screen goes by (in logs and the activity stack) when set; else the class's. */
    private String localClassName;

    @Override
    public String getLocalClassName() {
        // Null and empty both fall back to the activity's default name.
        return localClassName == null || localClassName.isEmpty() ? super.getLocalClassName() : localClassName;
    }

    public void setLocalClassName(String localClassName) {
        this.localClassName = localClassName;
    }

    /**
     * Made on the first show and kept, so every later show reuses the same helper and cover view.
     */
    private LoadingRetryHelper loadingRetry() {
        if (loadingRetry == null) {
            loadingRetry = new LoadingRetryHelper((ViewGroup) findViewById(android.R.id.content));
        }
        return loadingRetry;
    }

    @Override
    public void showLoadingView() {
        // Zero margins make the cover fill the whole content area.
        loadingRetry().showLoading(0, 0);
    }

    @Override
    public void showLoadingView(int top, int bottom) {
        loadingRetry().showLoading(top, bottom);
    }

    @Override
    public void showRetryView(OnClickListener onClickListener) {
        loadingRetry().showRetry(0, 0, onClickListener);
    }

    @Override
    public void showRetryView(int top, int bottom, OnClickListener onClickListener) {
        loadingRetry().showRetry(top, bottom, onClickListener);
    }

    @Override
    public void dismissLoadingRetryView() {
        // With no helper, no cover was ever shown and there is nothing to hide. Going through
        // loadingRetry() here would build a cover only to hide it.
        if (loadingRetry != null) {
            loadingRetry.dismiss();
        }
    }

    @Override
    public void showWaitingDialog(@Nullable String message) {
        showWaitDialog(message);
    }

    @Override
    public void dismissWaitingDialog() {
        dismissWaitDialog();
    }

    @Override
    public void showToast(String tips) {
        // The cast selects RootActivity's CharSequence overload. Without it the call would resolve
        // to this same String method and call itself without end.
        showToast((CharSequence) tips);
    }

    /** The error's text with its code. */
    @Override
    public void showToast(BaseException e) {
        if (e != null) {
            // The result description is preferred. When it is null or empty, the exception's
            // message is shown instead.
            String text = android.text.TextUtils.isEmpty(e.getResultDes()) ? e.getMessage() : e.getResultDes();
            showToast(text, e.getErrorCode(), 0, true);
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
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy. A screen that never got a presenter
        // skips this step.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
