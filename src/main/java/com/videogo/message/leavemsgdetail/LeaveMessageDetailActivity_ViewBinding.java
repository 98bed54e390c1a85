/*
 * Binds the detail screen's views by resource ID into fields of a LeaveMessageDetailActivity and
 * sends clicks on six of them to the activity's onClick. The constructor finds each view and casts
 * it to its widget type. For clickable views it also keeps the view in a field of this binding, so
 * unbind can later remove its listener. unbind clears every activity field and listener and may be
 * called only once.
 */
package com.videogo.message.leavemsgdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class LeaveMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  public LeaveMessageDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  public View viewPlayIv;

  public View viewCloseIv;

  public View viewMoreIv;

  public View viewDownload;

  public View viewDelete;

  public View viewPlayImage;

  @UiThread
  public LeaveMessageDetailActivity_ViewBinding(LeaveMessageDetailActivity target) {
    // Uses the activity window's decor view as the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageDetailActivity_ViewBinding(final LeaveMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife throws IllegalStateException naming the field when an ID is missing or has
    // another widget type. The layout must therefore contain every view bound here.
    target.mVideoContentLy = Utils.findRequiredViewAsType(source, R.id.video_content_ly, "field 'mVideoContentLy'", RelativeLayout.class);
    target.mLeaveMessageDetailCl = Utils.findRequiredViewAsType(source, R.id.leave_message_detail_cl, "field 'mLeaveMessageDetailCl'", ConstraintLayout.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPicIv'", ImageView.class);
    target.mPlaySv = Utils.findRequiredViewAsType(source, R.id.play_sv, "field 'mPlaySv'", VideoView.class);
    target.mWattingPb = Utils.findRequiredViewAsType(source, R.id.watting_pb, "field 'mWattingPb'", ProgressBar.class);
    // Clickable views are found as plain Views first and cast in a separate step, and the plain
    // View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'mPlayIv' and method 'onClick'");
    target.mPlayIv = Utils.castView(view, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    viewPlayIv = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onClick once. All six views pass the clicked view to the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
    viewMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPortraitMoreLl = Utils.findRequiredViewAsType(source, R.id.portrait_more_layout, "field 'mPortraitMoreLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imagedetail_download_btn, "field 'mdownTv' and method 'onClick'");
    target.mdownTv = Utils.castView(view, R.id.imagedetail_download_btn, "field 'mdownTv'", TextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagedetail_delete_btn, "field 'mDeteltTv' and method 'onClick'");
    target.mDeteltTv = Utils.castView(view, R.id.imagedetail_delete_btn, "field 'mDeteltTv'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mControlLl = Utils.findRequiredViewAsType(source, R.id.control_ll, "field 'mControlLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_image, "field 'mPlayImage' and method 'onClick'");
    target.mPlayImage = Utils.castView(view, R.id.play_image, "field 'mPlayImage'", ImageView.class);
    viewPlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlayingTimeTv = Utils.findRequiredViewAsType(source, R.id.playing_time_tv, "field 'mPlayingTimeTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mSurplusTimeTv = Utils.findRequiredViewAsType(source, R.id.surplus_time_tv, "field 'mSurplusTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity keeps no references to these views after unbinding.
    target.mVideoContentLy = null;
    target.mLeaveMessageDetailCl = null;
    target.mPicIv = null;
    target.mPlaySv = null;
    target.mWattingPb = null;
    target.mPlayIv = null;
    target.mCloseIv = null;
    target.mMoreIv = null;
    target.mPortraitMoreLl = null;
    target.mdownTv = null;
    target.mDeteltTv = null;
    target.mControlLl = null;
    target.mPlayImage = null;
    target.mPlayingTimeTv = null;
    target.mSeekBar = null;
    target.mSurplusTimeTv = null;

    // Removing the listeners detaches the anonymous classes, which hold the activity, from the
    // views.
    viewPlayIv.setOnClickListener(null);
    viewPlayIv = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewMoreIv.setOnClickListener(null);
    viewMoreIv = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPlayImage.setOnClickListener(null);
    viewPlayImage = null;
  }
}
