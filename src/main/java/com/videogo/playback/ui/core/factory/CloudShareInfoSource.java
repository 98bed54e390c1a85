/*
 * Sizes the player for shared cloud recording detail pages, where portrait uses a fixed frame
 * 0.5625 times the screen width high. In landscape a video whose ratio is 1 or more is narrowed to
 * fit the screen height, and other videos fill the parent. The method returns 1.0 in landscape and
 * 0.5625 in portrait, and the region label is always hidden.
 */
package com.videogo.playback.ui.core.factory;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

public class CloudShareInfoSource implements PlaybackSource {

    /**
     * 根据视频宽高和视频比例重新设置窗口大小
     *
     * @param videoRatio         真实视频的宽高比率
     * @param otherBottomHeight 其他fragment所占的高度
     * @param view              显示控制view
     */
    @Override
    public float updateWindowSize(final PlaybackView view, float videoRatio, int otherBottomHeight) {
        int orientation = view.getContext().getResources().getConfiguration()
                .orientation;
        float newVideoRatio = 0.5625f;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a screen height of 1080 and a ratio of 1.5 give a video and cover 720 wide
            // at full height.
            if (videoRatio >= 1) {
                DisplayMetrics dm = view.getContext().getResources()
                        .getDisplayMetrics();
                int playViewWidth = (int) (dm.heightPixels / videoRatio);
                view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().width = playViewWidth;
                view.mPlayView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().width = playViewWidth;
                view.mCoverImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                view.mPlayView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                view.mCoverImageView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            }
            // Landscape reports 1.0 whichever branch ran.
            newVideoRatio = 1.0f;
        } else {
            DisplayMetrics dm2 = view.getContext().getResources()
                    .getDisplayMetrics();
            // 计算出自适应宽高
            int playViewHeight = (int) (dm2.widthPixels * 0.5625f);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.getLayoutParams().height = playViewHeight;
            // The video width is the frame height divided by the ratio, so ratio 0.5625 gives 1079
            // and ratio 1.5 gives 404, a narrow column inside the full-width container.
            int playViewWidth = (int) (playViewHeight / videoRatio);
            view.mPlayView.getLayoutParams().width = playViewWidth;
            view.mCoverImageView.getLayoutParams().width = playViewWidth;
            view.mPlayView.getLayoutParams().height = playViewHeight;
            view.mCoverImageView.getLayoutParams().height = playViewHeight;
        }
        return newVideoRatio;
    }


    @Override
    public void updatePlayRegion(TextView mRegionTextView, float rate) {
        mRegionTextView.setVisibility(View.GONE);
    }
}
