/*
 * Loads a picture from a local file path and passes the bitmap to the view. loadPicCover returns
 * at once for a null or empty path. Otherwise a deferred observable blocks on a Glide request that
 * skips both caches, and the observer passes any non-null bitmap to displayPictureCover. A failure
 * prints its stack trace and then ends in the empty onError, so the cover stays unchanged.
 */
package com.videogo.playback.ui.timeslice;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 云录像切片presentor
 *
 */
public class TimeSlicePresentor extends BasePresenter implements TimeSliceContract.Presentor {

  public TimeSliceContract.View view;
  public Set<CloudFile> mLoadingSeqIds;

  public TimeSlicePresentor(TimeSliceContract.View view) {
    this.view = view;
    mLoadingSeqIds = new HashSet<>();
  }

  @Override public void loadPicCover(final Context context, final String path) {
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // defer postpones the blocking load until subscribeAsync subscribes, rather than running it
    // while the observable is being built.
    subscribeAsync(Observable.defer(new Callable<Observable<Bitmap>>() {
      @Override public Observable<Bitmap> call() {
        try {
          // submit().get() blocks until the bitmap is decoded, and throws if loading fails or is
          // interrupted, which turns into an error emission.
          Bitmap bitmap = Glide.with(context).asBitmap().load("file://" + path)
              .apply(new RequestOptions().skipMemoryCache(true)
                  .diskCacheStrategy(DiskCacheStrategy.NONE)).submit().get();
          return Observable.just(bitmap);
        } catch (Exception e) {
          e.printStackTrace();
          return Observable.error(e);
        }
      }
    }), new Observer<Bitmap>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(Bitmap bitmap) {
        if (bitmap != null) {
          view.displayPictureCover(bitmap);
        }
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    });
  }
}
