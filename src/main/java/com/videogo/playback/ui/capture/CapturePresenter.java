/*
 * Turns a snapshot file path into a Bitmap for the capture view. showCaptureBitmap defers a
 * blocking Glide load of the file and gives it to subscribeAsync with an Observer that reports to
 * the view: a Bitmap goes to showCapturebitmap, an error to showCapturebitmapFail.
 */
package com.videogo.playback.ui.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.videogo.playback.R;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.Callable;

public class CapturePresenter extends BasePresenter implements CaptureContract.Presenter {

    public CaptureContract.View view;

    public CapturePresenter(CaptureContract.View view) {
        this.view = view;
    }

    @Override
    public void showCaptureBitmap(Context context, String capturePath) {
        // An empty path returns before anything is subscribed, so the view gets no callback at
        // all.
        if(TextUtils.isEmpty(capturePath))return;

        subscribeAsync(
                Observable.defer(new Callable<Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call() {
                        File file = new File(capturePath);

                        try {
                            // submit().get() blocks until Glide finishes; any exception becomes
                            // Observable.error, which lands in onError below.
                            Bitmap cover = Glide.with(context).asBitmap().load(file).submit().get();
                            return Observable.just(cover);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                }),

                new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap capturebitmap) {
                        if (capturebitmap != null) {
                            view.showCapturebitmap(capturebitmap);
                        } else {
                            view.showCapturebitmapFail(
                                    context.getString(R.string.remoteplayback_capture_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The toast text is the raw exception message, which Java allows to be
                        // null.
                        view.showCapturebitmapFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
