/*
 * Sizes the player for shared cloud recordings and keeps the region label hidden. In landscape it
 * fills the parent and returns 1.0. In portrait it returns videoRatio and gives the video and
 * cover an exact width and height that keep that ratio.
 */
package com.videogo.playback.ui.core.factory;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

public class CloudShareSource implements PlaybackSource {

    @Override
    public float updateWindowSize(final PlaybackView view, float videoRatio, int otherBottomHeight) {
        int orientation = view.getContext().getResources().getConfiguration()
                .orientation;
        float newVideoRatio;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newVideoRatio = 1.0f;
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            newVideoRatio = videoRatio;
            DisplayMetrics dm = view.getContext().getResources()
                    .getDisplayMetrics();
            // 计算出自适应宽高
            int currentWidth = (int) (dm.widthPixels * newVideoRatio);
            int playViewHeight = currentWidth;
            int playViewWidth = dm.widthPixels;
            // When the natural height plus the other content exceeds the screen, the height is cut
            // to the leftover space and the width shrinks to match. For example, width 1080, ratio
            // 1.5, other 800 and screen 2000 give a view 1200 high by 800 wide.
            if (currentWidth + otherBottomHeight > dm.heightPixels) {
                playViewHeight = dm.heightPixels - otherBottomHeight;
                playViewWidth = (int) (playViewHeight / videoRatio);
            }
            // The container height equals the video height here, so no extra frame is left around
            // the video.
            view.getLayoutParams().height = playViewHeight;
            view.mPlayView.getLayoutParams().width = playViewWidth;
            view.mPlayView.getLayoutParams().height = playViewHeight;
            view.mCoverImageView.getLayoutParams().width = playViewWidth;
            view.mCoverImageView.getLayoutParams().height = playViewHeight;
        }
        return newVideoRatio;
    }

    @Override
    public void updatePlayRegion(TextView mRegionTextView, float rate) {
        mRegionTextView.setVisibility(View.GONE);
    }
}
