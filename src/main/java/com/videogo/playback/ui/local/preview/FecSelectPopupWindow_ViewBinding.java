/*
 * Connects the views of an inflated popup layout to the view fields of a FecSelectPopupWindow and
 * sends clicks on nine of those views to the popup's operationClick method. The constructor finds
 * each view by resource id in the source view and casts it to the widget type its field expects.
 * For each clickable view it also keeps the plain View in a field of this class and attaches a
 * debouncing click listener. unbind undoes this: it clears the popup's view fields, detaches the
 * listeners and drops the stored views. It works only once per instance.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

/**
 * Implementing Unbinder lets whoever holds this object release all the bindings through the single
 * unbind method.
 */
public final class FecSelectPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value here marks an instance whose
   * bindings are already cleared.
   */
  public FecSelectPopupWindow target;

  /**
   * Each of these nine View fields holds a view that got a click listener. They are kept only so
   * unbind can remove that listener, because the popup's own typed field for the same view is
   * nulled separately.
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

  @UiThread
  public FecSelectPopupWindow_ViewBinding(FecSelectPopupWindow target, View source) {
    this.target = target;

    View view;
    // The view must exist in the source and match the given class. If the lookup or the cast
    // fails, the quoted description names the field in the library's error, so the layout and the
    // popup's fields have to stay in step.
    target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'fecPlaceLayout'", LinearLayout.class);
    // A clickable view is found once as a plain View and then cast, so the typed field, the stored
    // reference and the listener all point to the same instance.
    view = Utils.findRequiredView(source, R.id.fec_top, "field 'fecTop' and method 'operationClick'");
    target.fecTop = Utils.castView(view, R.id.fec_top, "field 'fecTop'", TextView.class);
    fecTopView = view;
    // The debouncing listener ignores clicks that follow another click too quickly, so a fast
    // double tap does not trigger operationClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same method with the clicked view. operationClick therefore
        // has to tell the options apart from the view it receives.
        target.operationClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_wall, "field 'fecWall' and method 'operationClick'");
    target.fecWall = Utils.castView(view, R.id.fec_wall, "field 'fecWall'", TextView.class);
    fecWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
    target.fecNormalLayout = Utils.castView(view, R.id.fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
    fecNormalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    // Each option's icon and label are bound as fields only. Only the enclosing layout gets a
    // listener, so changing what an option shows means changing these fields, not the click path.
    target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
    target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.fec_normal_tv, "field 'fecNormalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
    target.fec180Layout = Utils.castView(view, R.id.fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
    fec180LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fec180Iv = Utils.findRequiredViewAsType(source, R.id.fec_180_iv, "field 'fec180Iv'", ImageView.class);
    target.fec180Tv = Utils.findRequiredViewAsType(source, R.id.fec_180_tv, "field 'fec180Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_360_layout, "field 'fec360Layout' and method 'operationClick'");
    target.fec360Layout = Utils.castView(view, R.id.fec_360_layout, "field 'fec360Layout'", LinearLayout.class);
    fec360LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fec360Iv = Utils.findRequiredViewAsType(source, R.id.fec_360_iv, "field 'fec360Iv'", ImageView.class);
    target.fec360Tv = Utils.findRequiredViewAsType(source, R.id.fec_360_tv, "field 'fec360Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_4ptz_layout, "field 'fec4ptzLayout' and method 'operationClick'");
    target.fec4ptzLayout = Utils.castView(view, R.id.fec_4ptz_layout, "field 'fec4ptzLayout'", LinearLayout.class);
    fec4ptzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fec4ptzIv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_iv, "field 'fec4ptzIv'", ImageView.class);
    target.fec4ptzTv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_tv, "field 'fec4ptzTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_lat_layout, "field 'fecLatLayout' and method 'operationClick'");
    target.fecLatLayout = Utils.castView(view, R.id.fec_lat_layout, "field 'fecLatLayout'", LinearLayout.class);
    fecLatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fecLatIv = Utils.findRequiredViewAsType(source, R.id.fec_lat_iv, "field 'fecLatIv'", ImageView.class);
    target.fecLatTv = Utils.findRequiredViewAsType(source, R.id.fec_lat_tv, "field 'fecLatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout' and method 'operationClick'");
    target.fecVerticalArcLayout = Utils.castView(view, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout'", LinearLayout.class);
    fecVerticalArcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fecVerticalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_iv, "field 'fecVerticalArcIv'", ImageView.class);
    target.fecVerticalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_tv, "field 'fecVerticalArcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout' and method 'operationClick'");
    target.fecHorizontalArcLayout = Utils.castView(view, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout'", LinearLayout.class);
    fecHorizontalArcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
    // At this point 24 popup fields are set and nine listeners are attached. A missing id anywhere
    // above aborts the constructor part way, leaving earlier fields set.
    target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled. A second call to unbind therefore hits the
    // null check and throws, instead of clearing the fields again.
    FecSelectPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the popup's view fields are null. Any popup code that still reads them after
    // unbind must handle null.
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

    // Each listener captures the popup. Removing the listener before dropping the stored view
    // stops that view from calling back into the popup, or keeping it reachable, after unbind.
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
  }
}
