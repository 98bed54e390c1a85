/*
 * Loads a cover image from a local file path and passes the decoded bitmap to the view. Glide
 * loads the file synchronously inside Observable.defer, so no work starts until subscribeAsync,
 * inherited from BasePresenter, subscribes the observer. Errors are printed and emitted to
 * onError, which ignores them, so a failed load leaves the cover as it was. mLoadingSeqIds starts
 * as an empty set.
 */
package com.videogo.playbackcomponent.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class ShareTimeSlicePresentor extends BasePresenter implements ShareTimeSliceContract.Presentor {

    public ShareTimeSliceContract.View view;
    public Set<CloudFile> mLoadingSeqIds;

    public ShareTimeSlicePresentor(ShareTimeSliceContract.View view) {
        this.view = view;
        mLoadingSeqIds = new HashSet<>();
    }

    @Override
    public void loadPicCover(final Context context, final String imagePath) {
        // A null or empty path returns before any loading is scheduled.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        subscribeAsync(Observable.defer(new Callable<ObservableSource<? extends Bitmap>>() {
            @Override
            public ObservableSource<? extends Bitmap> call() {
                try {
                    Bitmap resource = Glide.with(context).asBitmap().load("file://" + imagePath).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).submit().get();
                    return Observable.just(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure reaches onError below, which does nothing with it.
                    return Observable.error(e);
                }
            }
        }), new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // Only a non-null bitmap replaces the displayed cover.
                if (bitmap != null) {
                    view.displayPictureCover(bitmap);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
