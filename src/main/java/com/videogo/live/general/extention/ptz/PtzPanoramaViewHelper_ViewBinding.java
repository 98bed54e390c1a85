/*
 * Binds the views of PtzPanoramaViewHelper from a view tree and sends clicks on its two reload
 * buttons to its onClick method. The constructor fills fifteen plain or typed view fields and then
 * two Button fields, and keeps its own copies of the two clickable views. unbind reverses this: it
 * clears the target, nulls every field it filled and detaches both listeners. unbind may run only
 * once per binding.
 */
package com.videogo.live.general.extention.ptz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PtzPanoramaDragLayout;
import com.videogo.live.widget.PtzPanoramaImageView;

public final class PtzPanoramaViewHelper_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks this field to refuse a second call.
   */
  public PtzPanoramaViewHelper target;

  /**
   * Keeps the raw View that carries the listener, because target.reloadBtn is nulled before the
   * listener is removed.
   */
  public View reloadBtnView;

  public View reloadGenerateBtnView;

  @UiThread
  public PtzPanoramaViewHelper_ViewBinding(final PtzPanoramaViewHelper target, View source) {
    this.target = target;

    View view;
    // The typed lookup also casts. A view of another class under process_image fails the bind
    // instead of failing later in the helper.
    target.mProcessImage = Utils.findRequiredViewAsType(source, R.id.process_image, "field 'mProcessImage'", PtzPanoramaImageView.class);
    target.mVdhImage = Utils.findRequiredViewAsType(source, R.id.vdhl_image, "field 'mVdhImage'", ImageView.class);
    // Plain findRequiredView stores a View with no type check, so the helper can only use View
    // methods on these fields unless it casts.
    target.mDetectorVdhLayout = Utils.findRequiredView(source, R.id.detector_vdhl_layout, "field 'mDetectorVdhLayout'");
    target.mVdhLayout = Utils.findRequiredViewAsType(source, R.id.vdhl_layout, "field 'mVdhLayout'", PtzPanoramaDragLayout.class);
    target.mDetectorTipView1 = Utils.findRequiredView(source, R.id.detector_tip_1, "field 'mDetectorTipView1'");
    target.mDetectorTipView = Utils.findRequiredView(source, R.id.detector_tip_2, "field 'mDetectorTipView'");
    target.noDetectorTip = Utils.findRequiredViewAsType(source, R.id.no_detector_tip, "field 'noDetectorTip'", TextView.class);
    target.mPtzLoadingLy = Utils.findRequiredView(source, R.id.ptz_loading_ly, "field 'mPtzLoadingLy'");
    target.mLoadFailureLy = Utils.findRequiredView(source, R.id.loading_failure_ly, "field 'mLoadFailureLy'");
    target.mLoadingTv = Utils.findRequiredView(source, R.id.loading_tv, "field 'mLoadingTv'");
    target.detectorLinkageTip = Utils.findRequiredViewAsType(source, R.id.detector_linkage_tip, "field 'detectorLinkageTip'", TextView.class);
    target.detectorTipImage = Utils.findRequiredViewAsType(source, R.id.detector_tip_image, "field 'detectorTipImage'", ImageView.class);
    target.detectorLinkTip = Utils.findRequiredViewAsType(source, R.id.detector_link_tip, "field 'detectorLinkTip'", TextView.class);
    target.panoramaTip = Utils.findRequiredViewAsType(source, R.id.panoriamic_tip, "field 'panoramaTip'", TextView.class);
    target.tapView = Utils.findRequiredViewAsType(source, R.id.ptz_tap, "field 'tapView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    // The view is found once as a View for the listener and then cast to Button for the field. A
    // non-Button under reload_btn throws here, after reloadBtnView would have been left unset.
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", Button.class);
    reloadBtnView = view;
    // Both reload buttons go to the same onClick, so the helper must branch on the clicked view.
    // The debouncing wrapper keeps a quick double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_generate_btn, "field 'reloadGenerateBtn' and method 'onClick'");
    target.reloadGenerateBtn = Utils.castView(view, R.id.reload_generate_btn, "field 'reloadGenerateBtn'", Button.class);
    reloadGenerateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PtzPanoramaViewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a failure later in unbind leaves the
    // binding marked as cleared.
    this.target = null;

    target.mProcessImage = null;
    target.mVdhImage = null;
    target.mDetectorVdhLayout = null;
    target.mVdhLayout = null;
    target.mDetectorTipView1 = null;
    target.mDetectorTipView = null;
    target.noDetectorTip = null;
    target.mPtzLoadingLy = null;
    target.mLoadFailureLy = null;
    target.mLoadingTv = null;
    target.detectorLinkageTip = null;
    target.detectorTipImage = null;
    target.detectorLinkTip = null;
    target.panoramaTip = null;
    target.tapView = null;
    target.reloadBtn = null;
    target.reloadGenerateBtn = null;

    // Detaching the listeners drops the reference from each button back to the helper, which the
    // anonymous listeners hold through the captured target.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    reloadGenerateBtnView.setOnClickListener(null);
    reloadGenerateBtnView = null;
  }
}
