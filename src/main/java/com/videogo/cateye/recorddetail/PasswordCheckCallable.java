/*
 * Deferred check of whether the record's picture now decrypts. Observable.defer runs the blocking
 * checkPictureDecrypt at subscription time, on the io scheduler chosen by PasswordConfirmListener.
 */
package com.videogo.cateye.recorddetail;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class PasswordCheckCallable implements Callable<Observable<Boolean>> {
    public final PasswordConfirmListener listener;
    public final String password;

    public PasswordCheckCallable(PasswordConfirmListener listener, String password) {
        this.listener = listener;
        this.password = password;
    }

    @Override
    public Observable<Boolean> call() {
        return Observable.just(BellCallDetailActivity.checkPictureDecrypt(listener.activity, listener.recordInfo, password));
    }
}
