/*
 * Binds the PtzFragment's views into the fragment's fields, among them a PtzControlCircle, zoom
 * images, a preset RecyclerView and three RelativeLayout panels. Seven tappable views are
 * connected to the fragment's single operationClick method. Each clicked view is also kept in a
 * field of this binding, so unbind can detach its listener after the fragment's references are
 * nulled. The constructor must run on the main thread before the fragment uses these fields, and
 * unbind may run only once.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.live.widget.PtzControlCircle;

public final class PtzFragment_ViewBinding implements Unbinder {
  public PtzFragment target;

  public View ptzCruiseView;

  public View ptzCollectView;

  public View ptzPanoramaView;

  public View ptzControlView;

  public View ptzLocationView;

  public View ptzCollectEditBtnView;

  public View ptzCloseView;

  @UiThread
  public PtzFragment_ViewBinding(final PtzFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing under source or has another type. The first failure stops the constructor and leaves
    // later fields unset.
    target.ptzCircle = Utils.findRequiredViewAsType(source, R.id.ptz_control_circle_vertical, "field 'ptzCircle'", PtzControlCircle.class);
    target.zoomIn = Utils.findRequiredViewAsType(source, R.id.ptz_zoom_in, "field 'zoomIn'", ImageView.class);
    target.zoomOut = Utils.findRequiredViewAsType(source, R.id.ptz_zoom_out, "field 'zoomOut'", ImageView.class);
    // divider and ptzTitle are bound as plain View with no cast, so no type check is made for
    // these ids.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    view = Utils.findRequiredView(source, R.id.ptz_cruise, "field 'ptzCruise' and method 'operationClick'");
    target.ptzCruise = Utils.castView(view, R.id.ptz_cruise, "field 'ptzCruise'", ImageView.class);
    ptzCruiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The listener sits on the ptzCollect LinearLayout, so operationClick receives that layout.
    // The status icon and text inside it are bound below without listeners.
    view = Utils.findRequiredView(source, R.id.ptz_collect, "field 'ptzCollect' and method 'operationClick'");
    target.ptzCollect = Utils.castView(view, R.id.ptz_collect, "field 'ptzCollect'", LinearLayout.class);
    ptzCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tvCollectStatus'", TextView.class);
    target.ptzControlBottom = Utils.findRequiredViewAsType(source, R.id.ptz_control_bottom, "field 'ptzControlBottom'", LinearLayout.class);
    target.ptzTitle = Utils.findRequiredView(source, R.id.ptz_title, "field 'ptzTitle'");
    view = Utils.findRequiredView(source, R.id.ptz_panorama, "field 'ptzPanorama' and method 'operationClick'");
    target.ptzPanorama = Utils.castView(view, R.id.ptz_panorama, "field 'ptzPanorama'", TextView.class);
    ptzPanoramaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_control, "field 'ptzControl' and method 'operationClick'");
    // ptzPanorama, ptzControl and ptzLocation all call operationClick, so the fragment must tell
    // them apart by the view passed in, for example by its id.
    target.ptzControl = Utils.castView(view, R.id.ptz_control, "field 'ptzControl'", TextView.class);
    ptzControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_location, "field 'ptzLocation' and method 'operationClick'");
    target.ptzLocation = Utils.castView(view, R.id.ptz_location, "field 'ptzLocation'", TextView.class);
    ptzLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The RecyclerView is only located here; its adapter and layout manager are not set by this
    // binding.
    target.ptzPresetContent = Utils.findRequiredViewAsType(source, R.id.ptz_preset_content, "field 'ptzPresetContent'", RecyclerView.class);
    // The id ptz_preset_edit_btn feeds a field named ptzCollectEditBtn. An exception for a missing
    // view names ptzCollectEditBtn, not the id.
    view = Utils.findRequiredView(source, R.id.ptz_preset_edit_btn, "field 'ptzCollectEditBtn' and method 'operationClick'");
    target.ptzCollectEditBtn = Utils.castView(view, R.id.ptz_preset_edit_btn, "field 'ptzCollectEditBtn'", TextView.class);
    ptzCollectEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.ptzPrestNoData = Utils.findRequiredViewAsType(source, R.id.ll_preset_no_data, "field 'ptzPrestNoData'", LinearLayout.class);
    target.ptzPanoramicLayout = Utils.findRequiredViewAsType(source, R.id.ptz_panoramic_layout, "field 'ptzPanoramicLayout'", RelativeLayout.class);
    target.ptzControlLayout = Utils.findRequiredViewAsType(source, R.id.ptz_control_layout, "field 'ptzControlLayout'", RelativeLayout.class);
    target.ptzPresetLayout = Utils.findRequiredViewAsType(source, R.id.ptz_preset_layout, "field 'ptzPresetLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ptz_close, "field 'ptzClose' and method 'operationClick'");
    target.ptzClose = Utils.castView(view, R.id.ptz_close, "field 'ptzClose'", ImageView.class);
    ptzCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a second unbind sees
    // null and throws.
    PtzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fields the constructor assigned, so the fragment no longer holds views of
    // the torn-down layout.
    target.ptzCircle = null;
    target.zoomIn = null;
    target.zoomOut = null;
    target.divider = null;
    target.ptzCruise = null;
    target.ptzCollect = null;
    target.ivCollectStatus = null;
    target.tvCollectStatus = null;
    target.ptzControlBottom = null;
    target.ptzTitle = null;
    target.ptzPanorama = null;
    target.ptzControl = null;
    target.ptzLocation = null;
    target.ptzPresetContent = null;
    target.ptzCollectEditBtn = null;
    target.ptzPrestNoData = null;
    target.ptzPanoramicLayout = null;
    target.ptzControlLayout = null;
    target.ptzPresetLayout = null;
    target.ptzClose = null;

    // Removes each listener through the binding's own reference, since target.ptzCruise and the
    // others are already null. The anonymous listeners hold target, so leaving them in place would
    // keep the fragment reachable from these views.
    ptzCruiseView.setOnClickListener(null);
    ptzCruiseView = null;
    ptzCollectView.setOnClickListener(null);
    ptzCollectView = null;
    ptzPanoramaView.setOnClickListener(null);
    ptzPanoramaView = null;
    ptzControlView.setOnClickListener(null);
    ptzControlView = null;
    ptzLocationView.setOnClickListener(null);
    ptzLocationView = null;
    ptzCollectEditBtnView.setOnClickListener(null);
    ptzCollectEditBtnView = null;
    ptzCloseView.setOnClickListener(null);
    ptzCloseView = null;
  }
}
