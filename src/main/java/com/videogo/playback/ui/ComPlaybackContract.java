package com.videogo.playback.ui;

import com.videogo.ui.BaseContract;

/**
 * Contract shared by the playback screens and their presenters.
 */
public class ComPlaybackContract {

    public interface View extends BaseContract.View<Presenter> {
        /**
         * Closes the playback screen.
         */
        void closePage();
    }

    public interface Presenter extends BaseContract.Presenter {
    }
}
