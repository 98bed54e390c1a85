package com.videogo.personalmanage.userfeedback;

import com.videogo.ui.BaseContract;

/**
 * The user's opinion of the app, asked for once: good, bad, or none.
 */
public interface UserFeedBackContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void highPraise();

        void badReview();

        void noReview();
    }
}
