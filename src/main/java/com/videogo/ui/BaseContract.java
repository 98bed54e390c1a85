package com.videogo.ui;

import android.view.View.OnClickListener;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.videogo.exception.BaseException;

/**
 * What every screen (View) offers its presenter, and what every presenter offers its screen.
 */
public interface BaseContract {

    interface Presenter {
        /** The screen is gone: stop the work still running for it. */
        void release();
    }

    interface View<T extends Presenter> {
        void showLoadingView();

        void showLoadingView(@StringRes int messageId, @StringRes int messageTip);

        void showRetryView(OnClickListener onClickListener);

        void showRetryView(@StringRes int messageId, @StringRes int messageTip, OnClickListener onClickListener);

        void dismissLoadingRetryView();

        void showWaitingDialog(@Nullable String message);

        void dismissWaitingDialog();

        void showToast(String tips);

        void showToast(@StringRes int strId);

        void showToast(BaseException e);

        T getPresenter();

        void setPresenter(T presenter);
    }
}
