/*
 * Binds the bell-call detail screen's layout views to fields of BellCallDetailActivity and routes
 * clicks on seven of those views to the activity's single onClick method. Construction does all
 * lookups at once and fails fast if a required view is missing or has the wrong type. The binding
 * keeps its own references to the clickable views so that unbind can detach their listeners. The
 * expected life cycle is one construction after the activity's layout is in place, then exactly
 * one unbind.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.zoomgallery.ZoomGallery;

public class BellCallDetailActivity_ViewBinding implements Unbinder {
  public BellCallDetailActivity target;

  /**
   * These seven view references are held only by the binding, one per clickable view, so that
   * unbind can remove the click listeners that were attached to them.
   */
  public View galleryView;

  public View catEyeHeadView;

  public View catEyeTitleView;

  public View catEyeWhoAmIView;

  public View catEyeTipView;

  public View videoButtonView;

  public View fullVideoButtonView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or every required lookup below fails.
   */
  @UiThread
  public BellCallDetailActivity_ViewBinding(BellCallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BellCallDetailActivity_ViewBinding(final BellCallDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method so that error points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.gallery, "field 'mGallery' and method 'onClick'");
    // castView checks that the found view is a ZoomGallery before assigning it, so a layout that
    // uses another widget type under this id fails here rather than later in the activity.
    target.mGallery = Utils.castView(view, R.id.gallery, "field 'mGallery'", ZoomGallery.class);
    galleryView = view;
    // Every clickable view gets its own debouncing listener, but all of them call the same
    // target.onClick, so the activity has to tell them apart by the view passed in, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mExraView is bound as a plain View with no cast and no listener, so any View subclass
    // satisfies it.
    target.mExraView = Utils.findRequiredView(source, R.id.exra_view, "field 'mExraView'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cat_eye_head, "field 'mCatEyeHead' and method 'onClick'");
    target.mCatEyeHead = Utils.castView(view, R.id.cat_eye_head, "field 'mCatEyeHead'", ImageViewCircle.class);
    catEyeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_eye_title, "field 'mCatEyeTitle' and method 'onClick'");
    target.mCatEyeTitle = Utils.castView(view, R.id.cat_eye_title, "field 'mCatEyeTitle'", TextView.class);
    catEyeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_eye_who_am_i, "field 'mCatEyeWhoAmI' and method 'onClick'");
    target.mCatEyeWhoAmI = Utils.castView(view, R.id.cat_eye_who_am_i, "field 'mCatEyeWhoAmI'", TextView.class);
    catEyeWhoAmIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_eye_tip, "field 'mCatEyeTip' and method 'onClick'");
    target.mCatEyeTip = Utils.castView(view, R.id.cat_eye_tip, "field 'mCatEyeTip'", TextView.class);
    catEyeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to the end are bound with type checks only; they get no click listener
    // and so need no tracking field.
    target.mCatEyeLayout = Utils.findRequiredViewAsType(source, R.id.cat_eye_layout, "field 'mCatEyeLayout'", LinearLayout.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'mMessageTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_button, "field 'mVideoButton' and method 'onClick'");
    target.mVideoButton = Utils.castView(view, R.id.video_button, "field 'mVideoButton'", Button.class);
    videoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_video_button, "field 'mFullVideoButton' and method 'onClick'");
    target.mFullVideoButton = Utils.castView(view, R.id.full_video_button, "field 'mFullVideoButton'", Button.class);
    fullVideoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", RelativeLayout.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    target.mNetworkWho = Utils.findRequiredViewAsType(source, R.id.network_who, "field 'mNetworkWho'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellCallDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before clearing fields, so even if a later step
    // throws, the binding no longer holds the activity.
    this.target = null;

    target.mGallery = null;
    target.mExraView = null;
    target.mTitleBar = null;
    target.mCatEyeHead = null;
    target.mCatEyeTitle = null;
    target.mCatEyeWhoAmI = null;
    target.mCatEyeTip = null;
    target.mCatEyeLayout = null;
    target.mMessageTime = null;
    target.mVideoButton = null;
    target.mFullVideoButton = null;
    target.mBottomBar = null;
    target.mControlLayout = null;
    target.mNetworkWho = null;

    // Each anonymous listener captured the final target parameter, so removing them here is what
    // cuts the views' path back to the activity; nulling the fields alone would leave it.
    galleryView.setOnClickListener(null);
    galleryView = null;
    catEyeHeadView.setOnClickListener(null);
    catEyeHeadView = null;
    catEyeTitleView.setOnClickListener(null);
    catEyeTitleView = null;
    catEyeWhoAmIView.setOnClickListener(null);
    catEyeWhoAmIView = null;
    catEyeTipView.setOnClickListener(null);
    catEyeTipView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    fullVideoButtonView.setOnClickListener(null);
    fullVideoButtonView = null;
  }
}
