/*
 * Observer that continues startup. Any emitted value triggers runInit on the activity, because the
 * Boolean is not checked. An error finishes the activity, and subscribe and complete are ignored.
 */
package com.videogo.videotalk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoTalkActivity$3 implements Observer<Boolean> {

    public final VideoTalkActivity activity;

    public VideoTalkActivity$3(VideoTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Boolean aBoolean) {
        VideoTalkActivity.runInit(activity);
    }

    @Override
    public void onError(Throwable th) {
        activity.finish();
    }

    @Override
    public void onComplete() {
    }
}
