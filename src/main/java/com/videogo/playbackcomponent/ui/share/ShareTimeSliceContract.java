package com.videogo.playbackcomponent.ui.share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The time-slice screen's cover: its presenter decodes the last picture of the video and hands it
 * to the view.
 */
public interface ShareTimeSliceContract {

    interface View {
        void displayPictureCover(Bitmap bitmap);
    }

    interface Presentor {
        void loadPicCover(Context context, String imagePath);
    }
}
