/*
 * Performs the view lookups for CloudSpacePlayerControl: the constructor finds each view by id in
 * the source view, checks its type and stores it in the matching public field of the target, and
 * unbind clears them again. The quoted field names appear in the error raised when a required view
 * is missing. Unbind works once; a second call throws because the target reference is cleared on
 * the first.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.widget.loading.LoadingTextView;

public class CloudSpacePlayerControl_ViewBinding implements Unbinder {
  public CloudSpacePlayerControl target;

  /**
   * Every lookup is required: a missing id or a view of another class throws here instead of
   * leaving the field null.
   */
  @UiThread
  public CloudSpacePlayerControl_ViewBinding(CloudSpacePlayerControl target, View source) {
    this.target = target;

    target.mSufaceView = Utils.findRequiredViewAsType(source, R.id.suface_view, "field 'mSufaceView'", SurfaceView.class);
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    target.mBottonDownloadBtn = Utils.findRequiredViewAsType(source, R.id.botton_download_btn, "field 'mBottonDownloadBtn'", TextView.class);
    target.mBottonDeleteBtn = Utils.findRequiredViewAsType(source, R.id.botton_delete_btn, "field 'mBottonDeleteBtn'", TextView.class);
    target.mPlaybackPlayBtn = Utils.findRequiredViewAsType(source, R.id.playback_play_btn, "field 'mPlaybackPlayBtn'", ImageButton.class);
    target.mPictureLockBtn = Utils.findRequiredViewAsType(source, R.id.picture_lock_btn, "field 'mPictureLockBtn'", ImageButton.class);
    target.mPlaybackProgressBar = Utils.findRequiredViewAsType(source, R.id.playback_progress_bar, "field 'mPlaybackProgressBar'", PlaybackProgressBar.class);
    target.mVideoLoadingView = Utils.findRequiredViewAsType(source, R.id.video_loading_view, "field 'mVideoLoadingView'", LoadingTextView.class);
    target.playFailureTv = Utils.findRequiredViewAsType(source, R.id.play_failure_tv, "field 'playFailureTv'", TextView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.history_down_layout, "field 'downLayout'", RelativeLayout.class);
    target.downloadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'downloadingNumber'", TextView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", ImageView.class);
    target.remoteListPage = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'remoteListPage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSpacePlayerControl target = this.target;
    // The target reference is the only record that the binding is still live, so a null here means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later call stops at the guard above.
    this.target = null;

    // After this, code in CloudSpacePlayerControl that reads these fields finds null.
    target.mSufaceView = null;
    target.mImageCover = null;
    target.mBottonDownloadBtn = null;
    target.mBottonDeleteBtn = null;
    target.mPlaybackPlayBtn = null;
    target.mPictureLockBtn = null;
    target.mPlaybackProgressBar = null;
    target.mVideoLoadingView = null;
    target.playFailureTv = null;
    target.downLayout = null;
    target.downloadingNumber = null;
    target.downloading = null;
    target.remoteListPage = null;
  }
}
