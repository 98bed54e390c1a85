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

        /** The loading cover, leaving that many pixels of the content uncovered above and below it. */
        void showLoadingView(int top, int bottom);

        void showRetryView(OnClickListener onClickListener);

        /** The retry cover, leaving that many pixels of the content uncovered above and below it. */
        void showRetryView(int top, int bottom, OnClickListener onClickListener);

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
