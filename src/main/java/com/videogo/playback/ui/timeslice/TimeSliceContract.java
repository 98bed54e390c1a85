/*
 * Extends the playback contract: the presenter loads a cover picture from a path, and the view
 * displays the resulting bitmap.
 */
package com.videogo.playback.ui.timeslice;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.playback.ui.ComPlaybackContract;

public class TimeSliceContract {
    public interface Presentor extends ComPlaybackContract.Presenter{
        void loadPicCover(Context context, String picPath);
    }

    public interface View extends ComPlaybackContract.View{
        void displayPictureCover(Bitmap bitmapCover);
    }
}
