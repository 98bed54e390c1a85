/*
 * Wires FriendShareActivity's views to its fields and routes clicks on seven of them to the
 * activity's single onClick method. Each clickable view is found, cast to its field type, kept in
 * a field of this binding, and given a DebouncingOnClickListener. Because all seven listeners call
 * the same method, onClick must tell the views apart by id. unbind first nulls the activity's
 * fields and then removes the listeners from the kept views.
 */
package com.videogo.videoshare.friendshare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.oblatix.list.EZListItem;

public class FriendShareActivity_ViewBinding implements Unbinder {
  public FriendShareActivity target;

  /**
   * Keeps the raw view behind mAllMemberView so unbind can still reach it after the activity's
   * field is nulled. The six View fields below serve the same purpose for their own clickable
   * views.
   */
  public View allMemberView;

  public View shareTimeView;

  public View sharePermissionView;

  public View shareNoticeView;

  public View cancelShareView;

  public View shareServiceBtnView;

  public View shareInfoNoticeView;

  @UiThread
  public FriendShareActivity_ViewBinding(FriendShareActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendShareActivity_ViewBinding(final FriendShareActivity target, View source) {
    this.target = target;

    // The same local is reused for each clickable id. Its findRequiredView description names both
    // the field and onClick, so the error for a missing id mentions both bindings.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mShareServiceLayout = Utils.findRequiredViewAsType(source, R.id.share_service_layout, "field 'mShareServiceLayout'", ViewGroup.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.friend_grid, "field 'mGridView'", UnscrollableGridView.class);
    view = Utils.findRequiredView(source, R.id.all_member, "field 'mAllMemberView' and method 'onClick'");
    target.mAllMemberView = Utils.castView(view, R.id.all_member, "field 'mAllMemberView'", EZListItem.class);
    allMemberView = view;
    // The anonymous listener captures the final target, so while it stays attached the view holds
    // a reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_time, "field 'mShareTimeView' and method 'onClick'");
    target.mShareTimeView = Utils.castView(view, R.id.share_time, "field 'mShareTimeView'", EZListItem.class);
    shareTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_permission, "field 'mSharePermissionView' and method 'onClick'");
    target.mSharePermissionView = Utils.castView(view, R.id.share_permission, "field 'mSharePermissionView'", EZListItem.class);
    sharePermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_notice, "field 'mShareNoticeView' and method 'onClick'");
    target.mShareNoticeView = Utils.castView(view, R.id.share_notice, "field 'mShareNoticeView'", EZListItem.class);
    shareNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel_share id is assigned to a field named mDeleteShareButton and kept as
    // cancelShareView; both refer to the same Button.
    view = Utils.findRequiredView(source, R.id.cancel_share, "field 'mDeleteShareButton' and method 'onClick'");
    target.mDeleteShareButton = Utils.castView(view, R.id.cancel_share, "field 'mDeleteShareButton'", Button.class);
    cancelShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mShareClausesTextView gets no listener, so it needs no kept view for unbind. The same holds
    // for the three TextViews bound below.
    target.mShareClausesTextView = Utils.findRequiredViewAsType(source, R.id.share_clauses, "field 'mShareClausesTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_service_btn, "field 'mShareServiceBtn' and method 'onClick'");
    target.mShareServiceBtn = Utils.castView(view, R.id.share_service_btn, "field 'mShareServiceBtn'", Button.class);
    shareServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareStatusTv = Utils.findRequiredViewAsType(source, R.id.share_status_tv, "field 'mShareStatusTv'", TextView.class);
    target.mShareInfoTv = Utils.findRequiredViewAsType(source, R.id.share_info_tv, "field 'mShareInfoTv'", TextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_info_notice, "field 'mShareInfoNotice' and method 'onClick'");
    // This view is cast to ImageView, unlike the EZListItem and Button views above; castView
    // throws if the layout declares an incompatible type.
    target.mShareInfoNotice = Utils.castView(view, R.id.share_info_notice, "field 'mShareInfoNotice'", ImageView.class);
    shareInfoNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else means a repeated call stops at the check above
    // instead of running the rest twice.
    this.target = null;

    target.mTitleBar = null;
    target.mShareServiceLayout = null;
    target.mGridView = null;
    target.mAllMemberView = null;
    target.mShareTimeView = null;
    target.mSharePermissionView = null;
    target.mShareNoticeView = null;
    target.mDeleteShareButton = null;
    target.mShareClausesTextView = null;
    target.mShareServiceBtn = null;
    target.mShareStatusTv = null;
    target.mShareInfoTv = null;
    target.mDeviceNameTv = null;
    target.mShareInfoNotice = null;

    // Removing each listener drops the reference it holds to the activity. These fields are all
    // set by the constructor, so unbind expects construction to have completed.
    allMemberView.setOnClickListener(null);
    allMemberView = null;
    shareTimeView.setOnClickListener(null);
    shareTimeView = null;
    sharePermissionView.setOnClickListener(null);
    sharePermissionView = null;
    shareNoticeView.setOnClickListener(null);
    shareNoticeView = null;
    cancelShareView.setOnClickListener(null);
    cancelShareView = null;
    shareServiceBtnView.setOnClickListener(null);
    shareServiceBtnView = null;
    shareInfoNoticeView.setOnClickListener(null);
    shareInfoNoticeView = null;
  }
}
