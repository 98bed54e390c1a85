package com.videogo.playback.ui.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.ui.BaseContract;

/**
 * Contract between the playback capture plugin and its presenter.
 */
public class CaptureContract {

    public interface View extends BaseContract.View<Presenter> {
        /** Takes a picture of the playing video. */
        void startCapture();

        void displayCaptureSuccess(String capturePath);

        void showCapturebitmap(Bitmap capturebitmap);

        void showCapturebitmapFail(String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        /** Loads the captured picture at capturePath for the thumbnail. */
        void showCaptureBitmap(Context context, String capturePath);
    }
}
