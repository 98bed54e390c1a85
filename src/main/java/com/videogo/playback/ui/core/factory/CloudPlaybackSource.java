/*
 * Lays out the playback view for on-demand cloud playback and shows the zoom factor label. In
 * landscape updateWindowSize fills the parent. In portrait it sets every width to match the parent
 * and derives the height from the screen width times videoRatio. It returns 1.0 unless the height
 * had to be cut to fit above otherBottomHeight, in which case it returns videoRatio.
 */
package com.videogo.playback.ui.core.factory;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

import java.text.DecimalFormat;

public class CloudPlaybackSource implements PlaybackSource {
    @Override
    public float updateWindowSize(final PlaybackView view, float videoRatio, int otherBottomHeight) {
        int orientation = view.getContext().getResources().getConfiguration()
                .orientation;
        float newVideoRatio = 1.0f;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics dm = view.getContext().getResources()
                    .getDisplayMetrics();
            // 计算出自适应宽高
            int currentWidth = (int) (dm.widthPixels * videoRatio);
            view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            // On overflow only the container height shrinks, and the video and cover keep whatever
            // heights they had before.
            if (currentWidth + otherBottomHeight > dm.heightPixels) {
                view.getLayoutParams().height = dm.heightPixels - otherBottomHeight;
                newVideoRatio = videoRatio;
            } else {
                view.getLayoutParams().height = currentWidth;
                view.mPlayView.getLayoutParams().height = currentWidth;
                view.mCoverImageView.getLayoutParams().height = currentWidth;
                // Raises a short container to the screen width where the remaining room allows, so
                // a wide video sits inside a taller frame.
                if (view.getLayoutParams().height < dm.widthPixels) {
                    view.getLayoutParams().height = Math.min(dm.widthPixels, dm.heightPixels - otherBottomHeight);
                }
            }
        }
        return newVideoRatio;
    }

    @Override
    public void updatePlayRegion(TextView scaleView, float rate) {
        // A rate of 1 or less means no zoom, so the label hides, though its text is still set; for
        // example, 2.5 shows as "2.5X".
        if (rate <= 1) {
            scaleView.setVisibility(View.GONE);
        } else {
            scaleView.setVisibility(View.VISIBLE);
        }
        scaleView.setText(new DecimalFormat("##0.0").format(rate) + "X");
    }
}
