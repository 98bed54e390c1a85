/*
 * Sizes the player for message playback and keeps the region label hidden. In landscape a video
 * with a ratio of 1 or more keeps its aspect by narrowing to the screen height, and flatter videos
 * fill the parent. In portrait the widths match the parent and the height comes from the screen
 * width times the ratio. It returns videoRatio only when that height would crowd out the other
 * bottom content, and 1.0 otherwise.
 */
package com.videogo.playback.ui.core.factory;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

public class MessagePlaybackSource implements PlaybackSource {

    @Override
    public float updateWindowSize(final PlaybackView view, float videoRatio, int otherBottomHeight) {
        int orientation = view.getContext().getResources().getConfiguration()
                .orientation;
        float newVideoRatio = 1.0f;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape returns 1.0 in both branches.
            newVideoRatio = 1.0f;
            if (videoRatio >= 1) {
                DisplayMetrics dm = view.getContext().getResources()
                        .getDisplayMetrics();
                // Example: a screen height of 1080 with ratio 1.5 gives 720 wide, and with ratio 2
                // gives 540.
                int playViewWidth = (int) (dm.heightPixels / videoRatio);
                view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().width = playViewWidth;
                view.mPlayView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().width = playViewWidth;
                view.mCoverImageView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            } else {
                view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            }
        } else {
            DisplayMetrics dm = view.getContext().getResources()
                    .getDisplayMetrics();
            // 计算出自适应宽高
            int currentWidth = (int) (dm.widthPixels * videoRatio);
            view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            // With width 1080, ratio 0.5625, other 800 and screen 2000, 607 plus 800 fits, so the
            // video is 607 high.
            if (currentWidth + otherBottomHeight > dm.heightPixels) {
                view.getLayoutParams().height = dm.heightPixels - otherBottomHeight;
                newVideoRatio = videoRatio;
            } else {
                view.getLayoutParams().height = currentWidth;
                view.mPlayView.getLayoutParams().height = currentWidth;
                view.mCoverImageView.getLayoutParams().height = currentWidth;
                // The container then grows to min(1080, 1200) = 1080. With ratio 1.5 the overflow
                // branch runs instead and sets only the container, to 1200.
                if (view.getLayoutParams().height < dm.widthPixels) {
                    view.getLayoutParams().height = Math.min(dm.widthPixels, dm.heightPixels - otherBottomHeight);
                }
            }
        }
        return newVideoRatio;
    }

    @Override
    public void updatePlayRegion(TextView mRegionTextView, float rate) {
        mRegionTextView.setVisibility(View.GONE);
    }
}
