/*
 * Binds the views of the cat-eye details screen to the activity's fields and connects five
 * clickable layouts to the activity's handler methods, then reverses all of it in unbind. The
 * constructor finds each view by resource id under one root view. It fails at once, naming the
 * field, if an id is missing or the view has the wrong type. Clickable layouts are also kept in
 * this object's own fields so unbind can remove their listeners later. unbind must run once after
 * construction, because it clears target first and a second call then throws.
 */
package com.videogo.cateye.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.TitleBar;

public class CatEyeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public CatEyeDetailsActivity target;

  /**
   * Kept only so unbind can remove this layout's click listener. The other four view fields below
   * have the same role.
   */
  public View realPlayLayout;

  public View batteryLayout;

  public View faceLayout;

  public View detectionRecordLayout;

  public View bellRecordLayout;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's content must already be set, or each required lookup throws.
   */
  @UiThread
  public CatEyeDetailsActivity_ViewBinding(CatEyeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatEyeDetailsActivity_ViewBinding(final CatEyeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted string names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTitleBar'", TitleBar.class);
    target.mAllDynamicLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_dynamic, "field 'mAllDynamicLayout'", RelativeLayout.class);
    target.mFaceDynamicinfoEmpty = Utils.findRequiredViewAsType(source, R.id.face_dynamicinfo_empty, "field 'mFaceDynamicinfoEmpty'", RelativeLayout.class);
    target.mNoDynamicLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_dynamic, "field 'mNoDynamicLayout'", LinearLayout.class);
    target.mLayoutTopTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'mLayoutTopTip'", RelativeLayout.class);
    target.mTopTipKeyTv = Utils.findRequiredViewAsType(source, R.id.top_tip_key, "field 'mTopTipKeyTv'", TextView.class);
    target.mTopTipHelpTv = Utils.findRequiredViewAsType(source, R.id.top_tip_help, "field 'mTopTipHelpTv'", TextView.class);
    target.mFaceDynamicLoadingView = Utils.findRequiredViewAsType(source, R.id.face_dynamic_loading, "field 'mFaceDynamicLoadingView'", LoadingRelativeLayout.class);
    target.mDetectionRecordLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_load_detection_record, "field 'mDetectionRecordLoadingView'", LoadingRelativeLayout.class);
    target.mDetectionRecordTv = Utils.findRequiredViewAsType(source, R.id.text_detection_record, "field 'mDetectionRecordTv'", TextView.class);
    target.mBellCallLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_bell_call, "field 'mBellCallLoadingView'", LoadingRelativeLayout.class);
    target.mBellCallTv = Utils.findRequiredViewAsType(source, R.id.text_bell_call, "field 'mBellCallTv'", TextView.class);
    target.mBellCallTipTv = Utils.findRequiredViewAsType(source, R.id.text_bell_call_tip, "field 'mBellCallTipTv'", TextView.class);
    target.mRealplayImg = Utils.findRequiredViewAsType(source, R.id.img_realplay, "field 'mRealplayImg'", ImageView.class);
    target.mRealplayTv = Utils.findRequiredViewAsType(source, R.id.text_realplay, "field 'mRealplayTv'", TextView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.text_battery, "field 'mBatteryTv'", TextView.class);
    target.mBatteryTipTv = Utils.findRequiredViewAsType(source, R.id.text_battery_tip, "field 'mBatteryTipTv'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast on its own for
    // the field, then stored for unbind. The description names both uses, so a failure points to
    // either one.
    view = Utils.findRequiredView(source, R.id.layout_cat_eye_realplay, "field 'mLayoutRealPlay' and method 'OnClickRealPlay'");
    target.mLayoutRealPlay = Utils.castView(view, R.id.layout_cat_eye_realplay, "field 'mLayoutRealPlay'", ViewGroup.class);
    realPlayLayout = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls OnClickRealPlay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickRealPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cat_eye_battery, "field 'mLayoutBattery' and method 'OnClickBattery'");
    target.mLayoutBattery = Utils.castView(view, R.id.layout_cat_eye_battery, "field 'mLayoutBattery'", ViewGroup.class);
    batteryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBattery();
      }
    });
    target.mTextNoDynamicTv = Utils.findRequiredViewAsType(source, R.id.text_tip_no_dynamic, "field 'mTextNoDynamicTv'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mFaceRecycleview = Utils.findRequiredViewAsType(source, R.id.face_dynamicinfo_recycleview, "field 'mFaceRecycleview'", RecyclerView.class);
    target.mMemberRecycleView = Utils.findRequiredViewAsType(source, R.id.member_recycleview, "field 'mMemberRecycleView'", RecyclerView.class);
    target.mMemberLoadingLayout = Utils.findRequiredViewAsType(source, R.id.member_loading, "field 'mMemberLoadingLayout'", LoadingRelativeLayout.class);
    target.mBattreyLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_load_battery, "field 'mBattreyLoadingLayout'", LoadingRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_face_dynamic, "field 'mFaceLayout' and method 'OnClickDetectionCheck'");
    target.mFaceLayout = Utils.castView(view, R.id.layout_face_dynamic, "field 'mFaceLayout'", ViewGroup.class);
    faceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDetectionCheck();
      }
    });
    target.mNextArrow = Utils.findRequiredViewAsType(source, R.id.more_dynamic, "field 'mNextArrow'", ImageView.class);
    target.mLocalFaceLoadingView = Utils.findRequiredViewAsType(source, R.id.local_face_dynamic_loading, "field 'mLocalFaceLoadingView'", LoadingRelativeLayout.class);
    target.mLocalFaceRecycleview = Utils.findRequiredViewAsType(source, R.id.local_face_dynamicinfo_recycleview, "field 'mLocalFaceRecycleview'", RecyclerView.class);
    // This layout and the bell-record one have no activity field. They are looked up only to
    // attach a click handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.layout_cat_eye_detection_record, "method 'OnClickDetectionRecord'");
    detectionRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDetectionRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cat_eye_bell_record, "method 'OnClickBellCall'");
    bellRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBellCall();
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a second call throws rather than nulling the
   * fields again. Every activity field set in the constructor is then nulled, so the activity
   * stops holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CatEyeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAllDynamicLayout = null;
    target.mFaceDynamicinfoEmpty = null;
    target.mNoDynamicLayout = null;
    target.mLayoutTopTip = null;
    target.mTopTipKeyTv = null;
    target.mTopTipHelpTv = null;
    target.mFaceDynamicLoadingView = null;
    target.mDetectionRecordLoadingView = null;
    target.mDetectionRecordTv = null;
    target.mBellCallLoadingView = null;
    target.mBellCallTv = null;
    target.mBellCallTipTv = null;
    target.mRealplayImg = null;
    target.mRealplayTv = null;
    target.mBatteryTv = null;
    target.mBatteryTipTv = null;
    target.mLayoutRealPlay = null;
    target.mLayoutBattery = null;
    target.mTextNoDynamicTv = null;
    target.mBtnSure = null;
    target.mFaceRecycleview = null;
    target.mMemberRecycleView = null;
    target.mMemberLoadingLayout = null;
    target.mBattreyLoadingLayout = null;
    target.mFaceLayout = null;
    target.mNextArrow = null;
    target.mLocalFaceLoadingView = null;
    target.mLocalFaceRecycleview = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold the
    // activity, so a surviving view would otherwise keep it reachable.
    realPlayLayout.setOnClickListener(null);
    realPlayLayout = null;
    batteryLayout.setOnClickListener(null);
    batteryLayout = null;
    faceLayout.setOnClickListener(null);
    faceLayout = null;
    detectionRecordLayout.setOnClickListener(null);
    detectionRecordLayout = null;
    bellRecordLayout.setOnClickListener(null);
    bellRecordLayout = null;
  }
}
