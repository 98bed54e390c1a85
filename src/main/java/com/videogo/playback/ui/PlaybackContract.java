package com.videogo.playback.ui;

/**
 * Contract between the playback screen and its presenter; it adds nothing to the common playback
 * contract.
 */
public class PlaybackContract {

    public interface View extends ComPlaybackContract.View {
    }

    public interface Presenter extends ComPlaybackContract.Presenter {
    }
}
