/*
 * Binds the door-lock record fragment's views and click handlers from an inflated layout, then
 * releases them. The constructor looks up each required view by id and stores it in the fragment's
 * fields. It also attaches debounced click listeners to two layouts and keeps those views so the
 * listeners can be removed later. unbind() nulls every field it set and removes both listeners,
 * and it may run only once.
 */
package com.videogo.videolock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.cateye.details.LoadingRelativeLayout;

public class FragmentDoorlockRecord_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its value also serves as the marker that bindings
   * are still active.
   */
  public FragmentDoorlockRecord target;

  public View viewFaceDynamic;

  public View viewBellRecord;

  @UiThread
  public FragmentDoorlockRecord_ViewBinding(final FragmentDoorlockRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.mBellCallLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_bell_call, "field 'mBellCallLoadingView'", LoadingRelativeLayout.class);
    target.mBellCallTv = Utils.findRequiredViewAsType(source, R.id.text_bell_call, "field 'mBellCallTv'", TextView.class);
    target.mBellCallTipTv = Utils.findRequiredViewAsType(source, R.id.text_bell_call_tip, "field 'mBellCallTipTv'", TextView.class);
    target.mFaceDynamicLoadingView = Utils.findRequiredViewAsType(source, R.id.face_dynamic_loading, "field 'mFaceDynamicLoadingView'", LoadingRelativeLayout.class);
    target.mFaceRecycleview = Utils.findRequiredViewAsType(source, R.id.face_dynamicinfo_recycleview, "field 'mFaceRecycleview'", RecyclerView.class);
    target.mLayoutTopTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'mLayoutTopTip'", RelativeLayout.class);
    target.mTopTipKeyTv = Utils.findRequiredViewAsType(source, R.id.top_tip_key, "field 'mTopTipKeyTv'", TextView.class);
    target.mTopTipHelpTv = Utils.findRequiredViewAsType(source, R.id.top_tip_help, "field 'mTopTipHelpTv'", TextView.class);
    target.mAllDynamicLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_dynamic, "field 'mAllDynamicLayout'", RelativeLayout.class);
    target.mFaceDynamicinfoEmpty = Utils.findRequiredViewAsType(source, R.id.face_dynamicinfo_empty, "field 'mFaceDynamicinfoEmpty'", RelativeLayout.class);
    // The quoted method name describes the handler in the error thrown when this view is missing.
    view = Utils.findRequiredView(source, R.id.layout_face_dynamic, "method 'OnClickDetectionCheck'");
    // Kept in a field so unbind() can remove the listener from this exact view.
    viewFaceDynamic = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has been
    // handled, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDetectionCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cat_eye_bell_record, "method 'OnClickBellCall'");
    viewBellRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBellCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDoorlockRecord target = this.target;
    // A second unbind() throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBellCallLoadingView = null;
    target.mBellCallTv = null;
    target.mBellCallTipTv = null;
    target.mFaceDynamicLoadingView = null;
    target.mFaceRecycleview = null;
    target.mLayoutTopTip = null;
    target.mTopTipKeyTv = null;
    target.mTopTipHelpTv = null;
    target.mAllDynamicLayout = null;
    target.mFaceDynamicinfoEmpty = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewFaceDynamic.setOnClickListener(null);
    viewFaceDynamic = null;
    viewBellRecord.setOnClickListener(null);
    viewBellRecord = null;
  }
}
