package com.videogo.videoshare.othershare;

import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface ShareDetailContract {
    interface Presenter extends BaseContract.Presenter {
        void quitGroupIM(String groupId);
    }

    interface View extends BaseContract.View<Presenter> {
    }
}
