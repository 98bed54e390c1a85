/*
 * Presenter for the playback contract with no behavior; its constructor ignores the view passed
 * in.
 */
package com.videogo.playback.ui;

import com.videogo.ui.BasePresenter;

public class PlaybackPresenter extends BasePresenter implements PlaybackContract.Presenter {

    public PlaybackPresenter(PlaybackContract.View view){
    }
}
