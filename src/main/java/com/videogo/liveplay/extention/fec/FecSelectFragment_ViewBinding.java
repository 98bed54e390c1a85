/*
 * Wires the views of a FecSelectFragment's layout into that fragment's fields and routes clicks on
 * ten tappable views to its single operationClick method. The constructor looks up each view by
 * resource id under the given root and casts it to the field's type. It also keeps a second
 * reference to every clicked view in this binding, so the listener can be detached later. unbind
 * reverses this once: it clears the fragment's fields and then removes each listener. After unbind
 * the fragment must not rely on these fields.
 */
package com.videogo.liveplay.extention.fec;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class FecSelectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. The constructor sets it non-null and unbind clears
   * it, so null here is how a second unbind call is detected.
   */
  public FecSelectFragment target;

  /**
   * Holds the same view as target.fecTop so unbind can still remove its listener after nulling the
   * fragment's field. The other View fields below follow this pattern for their clickable views.
   */
  public View fecTopView;

  public View fecWallView;

  public View fecNormalLayoutView;

  public View fec180LayoutView;

  public View fec360LayoutView;

  public View fec4ptzLayoutView;

  public View fecLatLayoutView;

  public View fecVerticalArcLayoutView;

  public View fecHorizontalArcLayoutView;

  public View fecCloseView;

  /**
   * Runs on the main thread because it reads the view tree and sets click listeners; source is the
   * root under which every id below is searched.
   */
  @UiThread
  public FecSelectFragment_ViewBinding(final FecSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a LinearLayout, and the message names the quoted field. A layout change that
    // drops or retypes this view therefore fails here, not later as a null.
    target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'fecPlaceLayout'", LinearLayout.class);
    View view;
    // Lookup and cast are split into two calls so the untyped view can be kept for listener
    // removal while the fragment gets the TextView-typed reference.
    view = Utils.findRequiredView(source, R.id.fec_top, "field 'fecTop' and method 'operationClick'");
    target.fecTop = Utils.castView(view, R.id.fec_top, "field 'fecTop'", TextView.class);
    fecTopView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap gives one operationClick call. Every listener here calls the
    // same method, so the fragment tells options apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_wall, "field 'fecWall' and method 'operationClick'");
    target.fecWall = Utils.castView(view, R.id.fec_wall, "field 'fecWall'", TextView.class);
    fecWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
    target.fecNormalLayout = Utils.castView(view, R.id.fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
    fecNormalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The icon and label inside each option are bound without listeners of their own. The click
    // handler for this option sits on fecNormalLayout, so operationClick receives the layout view.
    target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
    target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.fec_normal_tv, "field 'fecNormalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
    target.fec180Layout = Utils.castView(view, R.id.fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
    fec180LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec180Iv = Utils.findRequiredViewAsType(source, R.id.fec_180_iv, "field 'fec180Iv'", ImageView.class);
    target.fec180Tv = Utils.findRequiredViewAsType(source, R.id.fec_180_tv, "field 'fec180Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_360_layout, "field 'fec360Layout' and method 'operationClick'");
    target.fec360Layout = Utils.castView(view, R.id.fec_360_layout, "field 'fec360Layout'", LinearLayout.class);
    fec360LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec360Iv = Utils.findRequiredViewAsType(source, R.id.fec_360_iv, "field 'fec360Iv'", ImageView.class);
    target.fec360Tv = Utils.findRequiredViewAsType(source, R.id.fec_360_tv, "field 'fec360Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_4ptz_layout, "field 'fec4ptzLayout' and method 'operationClick'");
    target.fec4ptzLayout = Utils.castView(view, R.id.fec_4ptz_layout, "field 'fec4ptzLayout'", LinearLayout.class);
    fec4ptzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec4ptzIv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_iv, "field 'fec4ptzIv'", ImageView.class);
    target.fec4ptzTv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_tv, "field 'fec4ptzTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_lat_layout, "field 'fecLatLayout' and method 'operationClick'");
    target.fecLatLayout = Utils.castView(view, R.id.fec_lat_layout, "field 'fecLatLayout'", LinearLayout.class);
    fecLatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecLatIv = Utils.findRequiredViewAsType(source, R.id.fec_lat_iv, "field 'fecLatIv'", ImageView.class);
    target.fecLatTv = Utils.findRequiredViewAsType(source, R.id.fec_lat_tv, "field 'fecLatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout' and method 'operationClick'");
    target.fecVerticalArcLayout = Utils.castView(view, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout'", LinearLayout.class);
    fecVerticalArcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecVerticalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_iv, "field 'fecVerticalArcIv'", ImageView.class);
    target.fecVerticalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_tv, "field 'fecVerticalArcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout' and method 'operationClick'");
    target.fecHorizontalArcLayout = Utils.castView(view, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout'", LinearLayout.class);
    fecHorizontalArcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
    target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
    // The fragment field is fecCloseIv while the id is fec_close; the description string uses the
    // field name, which is what the exception message shows if this view is missing.
    view = Utils.findRequiredView(source, R.id.fec_close, "field 'fecCloseIv' and method 'operationClick'");
    target.fecCloseIv = Utils.castView(view, R.id.fec_close, "field 'fecCloseIv'", ImageView.class);
    fecCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FecSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops holding views of the torn-down
    // layout. Fragment code running after unbind must null-check them.
    target.fecPlaceLayout = null;
    target.fecTop = null;
    target.fecWall = null;
    target.fecNormalLayout = null;
    target.fecNormalIv = null;
    target.fecNormalTv = null;
    target.fec180Layout = null;
    target.fec180Iv = null;
    target.fec180Tv = null;
    target.fec360Layout = null;
    target.fec360Iv = null;
    target.fec360Tv = null;
    target.fec4ptzLayout = null;
    target.fec4ptzIv = null;
    target.fec4ptzTv = null;
    target.fecLatLayout = null;
    target.fecLatIv = null;
    target.fecLatTv = null;
    target.fecVerticalArcLayout = null;
    target.fecVerticalArcIv = null;
    target.fecVerticalArcTv = null;
    target.fecHorizontalArcLayout = null;
    target.fecHorizontalArcIv = null;
    target.fecHorizontalArcTv = null;
    target.fecCloseIv = null;

    // Listeners are removed through the binding's own references because the fragment's fields are
    // already null. Each anonymous listener captured target, so leaving it set would keep the
    // fragment reachable from the view.
    fecTopView.setOnClickListener(null);
    fecTopView = null;
    fecWallView.setOnClickListener(null);
    fecWallView = null;
    fecNormalLayoutView.setOnClickListener(null);
    fecNormalLayoutView = null;
    fec180LayoutView.setOnClickListener(null);
    fec180LayoutView = null;
    fec360LayoutView.setOnClickListener(null);
    fec360LayoutView = null;
    fec4ptzLayoutView.setOnClickListener(null);
    fec4ptzLayoutView = null;
    fecLatLayoutView.setOnClickListener(null);
    fecLatLayoutView = null;
    fecVerticalArcLayoutView.setOnClickListener(null);
    fecVerticalArcLayoutView = null;
    fecHorizontalArcLayoutView.setOnClickListener(null);
    fecHorizontalArcLayoutView = null;
    fecCloseView.setOnClickListener(null);
    fecCloseView = null;
  }
}
