/*
 * Deferred source for the play token. When called, it fetches the token from the router's
 * PlayerManagerNavigator real-play service and stores it on the activity with setToken. It then
 * returns an Observable of a single true.
 */
package com.videogo.videotalk;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class VideoTalkActivity$4 implements Callable<ObservableSource<Boolean>> {

    public final VideoTalkActivity activity;

    public VideoTalkActivity$4(VideoTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<Boolean> call() throws Exception {
        VideoTalkActivity.setToken(activity,
                XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().getPlayToken());
        // The true is emitted only after setToken returns, so a subscriber that reacts to it finds
        // the token already stored. An exception from the lookup is thrown from call before
        // anything is emitted.
        return Observable.just(true);
    }
}
