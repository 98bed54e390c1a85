/*
 * Sizes the playback container and its video and cover views for downloaded cloud recordings, and
 * keeps the region label hidden. In landscape all three fill their parent. In portrait the height
 * is the screen width times the ratio, capped by the space left above the other bottom content.
 */
package com.videogo.playback.ui.core.factory;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

public class CloudDownSource implements PlaybackSource {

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
            // Worked case: width 1080, ratio 0.5625, other 800 and screen 2000 give 607. Since
            // 1407 fits, the else branch runs. With ratio 1.5, 1620 plus 800 overflows, so the
            // container takes 1200 and the ratio is returned.
            if (currentWidth + otherBottomHeight > dm.heightPixels) {
                view.getLayoutParams().height = dm.heightPixels - otherBottomHeight;
                newVideoRatio = videoRatio;
            } else {
                view.getLayoutParams().height = currentWidth;
                view.mPlayView.getLayoutParams().height = currentWidth;
                view.mCoverImageView.getLayoutParams().height = currentWidth;
                // The video stays 607 high while the container grows to min(1080, 1200) = 1080,
                // and the extra height becomes background.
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
