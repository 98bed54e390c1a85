/*
 * Connects PortraitViewHolder to its inflated layout. The constructor looks up each required view
 * by id and stores it in the holder's field. For clickable ids it also installs a debounced
 * listener that calls target.onClick. Clickable views are kept in this object's own fields, so
 * unbind can detach their listeners later. unbind clears the holder's fields and those listeners,
 * then hands over to the superclass, and it may run only once per binding.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.widget.CalendarView;

public class PortraitViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
  /**
   * The holder being bound. It becomes null once unbind has run, and that is how a second unbind
   * is detected.
   */
  public PortraitViewHolder target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener. forward_button and
   * error_close_button have no holder field, so these are the only references kept to them.
   */
  public View viewHelpButton;

  public View viewTimeText;

  public View viewPlayButton;

  public View viewSpeedText;

  public View viewOpenCloudText;

  public View viewOpenSdText;

  public View viewDiskNumTipLayout;

  public View viewCloseDiskNumBadTip;

  public View viewForwardButton;

  public View viewErrorCloseButton;

  @UiThread
  public PortraitViewHolder_ViewBinding(final PortraitViewHolder target, View source) {
    // The superclass binding runs first, before any of this holder's own views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and the method when the id is
    // missing from source, so every id below must exist in the layout.
    view = Utils.findRequiredView(source, R.id.help_button, "field 'mHelpButton' and method 'onClick'");
    // castView checks the view against TextView and reports the field name if the type does not
    // match.
    target.mHelpButton = Utils.castView(view, R.id.help_button, "field 'mHelpButton'", TextView.class);
    viewHelpButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the view to the holder's single onClick dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time text gets this listener and also, from the holder's constructor, CalendarView's own
    // click callback.
    view = Utils.findRequiredView(source, R.id.time_text, "field 'mTimeTextView' and method 'onClick'");
    target.mTimeTextView = Utils.castView(view, R.id.time_text, "field 'mTimeTextView'", CalendarView.class);
    viewTimeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    viewPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_text, "field 'mSpeedTextView' and method 'onClick'");
    target.mSpeedTextView = Utils.castView(view, R.id.speed_text, "field 'mSpeedTextView'", TextView.class);
    viewSpeedText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only displayed need no listener and no view* field. findRequiredViewAsType
    // does the lookup and the type check in one call.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", ViewGroup.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_cloud_text, "field 'mOpenCloudText' and method 'onClick'");
    target.mOpenCloudText = Utils.castView(view, R.id.open_cloud_text, "field 'mOpenCloudText'", TextView.class);
    viewOpenCloudText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_sd_text, "field 'mOpenSdText' and method 'onClick'");
    target.mOpenSdText = Utils.castView(view, R.id.open_sd_text, "field 'mOpenSdText'", TextView.class);
    viewOpenSdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ViewGroup.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disknum_tip_layout, "field 'mDiskNumTipLayout' and method 'onClick'");
    target.mDiskNumTipLayout = Utils.castView(view, R.id.disknum_tip_layout, "field 'mDiskNumTipLayout'", ViewGroup.class);
    viewDiskNumTipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_disknum_bad_tip, "field 'mCloseDiskNumBadTip' and method 'onClick'");
    target.mCloseDiskNumBadTip = Utils.castView(view, R.id.close_disknum_bad_tip, "field 'mCloseDiskNumBadTip'", ImageView.class);
    viewCloseDiskNumBadTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
    // This button is bound only for clicks, and the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.forward_button, "method 'onClick'");
    viewForwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_close_button, "method 'onClick'");
    this.viewErrorCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PortraitViewHolder target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the views, so they are not used after unbinding.
    target.mHelpButton = null;
    target.mTimeTextView = null;
    target.mPlayButton = null;
    target.mSpeedTextView = null;
    target.mLoadLayout = null;
    target.mLoading = null;
    target.mRetry = null;
    target.mOpenCloudText = null;
    target.mOpenSdText = null;
    target.mErrorLayout = null;
    target.mErrorView = null;
    target.mDiskNumTipLayout = null;
    target.mCloseDiskNumBadTip = null;
    target.mHistoryTimebarLayout = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the holder.
    this.viewHelpButton.setOnClickListener(null);
    this.viewHelpButton = null;
    this.viewTimeText.setOnClickListener(null);
    this.viewTimeText = null;
    this.viewPlayButton.setOnClickListener(null);
    this.viewPlayButton = null;
    this.viewSpeedText.setOnClickListener(null);
    this.viewSpeedText = null;
    this.viewOpenCloudText.setOnClickListener(null);
    this.viewOpenCloudText = null;
    this.viewOpenSdText.setOnClickListener(null);
    this.viewOpenSdText = null;
    this.viewDiskNumTipLayout.setOnClickListener(null);
    this.viewDiskNumTipLayout = null;
    this.viewCloseDiskNumBadTip.setOnClickListener(null);
    this.viewCloseDiskNumBadTip = null;
    this.viewForwardButton.setOnClickListener(null);
    this.viewForwardButton = null;
    this.viewErrorCloseButton.setOnClickListener(null);
    this.viewErrorCloseButton = null;

    // Superclass cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
