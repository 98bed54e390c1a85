/*
 * Binds a YsPlaybackLandHolder to fifteen views of its landscape playback layout: two plain
 * background views and thirteen controls. All thirteen controls send clicks to the holder's single
 * onClick, so that method must branch on the view it receives. The one-argument constructor
 * searches the holder itself, which is therefore a View, and the two-argument form searches a
 * given root. unbind may run only once: it nulls every holder field, then detaches each of the
 * thirteen listeners through the references kept in this binding.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackLandHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it as the already-cleared
   * flag.
   */
  public YsPlaybackLandHolder target;

  /**
   * The thirteen view fields are the binding's own handles on the clickable controls, needed
   * because unbind nulls the holder's copies before removing listeners.
   */
  public View landBackTextView;

  public View landShareView;

  public View landCollectView;

  public View landQualityView;

  public View landSoundView;

  public View landFisheyeView;

  public View landPlayView;

  public View landForwardView;

  public View landSpeedView;

  /**
   * Holds the playback time text, which is clickable like the buttons even though it is a
   * TextView.
   */
  public View landTimeTextView;

  public View landCaptureView;

  public View landRecordView;

  public View landBackupView;

  /**
   * Passing the holder as both target and root means every lookup searches the holder's own view
   * tree.
   */
  @UiThread
  public YsPlaybackLandHolder_ViewBinding(YsPlaybackLandHolder target) {
    this(target, target);
  }

  /**
   * If any id is missing or has the wrong type, an exception stops construction, and the holder
   * keeps only the fields bound before that point.
   */
  @UiThread
  public YsPlaybackLandHolder_ViewBinding(final YsPlaybackLandHolder holder, View view) {
    this.target = holder;

    // The up and down background views are bound as plain Views with no cast and no listener, so
    // unbind only nulls them.
    holder.playbackLandCtrlviewUpBgView = Utils.findRequiredView(view, R.id.playback_land_ctrlview_up_bgView, "field 'playbackLandCtrlviewUpBgView'");
    holder.playbackLandCtrlviewDownBgView = Utils.findRequiredView(view, R.id.playback_land_ctrlview_down_bgView, "field 'playbackLandCtrlviewDownBgView'");

    // The back text is a TextView but is routed to the same onClick as the buttons.
    View backTextView = Utils.findRequiredView(view, R.id.land_playback_back_text, "field 'landPlaybackBackText' and method 'onClick'");
    holder.landPlaybackBackText = Utils.castView(backTextView, R.id.land_playback_back_text, "field 'landPlaybackBackText'", TextView.class);
    landBackTextView = backTextView;
    // Every listener below wraps the same holder.onClick. DebouncingOnClickListener shares one
    // enabled flag across all instances, so a second tap on any debounced view is ignored until
    // the main thread resets it.
    backTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View shareButtonView = Utils.findRequiredView(view, R.id.land_share_button, "field 'landShareButton' and method 'onClick'");
    holder.landShareButton = Utils.castView(shareButtonView, R.id.land_share_button, "field 'landShareButton'", ImageButton.class);
    landShareView = shareButtonView;
    shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View collectButtonView = Utils.findRequiredView(view, R.id.land_collect_button, "field 'landCollectButton' and method 'onClick'");
    holder.landCollectButton = Utils.castView(collectButtonView, R.id.land_collect_button, "field 'landCollectButton'", ImageButton.class);
    landCollectView = collectButtonView;
    collectButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View qualityButtonView = Utils.findRequiredView(view, R.id.land_quality_button, "field 'landQualityButton' and method 'onClick'");
    holder.landQualityButton = Utils.castView(qualityButtonView, R.id.land_quality_button, "field 'landQualityButton'", ImageButton.class);
    landQualityView = qualityButtonView;
    qualityButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View soundButtonView = Utils.findRequiredView(view, R.id.land_sound_button, "field 'landSoundButton' and method 'onClick'");
    holder.landSoundButton = Utils.castView(soundButtonView, R.id.land_sound_button, "field 'landSoundButton'", ImageButton.class);
    landSoundView = soundButtonView;
    soundButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View fisheyeButtonView = Utils.findRequiredView(view, R.id.land_fisheye_button, "field 'landFisheyeButton' and method 'onClick'");
    holder.landFisheyeButton = Utils.castView(fisheyeButtonView, R.id.land_fisheye_button, "field 'landFisheyeButton'", ImageButton.class);
    landFisheyeView = fisheyeButtonView;
    fisheyeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View playButtonView = Utils.findRequiredView(view, R.id.land_play_button, "field 'landPlayButton' and method 'onClick'");
    holder.landPlayButton = Utils.castView(playButtonView, R.id.land_play_button, "field 'landPlayButton'", ImageButton.class);
    landPlayView = playButtonView;
    playButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // The forward and speed buttons follow the same pattern; the shared handler sees only the
    // view, so it must tell them apart from that alone.
    View forwardButtonView = Utils.findRequiredView(view, R.id.land_forward_button, "field 'landForwardButton' and method 'onClick'");
    holder.landForwardButton = Utils.castView(forwardButtonView, R.id.land_forward_button, "field 'landForwardButton'", ImageButton.class);
    landForwardView = forwardButtonView;
    forwardButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View speedButtonView = Utils.findRequiredView(view, R.id.land_speed_button, "field 'landSpeedButton' and method 'onClick'");
    holder.landSpeedButton = Utils.castView(speedButtonView, R.id.land_speed_button, "field 'landSpeedButton'", ImageButton.class);
    landSpeedView = speedButtonView;
    speedButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // The time text is cast to TextView, so a layout that put a different widget type under this
    // id would make castView throw.
    View playbackTimeTextView = Utils.findRequiredView(view, R.id.land_playback_time_text, "field 'landPlaybackTimeText' and method 'onClick'");
    holder.landPlaybackTimeText = Utils.castView(playbackTimeTextView, R.id.land_playback_time_text, "field 'landPlaybackTimeText'", TextView.class);
    landTimeTextView = playbackTimeTextView;
    playbackTimeTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // Capture and record are cast to ImageView rather than ImageButton, so the layout may use any
    // ImageView subclass for them.
    View captureButtonView = Utils.findRequiredView(view, R.id.land_capture_button, "field 'landCaptureButton' and method 'onClick'");
    holder.landCaptureButton = Utils.castView(captureButtonView, R.id.land_capture_button, "field 'landCaptureButton'", ImageView.class);
    landCaptureView = captureButtonView;
    captureButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View recordButtonView = Utils.findRequiredView(view, R.id.land_record_button, "field 'landRecordButton' and method 'onClick'");
    holder.landRecordButton = Utils.castView(recordButtonView, R.id.land_record_button, "field 'landRecordButton'", ImageView.class);
    landRecordView = recordButtonView;
    recordButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    // Backup is the last lookup; if this one fails, every earlier control is already bound on the
    // holder.
    View backupButtonView = Utils.findRequiredView(view, R.id.land_backup_button, "field 'landBackupButton' and method 'onClick'");
    holder.landBackupButton = Utils.castView(backupButtonView, R.id.land_backup_button, "field 'landBackupButton'", ImageButton.class);
    landBackupView = backupButtonView;
    backupButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YsPlaybackLandHolder holder = this.target;
    // A repeated unbind throws here, before any view field nulled by the first call is
    // dereferenced.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All fifteen holder fields are cleared, the two background views included, so the holder no
    // longer references the layout.
    holder.playbackLandCtrlviewUpBgView = null;
    holder.playbackLandCtrlviewDownBgView = null;
    holder.landPlaybackBackText = null;
    holder.landShareButton = null;
    holder.landCollectButton = null;
    holder.landQualityButton = null;
    holder.landSoundButton = null;
    holder.landFisheyeButton = null;
    holder.landPlayButton = null;
    holder.landForwardButton = null;
    holder.landSpeedButton = null;
    holder.landPlaybackTimeText = null;
    holder.landCaptureButton = null;
    holder.landRecordButton = null;
    holder.landBackupButton = null;

    // Each control's listener is removed and then its handle dropped; this stops the view from
    // keeping the listener, and through it the holder, reachable.
    landBackTextView.setOnClickListener(null);
    landBackTextView = null;
    landShareView.setOnClickListener(null);
    landShareView = null;
    landCollectView.setOnClickListener(null);
    landCollectView = null;
    landQualityView.setOnClickListener(null);
    landQualityView = null;
    landSoundView.setOnClickListener(null);
    landSoundView = null;
    landFisheyeView.setOnClickListener(null);
    landFisheyeView = null;
    landPlayView.setOnClickListener(null);
    landPlayView = null;
    landForwardView.setOnClickListener(null);
    landForwardView = null;
    landSpeedView.setOnClickListener(null);
    landSpeedView = null;
    // The time text's listener is removed too, since it was wired like the buttons.
    landTimeTextView.setOnClickListener(null);
    landTimeTextView = null;
    landCaptureView.setOnClickListener(null);
    landCaptureView = null;
    landRecordView.setOnClickListener(null);
    landRecordView = null;
    // Backup is the last of the thirteen; after it, the binding holds no views and no target.
    landBackupView.setOnClickListener(null);
    landBackupView = null;
  }
}
