/*
 * Deferred password check used by $16. call runs checkPassword with the activity, alarm and typed
 * password, then wraps the Boolean in an Observable. Because it is deferred, the check runs only
 * on subscription, on the io scheduler that $16 picks.
 */
package com.videogo.message.detail;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class MessageImageActivity$16$3 implements Callable<Observable<Boolean>> {
    public final String val$newPwd;
    public final MessageImageActivity$16 this$1;

    public MessageImageActivity$16$3(MessageImageActivity$16 messageImageActivity$16, String string) {
        this.this$1 = messageImageActivity$16;
        this.val$newPwd = string;
    }

    @Override
    public Observable<Boolean> call() throws Exception {
        return Observable.just(MessageImageActivity.checkPassword(this.this$1.activity, this.this$1.alarmInfo, this.val$newPwd));
    }
}
