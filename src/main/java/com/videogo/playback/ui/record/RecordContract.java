package com.videogo.playback.ui.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.ui.BaseContract;

/**
 * Contract between the playback recording plugin and its presenter.
 */
public class RecordContract {

    public interface View extends BaseContract.View<Presenter> {
        void startRecord();

        void stopRecord();

        void displayStartRecordSuccess(String recordFilePath);

        void displayStartRecordFailed(int errorCode);

        void recordAvailable(String recordPath);

        void showRecordBitmap(Bitmap bitmap);

        void showRecordBitmapFail(String errorMsg);

        void showSaveAlbumFailed();
    }

    public interface Presenter extends BaseContract.Presenter {
        /** Copies the recorded file to the system album. */
        void saveToSystemAlbum(Context context, String filePath);

        /** Loads the first frame of the recorded file for the thumbnail. */
        void showRecordBitmap(Context context, String recordFile);
    }
}
