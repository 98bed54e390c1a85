/*
 * Sizes the player for device history playback and also moves the tips layout so it lines up with
 * the video area. In landscape it fills the parent and then posts a task that offsets the tips by
 * the height missing from the visible window frame. In portrait it follows the same fit rule as
 * the cloud sources and offsets the tips by half the gap between the container and the video. The
 * scale label shows the zoom rate when it is above 1.
 */
package com.videogo.playback.ui.core.factory;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.videogo.playback.ui.core.PlaybackView;

import java.text.DecimalFormat;

public class HistoryPlaybackSource implements PlaybackSource {

    @Override
    public float updateWindowSize(final PlaybackView view, float videoRatio, int otherBottomHeight) {
        int orientation = view.getContext().getResources().getConfiguration()
                .orientation;
        float newVideoRatio = 1.0f;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newVideoRatio = 1.0f;
            view.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;

            // Offset the tips layout by the height hidden outside the visible window frame
            view.mPlayView.post(new Runnable() {
                @Override
                public void run() {
                    // The cast requires the view to be hosted in an Activity context, or it throws
                    // ClassCastException.
                    Activity context = (Activity) view.getContext();
                    DisplayMetrics dm = context.getResources()
                            .getDisplayMetrics();
                    Rect rect = new Rect();
                    context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // For example, a display height of 1080 with a visible frame 1017 high gives
                    // an offset of 63.
                    int statusBarHeight = dm.heightPixels - rect.height();
                    // The cast requires the tips layout to sit inside a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.mAntTipsLayout.getLayoutParams();
                    // Setting the top margin to the offset and taking the same amount off the
                    // bottom keeps top plus bottom constant, so the tips shift instead of
                    // resizing.
                    layoutParams.setMargins(layoutParams.leftMargin, statusBarHeight, layoutParams.rightMargin, layoutParams.bottomMargin + layoutParams.topMargin - statusBarHeight);
                    view.mAntTipsLayout.setLayoutParams(layoutParams);
                }
            });
        } else {
            DisplayMetrics dm = view.getContext().getResources()
                    .getDisplayMetrics();
            // 计算出自适应宽高
            int currentWidth = (int) (dm.widthPixels * videoRatio);
            view.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mPlayView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            view.mCoverImageView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            if (currentWidth + otherBottomHeight > dm.heightPixels) {
                view.getLayoutParams().height = dm.heightPixels - otherBottomHeight;
                newVideoRatio = videoRatio;
            } else {
                view.getLayoutParams().height = currentWidth;
                view.mPlayView.getLayoutParams().height = currentWidth;
                view.mCoverImageView.getLayoutParams().height = currentWidth;
                if (view.getLayoutParams().height < dm.widthPixels) {
                    view.getLayoutParams().height = Math.min(dm.widthPixels, dm.heightPixels - otherBottomHeight);
                }
            }
            // Example: a container of 1080 and a video of 607 give a padding of 236. In the
            // overflow branch the video height is not reset, so its previous value is used.
            int padding = (view.getLayoutParams().height - view.mPlayView.getLayoutParams().height) / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.mAntTipsLayout.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, padding, layoutParams.rightMargin, layoutParams.bottomMargin + layoutParams.topMargin - padding);
            view.mAntTipsLayout.setLayoutParams(layoutParams);
        }
        return newVideoRatio;
    }

    @Override
    public void updatePlayRegion(TextView textView, float rate) {
        if (rate <= 1) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(new DecimalFormat("##0.0")
                .format(rate) + "X");
    }
}
