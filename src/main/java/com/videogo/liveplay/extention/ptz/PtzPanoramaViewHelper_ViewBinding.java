/*
 * Binds seventeen views of a PtzPanoramaViewHelper's layout to the helper's fields, including a
 * panorama drag layout, a progress view, download status texts and hint panels. Taps on the reset
 * button, complete button and progress view go to the helper's onClick method. Those three clicked
 * views are also held in this binding, so unbind can remove their listeners after clearing the
 * helper's fields. Construction runs on the main thread and unbind may run only once.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.live.widget.PtzPanoramaDragLayout;
import com.videogo.liveplay.widget.PtzPanoramaProgressView;

public final class PtzPanoramaViewHelper_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here makes a second unbind throw.
   */
  public PtzPanoramaViewHelper target;

  public View panoramicResetView;

  public View panoramicCompleteView;

  /**
   * Its name differs from the helper's field panoramaProgressView, but it holds the same view
   * object, kept for listener removal.
   */
  public View panoramaProgressClickView;

  @UiThread
  public PtzPanoramaViewHelper_ViewBinding(final PtzPanoramaViewHelper target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, unlike most lookups here.
    target.panoramicImage = Utils.findRequiredView(source, R.id.panoramic_image, "field 'panoramicImage'");
    target.panoramicLayout = Utils.findRequiredViewAsType(source, R.id.panoramic_layout, "field 'panoramicLayout'", PtzPanoramaDragLayout.class);
    target.panoramicControlLayout = Utils.findRequiredViewAsType(source, R.id.panoramic_bottom_control, "field 'panoramicControlLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.panoramic_reset_btn, "field 'panoramicReset' and method 'onClick'");
    target.panoramicReset = Utils.castView(view, R.id.panoramic_reset_btn, "field 'panoramicReset'", Button.class);
    panoramicResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick rather than operationClick. All three listeners share it, so the helper
        // must tell the reset, complete and progress views apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panoramic_complete_btn, "field 'panoramicComplete' and method 'onClick'");
    target.panoramicComplete = Utils.castView(view, R.id.panoramic_complete_btn, "field 'panoramicComplete'", Button.class);
    panoramicCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detectorHintTv = Utils.findRequiredViewAsType(source, R.id.detector_hint_tv, "field 'detectorHintTv'", TextView.class);
    target.panoramaHint = Utils.findRequiredViewAsType(source, R.id.panorama_hint, "field 'panoramaHint'", TextView.class);
    // Typed only as ViewGroup, so any container type in the layout passes the cast.
    target.panoramaProgressLayout = Utils.findRequiredViewAsType(source, R.id.panorama_progress_layout, "field 'panoramaProgressLayout'", ViewGroup.class);
    target.panoramaProgressPercent = Utils.findRequiredViewAsType(source, R.id.panorama_progress_percent, "field 'panoramaProgressPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.panorama_progress_view, "field 'panoramaProgressView' and method 'onClick'");
    target.panoramaProgressView = Utils.castView(view, R.id.panorama_progress_view, "field 'panoramaProgressView'", PtzPanoramaProgressView.class);
    panoramaProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ptzTapIv = Utils.findRequiredViewAsType(source, R.id.ptz_tap, "field 'ptzTapIv'", ImageView.class);
    target.panoramaStatusLayout = Utils.findRequiredViewAsType(source, R.id.panorama_status_layout, "field 'panoramaStatusLayout'", ViewGroup.class);
    target.panoramaStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_panorama_status, "field 'panoramaStatusIv'", ImageView.class);
    target.downloadPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'downloadPercentTv'", TextView.class);
    target.downloadStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'downloadStatusTv'", TextView.class);
    target.downloadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_download_hint, "field 'downloadHintTv'", TextView.class);
    target.linkageHintRl = Utils.findRequiredViewAsType(source, R.id.rl_linkage_hint, "field 'linkageHintRl'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException if called again after a completed unbind.
   */
  @Override
  public void unbind() {
    PtzPanoramaViewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panoramicImage = null;
    target.panoramicLayout = null;
    target.panoramicControlLayout = null;
    target.panoramicReset = null;
    target.panoramicComplete = null;
    target.detectorHintTv = null;
    target.panoramaHint = null;
    target.panoramaProgressLayout = null;
    target.panoramaProgressPercent = null;
    target.panoramaProgressView = null;
    target.ptzTapIv = null;
    target.panoramaStatusLayout = null;
    target.panoramaStatusIv = null;
    target.downloadPercentTv = null;
    target.downloadStatusTv = null;
    target.downloadHintTv = null;
    target.linkageHintRl = null;

    // Listeners are detached last, through this binding's fields, because the helper's fields were
    // nulled above. Each listener captured the helper, so this also drops the views' references to
    // it.
    panoramicResetView.setOnClickListener(null);
    panoramicResetView = null;
    panoramicCompleteView.setOnClickListener(null);
    panoramicCompleteView = null;
    panoramaProgressClickView.setOnClickListener(null);
    panoramaProgressClickView = null;
  }
}
