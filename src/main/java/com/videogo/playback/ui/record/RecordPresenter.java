/*
 * Carries out the file work behind RecordPlugin. saveToSystemAlbum builds an album path and copies
 * the recording on the download thread pool, reporting only a failure to the view on the UI
 * thread. showRecordBitmap loads the finished recording through Glide inside a deferred Observable
 * and sends the bitmap or an error message back to the view. Results reach the caller only through
 * the RecordContract.View given to the constructor.
 */
package com.videogo.playback.ui.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.videogo.fileplay.OnDownloadVideoListener;
import com.videogo.fileplay.PlaybackControl;
import com.videogo.playback.R;
import com.videogo.ui.BasePresenter;
import com.videogo.util.FilePathUtils;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * 录像presenter层
 */
public class RecordPresenter extends BasePresenter implements RecordContract.Presenter {
    /**
     * Log tag for the path messages below.
     */
    public static final String TAG = "RecordPresenter";

    /**
     * Receives every result; both methods call back into it.
     */
    public RecordContract.View view;

    public RecordPresenter(RecordContract.View view) {
        this.view = view;
    }


    @Override
    public void saveToSystemAlbum(final Context context, final String filePath) {
        // The whole copy runs on the download pool, so the caller's thread never blocks on it.
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                String destPath;
                // Files whose path contains CAR_FILE_NAME_KEY keep their name; all others get
                // ".mp4" appended, so "/x/abc" becomes <files dir>/YX/abc.mp4.
                if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {//行车记录
                    destPath = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/YX/" + file.getName();
                } else {//远程录像
                    destPath = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/YX/" + file.getName() + ".mp4";
                }
                LogUtil.d(TAG, "filePath:"+filePath +", destPath "+destPath);
                // Success is ignored; only the failure callback produces feedback.
                PlaybackControl.downloadVideo(filePath, destPath, new OnDownloadVideoListener() {
                    @Override
                    public void onDownloadVideoSuccess() {
                    }

                    @Override
                    public void onDownloadVideoFailure() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showSaveAlbumFailed();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void showRecordBitmap(final Context context, final String recordFile) {
        // A null or empty path does nothing, so the view gets neither a bitmap nor an error.
        if (!TextUtils.isEmpty(recordFile)) {
            // defer puts the blocking Glide load off until subscription time; any load exception
            // becomes an error emission rather than a throw.
            subscribeAsync(Observable.defer(new Callable<Observable<Bitmap>>() {
                @Override
                public Observable<Bitmap> call() {
                    File file = new File(recordFile);
                    try {
                        // submit().get() blocks the subscribing thread until Glide has decoded the
                        // file into a bitmap.
                        Bitmap bitmap = Glide.with(context).asBitmap().load(file).submit().get();
                        return Observable.just(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                }
            }), new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // A null bitmap is reported with the generic record failure text.
                    if (bitmap != null) {
                        view.showRecordBitmap(bitmap);
                    } else {
                        view.showRecordBitmapFail(context.getString(R.string.remoteplayback_record_fail));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The view receives the exception message, which can be null.
                    view.showRecordBitmapFail(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
