/*
 * Connects PersonalCloudDetailActivity to its layout: the constructor looks up each view by
 * resource id, casts it into the matching activity field, and gives sixteen views a click
 * listener. Every listener forwards the clicked view to the same target.onClick method, so one
 * handler serves playback, download, delete, sound, fullscreen, lock, info, more and back actions.
 * Six of the clickable views, among them the play, sound and fullscreen buttons, have no activity
 * field and are reachable only through this object's view fields. unbind is the only reverse step:
 * it nulls the twenty-one activity fields, then removes and drops the sixteen listeners, and a
 * second call throws.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.playback.widget.ZoomImageViewSingle;
import com.videogo.widget.loading.LoadingTextView;

public class PersonalCloudDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is nulled on unbind, and a null value means this
   * binding has already been cleared.
   */
  public PersonalCloudDetailActivity target;

  /**
   * This and the fifteen view fields below hold each view given a click listener, including those
   * with no field on the activity, so unbind can reach all sixteen.
   */
  public View viewSufaceView;

  public View viewImageCover;

  public View viewImageCoverNew;

  public View viewBottonDownloadBtn;

  public View viewPlaybackButton;

  public View viewPictureLockBtn;

  public View viewPlayFailureTv;

  public View viewDownLayout;

  public View viewRootView;

  public View viewInfomationButton;

  public View viewPortraitMoreButton;

  public View viewBottonDeleteBtn;

  public View viewPlayBtn;

  public View viewSoundBtn;

  public View viewFullscreenButton;

  public View viewPortraitBackButton;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the first required lookup throws.
   */
  @UiThread
  public PersonalCloudDetailActivity_ViewBinding(PersonalCloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCloudDetailActivity_ViewBinding(final PersonalCloudDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The progress bar and the other views without a handler are only found and cast; they need no
    // listener cleanup later.
    target.mPlaybackProgressBar = Utils.findRequiredViewAsType(source, R.id.playback_progress_bar, "field 'mPlaybackProgressBar'", PlaybackProgressBar.class);
    view = Utils.findRequiredView(source, R.id.suface_view, "field 'mSufaceView' and method 'onClick'");
    target.mSufaceView = Utils.castView(view, R.id.suface_view, "field 'mSufaceView'", SurfaceView.class);
    viewSufaceView = view;
    // A debouncing listener ignores a rapid second click, so one tap does not start playback or a
    // download twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cover, "field 'mImageCover' and method 'onClick'");
    target.mImageCover = Utils.castView(view, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    viewImageCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is cast to ZoomImageViewSingle, so the layout element under this id must be that
    // class or castView throws.
    view = Utils.findRequiredView(source, R.id.image_cover_new, "field 'mImageCoverNew' and method 'onClick'");
    target.mImageCoverNew = Utils.castView(view, R.id.image_cover_new, "field 'mImageCoverNew'", ZoomImageViewSingle.class);
    viewImageCoverNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.botton_download_btn, "field 'mBottonDownloadBtn' and method 'onClick'");
    target.mBottonDownloadBtn = Utils.castView(view, R.id.botton_download_btn, "field 'mBottonDownloadBtn'", TextView.class);
    viewBottonDownloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Info bar, more layout and title layout are typed as plain ViewGroup, so the activity can
    // toggle or fill them only through ViewGroup and View methods.
    target.mInfoBar = Utils.findRequiredViewAsType(source, R.id.info_bar, "field 'mInfoBar'", ViewGroup.class);
    target.mPortraitMoreLayout = Utils.findRequiredViewAsType(source, R.id.portrait_more_layout, "field 'mPortraitMoreLayout'", ViewGroup.class);
    // The title layout field is bound from an id whose name differs from the field name; the id
    // must stay in the layout for binding to succeed.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.imagedetail_public_control_bar, "field 'mTitleLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.playback_play_btn, "field 'mPlaybackButton' and method 'onClick'");
    target.mPlaybackButton = Utils.castView(view, R.id.playback_play_btn, "field 'mPlaybackButton'", ImageButton.class);
    viewPlaybackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_lock_btn, "field 'mPictureLockBtn' and method 'onClick'");
    target.mPictureLockBtn = Utils.castView(view, R.id.picture_lock_btn, "field 'mPictureLockBtn'", ImageButton.class);
    viewPictureLockBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVideoLoadingView = Utils.findRequiredViewAsType(source, R.id.video_loading_view, "field 'mVideoLoadingView'", LoadingTextView.class);
    view = Utils.findRequiredView(source, R.id.play_failure_tv, "field 'playFailureTv' and method 'onClick'");
    target.playFailureTv = Utils.castView(view, R.id.play_failure_tv, "field 'playFailureTv'", TextView.class);
    viewPlayFailureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ids match the ones used by the list screen's binding, so both screens depend on a
    // download-indicator section that uses the same ids.
    view = Utils.findRequiredView(source, R.id.history_down_layout, "field 'downLayout' and method 'onClick'");
    target.downLayout = Utils.castView(view, R.id.history_down_layout, "field 'downLayout'", RelativeLayout.class);
    viewDownLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.downloadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'downloadingNumber'", TextView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", ImageView.class);
    // The root layout is clickable too; taps on the clickable views inside it go to their own
    // listeners, and taps anywhere else in the root also reach onClick.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mRootView' and method 'onClick'");
    target.mRootView = Utils.castView(view, R.id.main_layout, "field 'mRootView'", RelativeLayout.class);
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFileType = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'mFileType'", TextView.class);
    target.mFileOccorTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'mFileOccorTime'", TextView.class);
    target.mFileFrom = Utils.findRequiredViewAsType(source, R.id.message_from, "field 'mFileFrom'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.mBottonLly = Utils.findRequiredView(source, R.id.botton_lly, "field 'mBottonLly'");
    view = Utils.findRequiredView(source, R.id.infomation_button, "field 'mInfomationButton' and method 'onClick'");
    target.mInfomationButton = Utils.castView(view, R.id.infomation_button, "field 'mInfomationButton'", ImageButton.class);
    viewInfomationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views have only a click handler and no activity field, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.portrait_more_button, "method 'onClick'");
    viewPortraitMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.botton_delete_btn, "method 'onClick'");
    viewBottonDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "method 'onClick'");
    viewPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_btn, "method 'onClick'");
    viewSoundBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_button, "method 'onClick'");
    viewFullscreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Binding ends with the back button; every one of the sixteen listeners calls the same
    // onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.playback_portrait_back_button, "method 'onClick'");
    viewPortraitBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again, since target is read and nulled before anything
   * else.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCloudDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-one activity fields so the activity holds no views from a layout that is
    // going away.
    target.mPlaybackProgressBar = null;
    target.mSufaceView = null;
    target.mImageCover = null;
    target.mImageCoverNew = null;
    target.mBottonDownloadBtn = null;
    target.mInfoBar = null;
    target.mPortraitMoreLayout = null;
    target.mTitleLayout = null;
    target.mPlaybackButton = null;
    target.mPictureLockBtn = null;
    target.mVideoLoadingView = null;
    target.playFailureTv = null;
    target.downLayout = null;
    target.downloadingNumber = null;
    target.downloading = null;
    target.mRootView = null;
    target.mFileType = null;
    target.mFileOccorTime = null;
    target.mFileFrom = null;
    target.mBottonLly = null;
    target.mInfomationButton = null;

    // Each listener holds the activity, so it is removed before the reference is dropped;
    // otherwise a surviving view would keep the activity reachable.
    viewSufaceView.setOnClickListener(null);
    viewSufaceView = null;
    viewImageCover.setOnClickListener(null);
    viewImageCover = null;
    viewImageCoverNew.setOnClickListener(null);
    viewImageCoverNew = null;
    viewBottonDownloadBtn.setOnClickListener(null);
    viewBottonDownloadBtn = null;
    viewPlaybackButton.setOnClickListener(null);
    viewPlaybackButton = null;
    viewPictureLockBtn.setOnClickListener(null);
    viewPictureLockBtn = null;
    viewPlayFailureTv.setOnClickListener(null);
    viewPlayFailureTv = null;
    viewDownLayout.setOnClickListener(null);
    viewDownLayout = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewInfomationButton.setOnClickListener(null);
    viewInfomationButton = null;
    viewPortraitMoreButton.setOnClickListener(null);
    viewPortraitMoreButton = null;
    viewBottonDeleteBtn.setOnClickListener(null);
    viewBottonDeleteBtn = null;
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewSoundBtn.setOnClickListener(null);
    viewSoundBtn = null;
    viewFullscreenButton.setOnClickListener(null);
    viewFullscreenButton = null;
    viewPortraitBackButton.setOnClickListener(null);
    viewPortraitBackButton = null;
  }
}
