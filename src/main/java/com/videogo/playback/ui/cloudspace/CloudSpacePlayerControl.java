/*
 * Holds the views of a cloud-space playback screen, bound from a root view when constructed, and
 * switches their visibility as playback changes state. Callers set up the layout first with
 * initOthers, initSmallVideo or initVideo, then call the state methods (pause, continue, error,
 * over, start, stop) as playback events arrive. Each method touches only the views it sets, so the
 * rest keep whatever the previous call left them as; calling a state method out of order can
 * leave, for example, the loading view showing after a replay reset.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.playback.R2;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.widget.loading.LoadingTextView;

/**
 *@Description 播放控件
 */
public class CloudSpacePlayerControl {

    @BindView(R2.id.suface_view)
    public SurfaceView mSufaceView;
    @BindView(R2.id.image_cover)
    public ImageView mImageCover;
    @BindView(R2.id.botton_download_btn)
    public TextView mBottonDownloadBtn;
    @BindView(R2.id.botton_delete_btn)
    public TextView mBottonDeleteBtn;
    @BindView(R2.id.playback_play_btn)
    public ImageButton mPlaybackPlayBtn;
    @BindView(R2.id.picture_lock_btn)
    public ImageButton mPictureLockBtn;
    @BindView(R2.id.playback_progress_bar)
    public PlaybackProgressBar mPlaybackProgressBar;
    @BindView(R2.id.video_loading_view)
    public LoadingTextView mVideoLoadingView;
    @BindView(R2.id.play_failure_tv)
    public TextView playFailureTv;
    //下载layout
    @BindView(R2.id.history_down_layout)
    public RelativeLayout downLayout;
    @BindView(R2.id.downloading_number)
    public TextView downloadingNumber;
    @BindView(R2.id.downloading)
    public ImageView downloading;
    @BindView(R2.id.main_layout)
    public RelativeLayout remoteListPage;

    public final ViewGroup rootView;

    public CloudSpacePlayerControl(ViewGroup rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, this.rootView);
    }

    /**
     * Hides the surface, play button and progress bar and shows the lock button; initVideo
     * reverses the surface and lock button but leaves the play button and progress bar as they
     * are.
     */
    public void initOthers() {
        mPlaybackPlayBtn.setVisibility(View.GONE);
        mPlaybackProgressBar.setVisibility(View.GONE);
        mSufaceView.setVisibility(View.GONE);
        mPictureLockBtn.setVisibility(View.VISIBLE);
    }

    public void initSmallVideo() {
        mPlaybackPlayBtn.setVisibility(View.GONE);
    }


    public void initVideo() {
        mImageCover.setVisibility(View.VISIBLE);
        mSufaceView.setVisibility(View.VISIBLE);
        mPictureLockBtn.setVisibility(View.GONE);
    }

    public void onPauseClick() {
        mPlaybackPlayBtn.setVisibility(View.VISIBLE);
        mVideoLoadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the loading view and clears any earlier error text, so it should follow onPauseClick
     * or onPlayError.
     */
    public void onPlayContinue() {
        mPlaybackPlayBtn.setVisibility(View.GONE);
        mVideoLoadingView.setVisibility(View.VISIBLE);
        playFailureTv.setVisibility(View.GONE);
    }

    /**
     * The cover is shown over the surface and the play button hidden, so from this state nothing
     * on screen restarts playback until another method shows the button.
     */
    public void onPlayError( String errorStr) {
        playFailureTv.setVisibility(View.VISIBLE);
        playFailureTv.setText(errorStr);
        mImageCover.setVisibility(View.VISIBLE);
        mPlaybackPlayBtn.setVisibility(View.GONE);
    }

    /**
     * Resets the progress bar to zero and its begin label to 00:00:00; the loading view is left as
     * it was.
     */
    public void onPlayOver() {
        mPlaybackPlayBtn.setVisibility(View.VISIBLE);
        mPlaybackProgressBar.setProgress(0);
        mImageCover.setVisibility(View.VISIBLE);
        mPlaybackProgressBar.setBeginTime("00:00:00");
    }

    /**
     * Unlike onPlayContinue, this leaves the loading view and cover untouched.
     */
    public void startPlay() {
        playFailureTv.setVisibility(View.GONE);
        mPlaybackPlayBtn.setVisibility(View.GONE);
        playFailureTv.setVisibility(View.GONE);
    }

    /**
     * An isUrl of 0 shows the play button; any other value, e.g. 1, hides it. Either way the
     * loading view hides and the cover shows.
     */
    public void stopPlay(int isUrl) {
        if (isUrl == 0) {
            mPlaybackPlayBtn.setVisibility(View.VISIBLE);
        } else {
            mPlaybackPlayBtn.setVisibility(View.GONE);
        }
        mVideoLoadingView.setVisibility(View.GONE);
        mImageCover.setVisibility(View.VISIBLE);
    }
}
