/*
 * Binds the views of a record-detail screen into fields of the given activity and sends clicks on
 * seven of them to the activity's single onClick handler. The constructor finds each view by id
 * under the source view and casts it to the field's type. For each clickable view it keeps the
 * view in a field here and attaches a debouncing listener. unbind reverses all of this: it clears
 * the target's view fields and detaches the seven listeners, and it may succeed only once.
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

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  public RecordDetailActivity target;

  /**
   * Only the views with click listeners are kept here, so unbind can detach those listeners after
   * the target's own fields are cleared.
   */
  public View galleryView;

  public View catEyeHeadView;

  public View catEyeTitleView;

  public View catEyeWhoAmIView;

  public View catEyeTipView;

  public View videoButtonView;

  public View fullVideoButtonView;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method for that error, and castView likewise fails if the view is not a ZoomGallery.
    view = Utils.findRequiredView(source, R.id.gallery, "field 'mGallery' and method 'onClick'");
    target.mGallery = Utils.castView(view, R.id.gallery, "field 'mGallery'", ZoomGallery.class);
    galleryView = view;
    // The listener calls the activity's shared onClick, which must tell the views apart by the
    // View it receives; the debouncing base class filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast or type check is made, and it gets no click listener.
    target.mExraView = Utils.findRequiredView(source, R.id.exra_view, "field 'mExraView'");
    // findRequiredViewAsType does lookup and cast in one step for views that need no listener, so
    // no view reference is kept for them.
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
    target.mCatEyeLayout = Utils.findRequiredViewAsType(source, R.id.cat_eye_layout, "field 'mCatEyeLayout'", LinearLayout.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'mMessageTime'", TextView.class);
    // Both video buttons follow the same pattern as the gallery: bind, keep the view, route clicks
    // to onClick.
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
    RecordDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if anything below fails, the binding already counts
    // as released.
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

    // Each listener captures the activity, so removing them stops the views from keeping the
    // activity reachable after unbind.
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
